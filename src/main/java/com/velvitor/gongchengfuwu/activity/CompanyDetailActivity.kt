/*
 * Shows one enterprise's details, loaded by the id passed in the launching intent, and lets the
 * user reveal and call its contact number or open its address on a map. onCreate runs
 * initPresenter, initView and initData in that order, so the click listeners exist before the
 * detail request returns and read the detail and phone fields only when clicked. initData fills
 * detail and phone, getEnterprisePhone may later replace phone, and showCallDialog passes whatever
 * phone holds at that moment. Each request shows the progress dialog first and closes it in both
 * its success and error callbacks.
 */
package com.velvitor.gongchengfuwu.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.velvitor.basic.abstrakt.SinkingActivity
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityCompanyDetailBinding
import com.velvitor.gongchengfuwu.dialog.SingleButtonDialog
import com.velvitor.gongchengfuwu.entity.ResultEntity
import com.velvitor.gongchengfuwu.entity.enterprise.EnterpriseLiteEntity
import com.velvitor.gongchengfuwu.entity.personal.ResolutionEntity
import com.velvitor.gongchengfuwu.helper.DialogHelper
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.EnterpriseDemandDao
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack

class CompanyDetailActivity : SinkingActivity() {
    private lateinit var binding: ActivityCompanyDetailBinding
    /**
     * Null until initData's request succeeds with a success code; the map button reads it at click
     * time, so a click before that sends no area or address text for resolution.
     */
    private var detail: EnterpriseLiteEntity? = null
    /**
     * Number handed to the call dialog; initData sets it from the detail even when the number
     * stays hidden, and getEnterprisePhone overwrites it with the fetched value.
     */
    private var phone: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCompanyDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()

    }

    override fun initView() {

        binding.btnBack.setOnClickListener { finish() }

        // preventRepeatedClick means a quick double tap starts only one request; when
        // loginInterceptor returns true the handler stops without requesting anything.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btn2Map) {
            if (Router.loginInterceptor(this)) {
                return@preventRepeatedClick
            }
            // Area and address are joined with no separator and all spaces are removed before the
            // text is sent for resolution; a missing part adds nothing.
            addressResolution((detail?.area.orEmpty() + detail?.address.orEmpty()).replace(" ", ""));
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnCallPhone) {
            showCallDialog()
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnGetPhone) {
            if (Router.loginInterceptor(this)) {
                return@preventRepeatedClick
            }
            getEnterprisePhone()
        }

    }

    /**
     * Sends the address text for resolution and, on a success code, opens the map at the returned
     * latitude and longitude, labelled with the same text that was sent; any other code only shows
     * the server message.
     */
    private fun addressResolution(address: String) {
        showProgressDialog()
        PersonalDao.getInstance().addressResolution(address, object : RCallBack<ResolutionEntity.ResultEntity>() {
            override fun onSuccess(t: ResolutionEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    Router.toMap(this@CompanyDetailActivity, t.result.lat, t.result.lng, address);
                } else {
                    toastMessageShort(t.msg)

                }
                closeProgressDialog()


            }

            override fun onError(e: Throwable) {
                closeProgressDialog()
            }

        })


    }


    //获取电话
    private fun getEnterprisePhone() {
        val id = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)
        showProgressDialog()
        // The id is read again from the intent extra set by actionStart rather than taken from the
        // loaded detail.
        EnterpriseDemandDao.getInstance().getEnterprisePhone(id, object : RCallBack<ResultEntity>() {
            override fun onSuccess(t: ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    // The fetched number replaces the one from the detail, and the view switches
                    // to the same revealed layout initData uses when showStatus is "1".
                    phone = t.result;
                    binding.tvCallPhone.text = "业务联系：" + phone + " " + detail?.person
                    binding.hideCallPhone.visibility = View.GONE
                    binding.btnCallPhone.visibility = View.VISIBLE

                } else if (t.code == 50010) {
                    val singleButtonDialog = SingleButtonDialog(this@CompanyDetailActivity)
                    singleButtonDialog.dialogConfirm.setOnClickListener { singleButtonDialog.dismiss() }
                    singleButtonDialog.show();
                } else {
                    toastMessageShort(t.msg)
                }
                closeProgressDialog()
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }

        })
    }

    private fun showCallDialog() {
        DialogHelper.callPhoneDialog(this@CompanyDetailActivity, phone);
    }

    override fun initData() {
        val id = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)
        showProgressDialog()
        EnterpriseDemandDao.getInstance().getEnterpriseDetail(id, object : RCallBack<EnterpriseLiteEntity.DetailEntity>() {
            override fun onSuccess(t: EnterpriseLiteEntity.DetailEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    // Only a success code stores the detail and fills the views; otherwise the
                    // screen keeps its current contents and the server message is shown.
                    detail = t.result
                    //企业名字
                    binding.tvCompanyName.text = detail!!.name;
                    //行业
                    binding.tvIndustry.text = detail!!.coTypeName;
                    phone = detail!!.phone;
                    // Only the exact string "1" shows the number and the call button; any other
                    // value hides them and shows the daily free count from times instead, so times
                    // 3 puts 3 into that text.
                    if (detail!!.showStatus == "1") {
                        binding.tvCallPhone.text = "业务联系：" + phone + " " + detail?.person
                        binding.hideCallPhone.visibility = View.GONE;
                        binding.btnCallPhone.visibility = View.VISIBLE;
                    } else {
                        binding.hideCallPhone.visibility = View.VISIBLE;
                        binding.btnCallPhone.visibility = View.GONE;
                        binding.tvTimes.text = "每日免费获取" + detail!!.times + "次"
                    }

                    // Unlike the text sent for map resolution, this display keeps a space between
                    // area and address and leaves their spaces in place.
                    binding.tvAddress.text = "公司地址：" + detail!!.area + " " + detail!!.address
                    binding.tvBriefIntroduction.text = detail!!.brief;

                    // Logo and background paths are turned into full URLs by UrlOperating before
                    // Glide loads them into their views.
                    GlideLoadUtils.imageIntoImageView(this@CompanyDetailActivity, UrlOperating.getImageUrl(detail!!.logo), binding.ivLogo)
                    GlideLoadUtils.imageIntoImageView(this@CompanyDetailActivity, UrlOperating.getImageUrl(detail!!.image), binding.companyBackground)

                } else {
                    toastMessageShort(t.msg)
                }
                closeProgressDialog()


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
         * Starts this screen for one enterprise; the id goes under the key that initData and
         * getEnterprisePhone read back.
         */
        fun actionStart(activity: Context, enterpriseId: String) {
            val intent = Intent(activity, CompanyDetailActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, enterpriseId)
            activity.startActivity(intent)
        }
    }

}
