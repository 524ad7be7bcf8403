/*
 * Holds the paging state and the message rows shared by message list screens, and fetches one page
 * of messages at a time. A subclass sets page before it calls getMessageList and renders each
 * successful page in getMessageSuccess, where it decides how the rows go into messages.
 * messageAdapter is built over messages, so a subclass notifies it after changing the list.
 */
package com.velvitor.gongchengfuwu.fragment.center.abstract_

import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.gongchengfuwu.adapter.CenterMessageAdapter
import com.velvitor.gongchengfuwu.entity.personal.CenterMessageEntity
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

abstract class MessageListFragment : AbstractFragment() {

    protected var page: Int = 1
    private var pageSize: Int = 10

    protected val messages = ArrayList<CenterMessageEntity>()
    val messageAdapter = CenterMessageAdapter(messages)

    /**
     * Sends page and pageSize as strings but never changes page, so callers set it first. A bad
     * code shows the server message, and an error is only printed.
     */
    fun getMessageList(type: String) {
        PersonalDao.getInstance()
            .getMessageList(type, "", "", "$page", "", "$pageSize",
                object : RCallBack<CenterMessageEntity.ResultEntity>() {
                override fun onSuccess(t: CenterMessageEntity.ResultEntity) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        t.result?.apply {
                            getMessageSuccess(this)
                        }
                    } else {
                        toastMessageShort(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }

    abstract fun getMessageSuccess(result: CenterMessageEntity.PageEntity)
}
