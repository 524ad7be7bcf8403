/*
 * One downloaded document in a paged history reply; here the page's list defaults to an empty list
 * rather than null.
 */
package com.velvitor.gongchengfuwu.entity.doc

class DownloadHistoryEntity(
    val docId: String? = null,
    val title: String? = null,
    val suffix: String? = null,
    val typeName: String? = null,
    val createTime: String? = null,
    val free: Int? = null,
    val showUrl: String? = null
) {
    class PageEntity(val totalCount: Int = 0, val list: List<DownloadHistoryEntity> = emptyList())
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
}
