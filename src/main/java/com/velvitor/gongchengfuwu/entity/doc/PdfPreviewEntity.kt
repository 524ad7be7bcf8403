/*
 * Preview pages come in a paged reply whose result is never null, though its list may be.
 */
package com.velvitor.gongchengfuwu.entity.doc

/**
 * One preview page image.
 */
class PdfPreviewEntity(val url: String = "", val page: Int = 0) {
    class PageEntity(val totalCount: Int = 0, val list: List<PdfPreviewEntity>? = null)
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity = PageEntity())
}
