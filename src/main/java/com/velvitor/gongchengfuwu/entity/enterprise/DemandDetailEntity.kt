/*
 * The full detail of one demand; its reply's result defaults to an instance with phone set to ""
 * and all other fields null.
 */
package com.velvitor.gongchengfuwu.entity.enterprise

class DemandDetailEntity(
    val title: String? = null,
    val coTypeName: String? = null,
    val coTypeId: String? = null,
    val area: String? = null,
    val createTime: String? = null,
    val phone: String = "",
    val person: String? = null,
    val content: String? = null
) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: DemandDetailEntity = DemandDetailEntity())
}
