/*
 * Runs the SMS login screen. The code button first checks the mobile number, then needs a passed
 * captcha before it asks PersonalDao for a code; only a successful request starts a 60-second
 * countdown that locks the button. The login button checks the number, the code and the agreement
 * toggle before it sends the login call. A successful login stores the token, starts a user-info
 * fetch in the background, sets RESULT_OK and closes the screen. The countdown timer shares the
 * view binding, so it can only run after onCreate has inflated the binding.
 */
package com.velvitor.gongchengfuwu.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils.preventRepeatedClick
import com.velvitor.basic.utils.SharedPreferencesUtils.saveStringSharedPreferences
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.ActivityLoginBinding
import com.velvitor.gongchengfuwu.entity.personal.LoginEntity
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean
import com.mcxtzhang.captchalib.CaptchaDialog
import java.util.UUID

class LoginActivity : PortraitActivity() {
    companion object {
        /**
         * Launches with startActivityForResult so the caller gets RESULT_OK after a login. The
         * stay flag is stored as an extra: when it is false (the default), a successful login also
         * opens MainActivity; when it is true, the screen only closes and returns to the caller.
         */
        fun actionStart(activity: Activity, stay: Boolean = false) {
            val intent = Intent(activity, LoginActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, stay)
            activity.startActivityForResult(intent, ExtraKey.KEY_GENERAL_REQUEST_CODE)
        }
    }

    private lateinit var binding: ActivityLoginBinding

    private val TICK_TIME = 1000L
    private val TOTAL_TIME = 60000L
    /**
     * The timer is built once per activity and started again on each successful code request.
     * onTick uses integer division, so 59400 ms left shows "59 秒". Every tick keeps the button
     * disabled, and onFinish puts the label back and enables it.
     */
    private val countDownTimer: CountDownTimer = object : CountDownTimer(TOTAL_TIME, TICK_TIME) {
        override fun onFinish() {
            binding.btnCode.text = "获取验证码"
            binding.btnCode.isEnabled = true
        }

        override fun onTick(millisUntilFinished: Long) {
            val s = (millisUntilFinished / 1000).toInt().toString()
            binding.btnCode.text = "$s 秒"
            binding.btnCode.isEnabled = false
        }
    }


    /**
     * The binding must be inflated and set before the init calls, because initView and the timer
     * read binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initView() {
        preventRepeatedClick(binding.btnLogin) { loginWithSms() }
        preventRepeatedClick(binding.protocol) {
            WebviewActivity.actionStart(this, 4)
        }
        // The mobile number is checked when the button is clicked and captured then; getSmsCode
        // runs only from the captcha's matchSuccess callback, so closing the dialog without
        // passing sends nothing.
        preventRepeatedClick(binding.btnCode) {
            val mobile = binding.etMobile.text.toString()
            if (mobile.length < 11) {
                toastMessageLong("请检查手机号码!")
                return@preventRepeatedClick
            }
            val dialog = CaptchaDialog(this, object : CaptchaDialog.VerifySuccessfulListener {
                override fun matchSuccess(mlist: MutableList<Int>?) {
                    getSmsCode(mobile)
                }
            })
            dialog.showQuickOptionShuru("")
        }
        // The selected state of this view acts as the agreement checkbox that loginWithSms
        // requires.
        binding.btnSelector.setOnClickListener {
            binding.btnSelector.isSelected = !binding.btnSelector.isSelected
        }
    }

    override fun initData() {

    }

    override fun initPresenter() {

    }

    /**
     * The checks run in this order, and each one stops at the first failure with a toast. Only
     * minimum lengths are checked, so a 12-digit number or a 7-character code still passes to the
     * server.
     */
    private fun loginWithSms() {
        //手机号码
        val mobile = binding.etMobile.text.toString()
        if (mobile.length < 11) {
            toastMessageLong("请检查手机号码!")
            return
        }
        //验证码
        val smsCode = binding.etCode.text.toString()
        if (smsCode.length < 6) {
            toastMessageLong("请检查验证码!")
            return
        }
        //协议
        if (!binding.btnSelector.isSelected) {
            toastMessageLong("请同意《用户协议及隐私政策》!")
            return
        }
        val inviteCode = UUID.randomUUID().toString()

        PersonalDao.getInstance().loginWithSms(
            "", smsCode, mobile, "",
            object : RCallBack<LoginEntity.ResultEntity>() {
                override fun onSuccess(t: LoginEntity.ResultEntity) {
                    // A non-success status code is shown as the server's msg. Transport failures
                    // show the exception message instead.
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val userToken: String = t.result.userToken
                        saveStringSharedPreferences(SharedPreferencesKey.USER_TOKEN, userToken)
                        getUserInfo()
                        // getUserInfo is asynchronous, so its result is saved after this activity
                        // has already called finish.
                        if (!intent.getBooleanExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, false)) MainActivity.actionStart(this@LoginActivity)
                        setResult(Activity.RESULT_OK)
                        finish()
                    } else {
                        toastMessageLong(t.msg)
                    }
                }

                override fun onError(e: Throwable) {
                    toastMessageLong(e.message)
                }
            })
    }

    /**
     * Saves the user code every time, but saves the avatar only when it is non-empty, so an empty
     * avatar leaves any earlier saved value in place. A failed request is only printed to the log.
     */
    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>() {
            override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result
                    val code = result.code
                    saveStringSharedPreferences(SharedPreferencesKey.CODE, code)
                    val avatar = result.avatar
                    if (!TextUtils.isEmpty(avatar)) {
                        saveStringSharedPreferences(SharedPreferencesKey.USER_AVATAR, avatar)
                    }
                } else {
                    toastMessageShort(t.msg) //提示错误信息
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace() //输出错误信息
            }
        })
    }

     /**
      * The countdown starts only on a success status, so a rejected request leaves the button free
      * for another try.
      */
     fun getSmsCode(mobile: String?) {
        PersonalDao.getInstance().getSmsCode(mobile, "1", object : RCallBack<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    //启动倒计时
                    countDownTimer.start()
                } else {
                    toastMessageLong(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops further ticks that would write to the binding after the screen is
        // destroyed.
        countDownTimer.cancel()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any activity started from here with KEY_GENERAL_REQUEST_CODE that returns RESULT_OK
        // ticks the agreement toggle.
        if (requestCode == ExtraKey.KEY_GENERAL_REQUEST_CODE && resultCode == Activity.RESULT_OK)
            binding.btnSelector.isSelected = true
    }
}
