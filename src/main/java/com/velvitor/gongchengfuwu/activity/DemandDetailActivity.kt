/*
 * Shows one demand's details, fetched by the id from the launching intent, and lets the user call
 * its contact number. onCreate runs initView before initData, so the call button is wired while
 * phone still holds its initial value; the click reads phone when it happens, and the success
 * callback fills it together with the text views.
 */
package com.velvitor.gongchengfuwu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityDemandDetailBinding
import com.velvitor.gongchengfuwu.entity.enterprise.DemandDetailEntity
import com.velvitor.gongchengfuwu.helper.DialogHelper
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

class DemandDetailActivity : PortraitActivity() {
    private lateinit var binding: ActivityDemandDetailBinding
    /**
     * Set only when the detail request returns a success code; the call dialog receives whatever
     * it holds at click time.
     */
    var phone: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDemandDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }

    override fun initView() {
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnCallPhone) {
            DialogHelper.callPhoneDialog(this@DemandDetailActivity, phone)
        }

    }

    override fun initData() {
        val id = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)

        showProgressDialog()
        EnterpriseDemandDao.getInstance().getDemandDetail(id, object : RCallBack<DemandDetailEntity.ResultEntity>() {
            override fun onSuccess(t: DemandDetailEntity.ResultEntity) {
                // The progress dialog closes before the status check, so it closes on every
                // success callback whatever the code.
                closeProgressDialog()
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result = t.result;
                    phone = result.phone;
                    binding.tvDemandTitle.text = result.title;
                    binding.tvType.text = result.coTypeName;
                    binding.tvCityName.text = result.area;
                    binding.tvTime.text = result.createTime;
                    // Two spaces separate number and person here, where the enterprise screen uses
                    // one.
                    binding.tvCallPhone.text = "业务联系：" + result.phone + "  " + result.person;
                    binding.tvDemandInformation.text = result.content;

                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    override fun initPresenter() {

    }

    companion object {
        /**
         * Stores the demand id under the same general id key the enterprise screen uses; initData
         * reads it back from there.
         */
        fun actionStart(activity: Context, demandId: String) {
            val intent = Intent(activity, DemandDetailActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, demandId);
            activity.startActivity(intent)
        }
    }
}
