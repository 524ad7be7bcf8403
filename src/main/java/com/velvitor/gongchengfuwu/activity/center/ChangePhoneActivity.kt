/*
 * Changes the account's bound mobile number through one form that needs four codes: an image
 * captcha, and SMS codes for both the old and the new number. On start it loads the captcha image
 * under a fresh uuid and fetches the current number into tvOldPhone. Each SMS button first shows a
 * CaptchaDialog. On a match, it asks PersonalDao for a code and, on success, starts that button's
 * own 60-second countdown. doSubmit checks the inputs and sends everything in one request,
 * including the uuid that ties the typed image code to the picture shown.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import com.bumptech.glide.Glide
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.databinding.ActivityChangePhoneBinding
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.gongchengfuwu.http.method.MethodName
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean
import com.mcxtzhang.captchalib.CaptchaDialog
import java.util.UUID

class ChangePhoneActivity : PortraitActivity() {

    lateinit var binding: ActivityChangePhoneBinding

    /**
     * The server uses this key to match the image captcha. getVerificationCode sets it before any
     * submit can run and replaces it on every refresh, so the typed safe code must come from the
     * latest image.
     */
    private lateinit var uuid: String
    /**
     * Both timers count down for 60 seconds and update once per second.
     */
    private val TICK_TIME: Long = 1000
    private val TOTAL_TIME: Long = 60000

    /**
     * 原手机短信倒计时
     */
    private val oldPhoneTimer = object : CountDownTimer(TOTAL_TIME, TICK_TIME) {
        override fun onTick(millisUntilFinished: Long) {
            // Integer division truncates, so 59,400 ms left shows as "59 秒". Disabling the button
            // on every tick keeps it locked for the whole countdown, so no second code can be
            // requested.
            val seconds = (millisUntilFinished / 1000).toInt()
            binding.btnGetCode0.text = "${seconds} 秒"
            binding.btnGetCode0.isEnabled = false
        }

        // Restores the label and re-enables the button so the user can ask for another code.
        override fun onFinish() {
            binding.btnGetCode0.text = "获取"
            binding.btnGetCode0.isEnabled = true
        }
    }

    /**
     * 新手机短信倒计时
     */
    private val newPhoneTimer = object : CountDownTimer(TOTAL_TIME, TICK_TIME) {
        // This timer is separate from oldPhoneTimer and drives btnGetCode1, so the two buttons
        // count down independently.
        override fun onTick(millisUntilFinished: Long) {
            val seconds = (millisUntilFinished / 1000).toInt()
            binding.btnGetCode1.text = "${seconds} 秒"
            binding.btnGetCode1.isEnabled = false
        }

        override fun onFinish() {
            binding.btnGetCode1.text = "获取"
            binding.btnGetCode1.isEnabled = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangePhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // initPresenter must run after the binding is set, because getVerificationCode and
        // getUserInfo write into binding views. It also assigns uuid, which doSubmit reads.
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        getVerificationCode()
        getUserInfo()
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnGetCode0) {
            //显示验证码
            CaptchaDialog(this, object : CaptchaDialog.VerifySuccessfulListener {
                // Runs only after the dialog reports a match. The number comes from tvOldPhone,
                // which is filled from getUserInfo's response rather than typed by the user.
                override fun matchSuccess(mlist: MutableList<Int>?) {
                    val phone = binding.tvOldPhone.text.toString()

                    getOldPhoneSmsCode(phone)
                }
            }).showQuickOptionShuru("")

        }

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnGetCode1) {
            //显示验证码
            CaptchaDialog(this, object : CaptchaDialog.VerifySuccessfulListener {
                override fun matchSuccess(mlist: MutableList<Int>?) {
                  val phone = binding.etNewPhone.text.toString()
                    // Only a minimum length of 11 characters is checked, the same check doSubmit
                    // applies. Shorter input shows a toast and sends no request.
                    if (phone.length < 11) {
                        toastMessageLong("请输入新手机号码!")
                        return
                    }
                    getNewPhoneSmsCode(phone)
                }
            }).showQuickOptionShuru("")
        }

        // Tapping the image loads a new captcha under a new uuid.
        binding.ivCode.setOnClickListener {
            getVerificationCode()
        }

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSubmit) {
            doSubmit()
        }
    }

    override fun initData() {

    }

    /**
     * Cancelling both timers stops pending ticks from writing to the buttons after the screen is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        oldPhoneTimer.cancel()
        newPhoneTimer.cancel()
    }

    /**
     * 获取用户信息
     */
    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>() {
            // Only a success code fills tvOldPhone. Otherwise the server message is shown and the
            // field keeps its current text.
            override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val data = t.result
                    binding.tvOldPhone.text = data.mobile
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })

    }

    /**
     * 确认修改
     */
    private fun doSubmit() {
        val oldPhone = binding.tvOldPhone.text.toString()
        val safeCode = binding.etCode.text.toString()
        val oldCode = binding.etOldCode.text.toString()
        val newPhone = binding.etNewPhone.text.toString()
        val newCode = binding.etNewCode.text.toString()

        // The checks run in order and stop at the first failure, so each tap shows at most one
        // toast.
        if (TextUtils.isEmpty(safeCode)) {
            toastMessageShort("请输入安全验证码!")
            return
        }
        if (TextUtils.isEmpty(oldCode)) {
            toastMessageShort("请输入验证码!")
            return
        }
        if (newPhone.length < 11) {
            toastMessageShort("请输入新手机号码!")
            return
        }
        if (TextUtils.isEmpty(newCode)) {
            toastMessageShort("请输入安全验证码!")
            return
        }

        showProgressDialog()
        // Sends the uuid from the last getVerificationCode call together with the typed safe code.
        // The progress dialog closes on every path, but the screen closes only on a success code.
        PersonalDao.getInstance().uploadUserMobile(safeCode, newCode, newPhone, oldCode, oldPhone, uuid, object : RCallBack<BaseBean>() {
            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    toastMessageLong("手机修改成功!")
                    finish()
                } else {
                    toastMessageLong(t.msg)
                }
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }

        })
    }

    /**
     * 获取原手机验证码
     */
    fun getOldPhoneSmsCode(phone: String) {
        showProgressDialog()
        // The old and new numbers use the same call with different type values: "11" here and "10"
        // for the new number. The countdown starts only when the server reports success, so a
        // failed send leaves the button usable.
        PersonalDao.getInstance().getSmsCode(phone, "11", object : RCallBack<BaseBean>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }

            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    oldPhoneTimer.start()
                } else {
                    toastMessageLong(t.msg)
                }
                closeProgressDialog()
            }

        })
    }


    /**
     * 获取新手机验证码
     */
    fun getNewPhoneSmsCode(phone: String) {
        showProgressDialog()
        PersonalDao.getInstance().getSmsCode(phone, "10", object : RCallBack<BaseBean>() {
            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }

            override fun onSuccess(t: BaseBean) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    newPhoneTimer.start()
                } else {
                    toastMessageLong(t.msg)
                }
                closeProgressDialog()
            }

        })
    }

    /**
     * String.format places the fresh uuid into the captcha URL built from the base URL. Glide then
     * loads that image into ivCode, so the picture and the uuid always change together.
     */
    private fun getVerificationCode() {
        uuid = UUID.randomUUID().toString()
        val codeUrl = String.format(MethodControl.getInstance().url.baseUrl + MethodName.VERIFICATION_CODE, uuid)
        Glide.with(this).load(codeUrl).into(binding.ivCode)
    }
}
