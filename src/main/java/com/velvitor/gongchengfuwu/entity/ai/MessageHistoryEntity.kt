package com.velvitor.gongchengfuwu.entity.ai

/**
 * One past question (prob) with its answer (reply); time is epoch milliseconds.
 */
class MessageHistoryEntity(val prob: String = "", val reply: String = "", val time: Long = 0) {
    class PageEntity(val currPage: Int = 0, val totalPage: Int = 0, val list: List<MessageHistoryEntity>? = null)
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: PageEntity = PageEntity())
}
