/*
 * A document row in a paged reply; the page's list can be null, while totalCount defaults to 0.
 */
package com.velvitor.gongchengfuwu.entity.doc

class DocumentEntity(
    val id: String? = null,
    val title: String? = null,
    val typeName: String? = null,
    val free: Int? = null,
    val price: String? = null,
    val showUrl: String? = null,
    val suffix: String = ""
) {
    class PageEntity(val totalCount: Int = 0, val list: List<DocumentEntity>? = null)
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
}
