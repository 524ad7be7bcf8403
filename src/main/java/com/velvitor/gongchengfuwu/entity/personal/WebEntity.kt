package com.velvitor.gongchengfuwu.entity.personal

/**
 * A help or agreement page.
 */
class WebEntity(val title: String? = null, val content: String? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: WebEntity? = null)
}
