/*
 * Sends user feedback: a phone number or email address plus the feedback text, submitted through
 * DocumentDao.feedback. The submit button is wired through
 * RxViewNoDoubleClickUtils.preventRepeatedClick to doSubmit. doSubmit first checks that both
 * fields are filled in, then shows a progress dialog and sends the request. Every callback path
 * closes the dialog. The screen closes only when the server returns the success code.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.os.Bundle
import android.text.TextUtils
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.databinding.ActivityFeedbackBinding
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean

class FeedbackActivity : PortraitActivity() {

    private lateinit var binding: ActivityFeedbackBinding

    //region Activity Life Methods
    //*****************Activity生命周期方法****************************
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFeedbackBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }
    //endregion


    //region Interfaces Methods
    //****************接口方法Start**************************
    override fun initView() {
        //提交
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSubmit) { doSubmit() }
    }

    override fun initData() {

    }

    override fun initPresenter() {

    }
    //****************接口方法End******************************
    //endregion


    //region Interior Methods
    //****************内部方法Start***********************************
    private fun doSubmit() {
        // TextUtils.isEmpty only tests for zero length, so input made only of spaces passes these
        // checks.
        val phoneNum = binding.etPhone.text.toString()
        val content = binding.etContent.text.toString()
        if (TextUtils.isEmpty(phoneNum)) {
            toastMessageShort("请输入电话或邮箱!")
            return
        }
        if (TextUtils.isEmpty(content)) {
            toastMessageShort("请输入意见或建议内容!")
            return
        }
        // The dialog is shown only after validation, so the early returns leave nothing open; both
        // onSuccess and onError close it.
        showProgressDialog()
        DocumentDao.getInstance().feedback("0", content, "", phoneNum, object : RCallBack<BaseBean>() {

            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    toastMessageShort("提交成功!")
                    // The screen closes only on the success code; any other code shows the
                    // server's message and keeps the typed input so the user can retry.
                    finish()
                } else {
                    toastMessageLong(t.msg)
                }
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                // On a request failure a fixed message is shown instead of the exception, and the
                // form stays open with its content.
                toastMessageLong("提交失败!")
                closeProgressDialog()
            }
        })
    }
    //****************内部方法End*************************************
    //endregion


}
