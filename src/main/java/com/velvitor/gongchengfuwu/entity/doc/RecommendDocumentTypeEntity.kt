package com.velvitor.gongchengfuwu.entity.doc

/**
 * A home library tile; id matches DocumentTypeEntity.value.
 */
class RecommendDocumentTypeEntity(val id: Int = 0, val name: String? = null, val icon: String? = null) {
    class ResultEntity(val result: List<RecommendDocumentTypeEntity>? = null)
}
