package com.velvitor.gongchengfuwu.entity.enterprise

/**
 * A demand in a list; audStatus 1 passed, 2 rejected (with reason), other pending.
 */
class DemandLiteEntity(
    val id: String? = null,
    val title: String? = null,
    val coTypeName: String? = null,
    val area: String? = null,
    val createTime: String? = null,
    val audStatus: Int? = null,
    val reason: String? = null
) {
    class PageEntity(val totalCount: Int = 0, val list: List<DemandLiteEntity> = emptyList())
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
}
