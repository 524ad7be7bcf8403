package com.velvitor.gongchengfuwu.entity.enterprise

/**
 * An enterprise, in lists and in detail. auditStatus 0 reviewing, 1 certified, 2 failed (with
 * reason); showStatus "1" shows the phone, otherwise times free reveals a day.
 */
class EnterpriseLiteEntity(
    val id: Int = 0,
    val name: String? = null,
    val business: String? = null,
    val area: String? = null,
    val logo: String? = null,
    val auditStatus: Int? = null,
    val reason: String? = null,
    val coTypeName: String? = null,
    val phone: String = "",
    val person: String? = null,
    val showStatus: String? = null,
    val times: String? = null,
    val address: String? = null,
    val brief: String? = null,
    val image: String? = null
) {
    class PageEntity(val totalCount: Int? = null, val list: List<EnterpriseLiteEntity> = emptyList())
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
    class DetailEntity(val code: Int = 0, val msg: String = "", val result: EnterpriseLiteEntity? = null)
}
