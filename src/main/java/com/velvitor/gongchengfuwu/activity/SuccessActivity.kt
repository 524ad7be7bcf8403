/*
 * Confirmation screen with two exits. One button goes to the home screen through Router. The other
 * replaces this screen with MyCompanyActivity.
 */
package com.velvitor.gongchengfuwu.activity

import android.content.Intent
import android.os.Bundle
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.activity.center.MyCompanyActivity
import com.velvitor.gongchengfuwu.databinding.ActivitySuccessBinding
import com.velvitor.gongchengfuwu.router.Router

class SuccessActivity : PortraitActivity() {

    private lateinit var binding: ActivitySuccessBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySuccessBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {

    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btn2Home) {
            Router.toHome(this)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btn2List) {
            // finish is called before MyCompanyActivity starts, so going back from the company
            // list skips this confirmation screen.
            finish()
            startActivity(Intent(this, MyCompanyActivity::class.java))
        }
    }

    override fun initData() {
    }

}
