package com.velvitor.gongchengfuwu.entity.doc

/**
 * A collected document; objId is the document id. free 0 means free.
 */
class CollectHistoryEntity(
    val objId: String? = null,
    val title: String? = null,
    val typeName: String? = null,
    val free: Int? = null,
    val price: String? = null,
    val showUrl: String? = null,
    val suffix: String? = null
) {
    class PageEntity(val totalCount: Int? = null, val list: List<CollectHistoryEntity> = emptyList())
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
}
