/*
 * Shows the result screen after a payment. On opening, it fetches the user info behind a progress
 * dialog and shows the membership expiry time. It offers two exits, to the home screen or to
 * VipActivity, and each one finishes this screen.
 */
package com.velvitor.gongchengfuwu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils.preventRepeatedClick
import com.velvitor.gongchengfuwu.databinding.ActivityPaySuccessBinding
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack

class PaySuccessActivity : PortraitActivity() {

    private lateinit var binding: ActivityPaySuccessBinding

    companion object {
        fun actionStart(activity: Context) {
            activity.startActivity(Intent(activity, PaySuccessActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPaySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPresenter()
        initView()
        initData()
    }

    override fun initData() {

    }

    /**
     * The progress dialog is closed in both the success and the error callbacks, so it never stays
     * open after a reply. On a non-zero code, the expiry text is left unchanged and only the
     * message is toasted.
     */
    override fun initPresenter() {
        showProgressDialog()
        PersonalDao.getInstance()
            .getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>() {
                override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                    if (t.code == 0) {
                        val result = t.result
                        binding.tvExpTime.text = "恭喜您注册成为VIP会员\n会员到期时间为${result.expTime}"
                    } else
                        toastMessageShort(t.msg)
                    closeProgressDialog()
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace() //输出错误信息
                    closeProgressDialog()
                }
            })
    }

    override fun initView() {
        // Each button finishes this screen after navigating away, so the back key does not return
        // to it.
        preventRepeatedClick(binding.btn2Home) {
            Router.toHome(this)
            finish()
        }
        preventRepeatedClick(binding.btn2Vip) {
            startActivity(Intent(this, VipActivity::class.java))
            finish()
        }
    }
}
