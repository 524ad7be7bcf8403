package com.velvitor.gongchengfuwu.entity.personal

/**
 * The "about us" page; phone is the customer service number.
 */
class AboutUsEntity(val content: String? = null, val phone: String? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: AboutUsEntity? = null)
}
