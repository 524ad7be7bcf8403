/*
 * Lets the user edit a nickname and hands the new value back to the screen that opened it.
 * actionStart passes the current UserInfoEntity and starts this screen for a result. initView
 * pre-fills the field from that entity, and doSubmit returns the edited text as the activity
 * result and closes.
 */
package com.velvitor.gongchengfuwu.activity.center

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityChangeNameBinding
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity

class ChangeNameActivity: PortraitActivity() {

    private lateinit var binding: ActivityChangeNameBinding

    private lateinit var userInfo: UserInfoEntity

    companion object {

        /**
         * The screen starts for a result under KEY_GENERAL_REQUEST_CODE, so the caller's
         * onActivityResult receives the name. userInfo must be non-null here because initView
         * unwraps the extra with !!.
         */
        fun actionStart(activity: Activity, userInfo: UserInfoEntity?) {
            val intent = Intent(activity, ChangeNameActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_DATA, userInfo)
            activity.startActivityForResult(intent, ExtraKey.KEY_GENERAL_REQUEST_CODE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChangeNameBinding.inflate(layoutInflater)
        setContentView(binding.root)

        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {

    }

    override fun initView() {
        userInfo = intent.getParcelableExtra<UserInfoEntity>(ExtraKey.KEY_EXTRA_GENERAL_DATA)!!

        binding.etName.setText(userInfo.nickname)

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSubmit) {
            doSubmit()
        }
    }

    override fun initData() {

    }

    /**
     * An empty field shows a toast and the screen stays open. Otherwise the name goes back under
     * KEY_EXTRA_GENERAL_NAME with RESULT_OK, and this screen makes no network call itself.
     */
    private fun doSubmit() {
        val name = binding.etName.text.toString()
        if (TextUtils.isEmpty(name)) {
            toastMessageShort("请输入昵称!")
            return
        }

        val intent = Intent()
        intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_NAME, name)
        setResult(RESULT_OK, intent)
        finish()

    }
}
