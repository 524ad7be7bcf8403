/*
 * Shows a membership purchase screen: on creation it loads the first paid plan to fill in the
 * price and period and remember the plan id, and on every resume it reloads the user's profile to
 * show name, avatar and membership state. Buying is a two-step server exchange. The buy button
 * requests an order for the stored plan id, and a pay dialog lets the user pick a method. The
 * order id, method and amount then go to a second request, whose payment parameters are handed to
 * WXPayEntryActivity. Each purchase request shows a progress dialog and closes it in both its
 * success and error callbacks.
 */
package com.velvitor.gongchengfuwu.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.velvitor.basic.abstrakt.SinkingActivity
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.databinding.ActivityVipBinding
import com.velvitor.gongchengfuwu.dialog.PayDialogFragment
import com.velvitor.gongchengfuwu.entity.pay.OrderEntity
import com.velvitor.gongchengfuwu.entity.personal.AiStandardEntity
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.PayDao
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.util.FormatUtils
import com.velvitor.gongchengfuwu.wxapi.PayEntity
import com.velvitor.gongchengfuwu.wxapi.WXPayEntryActivity
import com.velvitor.netbasic.callback.RCallBack

/**
 * 会员
 */
class VipActivity : SinkingActivity() {


    private lateinit var binding: ActivityVipBinding

    /**
     * Plan id sent when creating an order; it keeps its initial value until aiPaidStandards
     * succeeds with at least one plan, and the button sends whatever it holds at click time.
     */
    private var gptCfgId : String = ""

    override fun initPresenter() {



    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before initView and initData run, since both touch it.
        binding = ActivityVipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
    }


    override fun initView() {

        binding.titleBar.setNextImage(R.mipmap.ic_close_white)
        binding.titleBar.setDoNext { finish() }


        // Each click creates a new order on the server, so repeated taps matter here.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnBuyVip){
            generateVipOrder()
        }

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.protocol){
            WebviewActivity.actionStart(this@VipActivity, 9)
        }

    }


    private fun generateVipOrder(){

        showProgressDialog()
        // On code 0 the pay dialog opens, and its listener captures this response so the order id
        // and amount are reused when a method is chosen. Any other code shows the server message.
        // A null response throws at t!!.
        PayDao.getInstance().generateVipOrder(gptCfgId, object : RCallBack<OrderEntity.ResultEntity>(){
            override fun onSuccess(t: OrderEntity.ResultEntity?) {
                if (t!!.code == 0) {
                    val result = t.result
                    val fragment = PayDialogFragment.newInstance("1", "")
                    fragment.show(supportFragmentManager, "pay")
                    fragment.setPaySelectedListener {
                        //跳转支付页
                        generatePaymentParameters(result.id.toString(), it.paymentType.toString()
                            , it.id.toString(), result.amount.toString())
                    }
                } else {
                    toastMessageShort(t.msg)
                }
                // Runs after both branches, so the dialog closes whether or not the order was
                // created.
                closeProgressDialog()
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                closeProgressDialog()
            }
        })

    }

    override fun initData() {

        // The plan is fetched once per creation, while the profile is fetched in onResume so
        // returning from payment refreshes the membership display.
        aiPaidStandards()

    }

    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    fun generatePaymentParameters(orderId : String, payType: String, paymentId : String, amount : String) {
        showProgressDialog()
        PayDao.getInstance().generatePaymentVipParameters(orderId, payType, paymentId, object : RCallBack<PayEntity.Response>(){
            override fun onSuccess(t: PayEntity.Response?) {
                closeProgressDialog()
                if (t!!.code == 0) {
                    val channel = t.result
                    // payType came from paymentType.toString(), so parsing turns it back into the
                    // number WXPayEntryActivity expects; a non-numeric value would throw
                    // NumberFormatException.
                    val parseInt = Integer.parseInt(payType)
                    WXPayEntryActivity.actionStart(this@VipActivity, parseInt, channel, amount.toString())
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
                closeProgressDialog()
            }
        })
    }



    /**
     * 获取VIP信息
     */
    private fun aiPaidStandards(){
        PersonalDao.getInstance().aiPaidStandards(object : RCallBack<AiStandardEntity.ResultEntity>(){
            override fun onSuccess(t: AiStandardEntity.ResultEntity?) {
                if (t!!.code == 0) {
                    val result = t.result
                    // Only the first plan is used; any further entries are ignored.
                    if (result != null && result.size > 0) {
                        val entity: AiStandardEntity = result[0]
                        gptCfgId = entity.id
                        binding?.tvPrice?.text = FormatUtils.forciblyFormat(entity.amt)

                        // For example, amtType "3" shows "/年"; an unknown type leaves the unit
                        // text as it was.
                        when (entity.amtType) {
                            "1" -> binding.tvUnit.text = "/月"
                            "2" -> binding.tvUnit.text = "/季"
                            "3" -> binding.tvUnit.text = "/年"
                            else -> {}
                        }
                    }
                } else  toastMessageShort(t.msg)
            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }


    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>(){
            override fun onSuccess(t: UserInfoEntity.ResultEntity?) {
                if (t!!.code == 0) {
                    val result = t.result
                    binding.tvName.text = result.nickname

                    binding.vipLogo.visibility = View.VISIBLE

                    val member = result.member
                    // A null member or any value other than 1 takes this branch and shows the
                    // expiry time; only member == 1 takes the other branch.
                    if (null == member || 1 != member) {
                        binding.vipLogo.setImageResource(R.mipmap.ic_vip_1)
                        binding.btnBuyVip.text = "续费会员"
                        binding.tvExpTime.text = "会员到期：" + result.expTime
                        binding.tvExpTime.visibility = View.VISIBLE
                    } else {
                        binding.vipLogo.setImageResource(R.mipmap.ic_vip_0)
                        binding.btnBuyVip.text = "开通会员"
                        binding.tvExpTime.text = " "
                        // INVISIBLE rather than GONE keeps the row's space in the layout.
                        binding.tvExpTime.visibility = View.INVISIBLE
                    }

                    val avatar = result.avatar
                    // A null or empty avatar falls back to the bundled drawable; otherwise the
                    // stored path is turned into a full URL before Glide loads it.
                    if (TextUtils.isEmpty(avatar)) {
                        binding.ivAvatar.setImageResource(R.drawable.ic_personal_avatar)
                    } else {
                        val imageUrl = UrlOperating.getImageUrl(avatar)
                        GlideLoadUtils.imageIntoImageView(
                            this@VipActivity,
                            imageUrl,
                            binding.ivAvatar
                        )
                    }

                } else{
                    toastMessageShort(t.msg)
                }

            }

            override fun onError(e: Throwable?) {
                e?.printStackTrace()
            }
        })
    }


}
