/*
 * Centre messages come in pages; ObjectResultEntity carries only code and msg, for replies that
 * return no object.
 */
package com.velvitor.gongchengfuwu.entity.personal

/**
 * A message in the centre; isRead 0 means unread.
 */
class CenterMessageEntity(
    val id: String? = null,
    val title: String? = null,
    val createTime: String? = null,
    val content: String? = null,
    var isRead: Int? = null
) {
    /**
     * totalCount and list may both be null.
     */
    class PageEntity(val totalCount: Int? = null, val list: List<CenterMessageEntity>? = null)
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity? = null)
    class ObjectResultEntity(val code: Int = 0, val msg: String = "")
}
