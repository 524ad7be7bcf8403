package com.velvitor.gongchengfuwu.entity.doc

/**
 * A document category (three levels deep); value is its id, obj its icon.
 */
class DocumentTypeEntity(
    val value: Int? = null,
    val label: String = "",
    val obj: String? = null,
    val children: List<DocumentTypeEntity> = emptyList(),
    var isSelected: Boolean = false
) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: List<DocumentTypeEntity>? = null)
}
