/*
 * Runs one payment through either the Alipay SDK or the WeChat open SDK and sends the user on to
 * the next screen. actionStart packs the payment type, PayEntity, amount and target into intent
 * extras. onCreate reads them back and picks a payment path. The Alipay result is handled right
 * after payV2 returns, while the WeChat result comes back through handleIntent into onResp. On
 * success, a positive target opens DownloadActivity and any other value opens PaySuccessActivity.
 */
package com.velvitor.gongchengfuwu.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.util.Log
import com.alipay.sdk.app.PayTask
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.activity.DownloadActivity
import com.velvitor.gongchengfuwu.activity.PaySuccessActivity
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : PortraitActivity(), IWXAPIEventHandler {

    private lateinit var api: IWXAPI

    private lateinit var pay: PayEntity
    /**
     * Set from the intent extra, with -1 as the default; only values above 0 lead to
     * DownloadActivity. For example, 12 opens it with "12", while 0 or -1 lead to
     * PaySuccessActivity.
     */
    private var target = -1

    private var amount = ""

    /**
     * - 支付方式
     * @link [WXPayEntryActivity.PAY_TYPE_ALI]
     * @link [WXPayEntryActivity.PAY_TYPE_WX]
     */
    private var paymentType = 1
    /**
     * The order matters: initPresenter must create api before initData can reach doWechatPay,
     * which calls registerApp and sendReq on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wxpay_entry)
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        if(intent != null){
            target = intent.getIntExtra(KEY_EXTRA_TARGET,-1)
            // getStringExtra can return null, and toString on that null gives the text "null", not
            // an empty string.
            amount = intent.getStringExtra(KEY_EXTRA_AMOUNT).toString()
            // 1. 获取微信的 API 对象
            api = WXAPIFactory.createWXAPI(this, null)
            // 2. 处理 getIntent，自动调用回调
            api.handleIntent(intent, this)
        }
    }


    override fun initView() {
        // A missing type extra falls back to Alipay.
        paymentType = intent.getIntExtra(KEY_EXTRA_TYPE,PAY_TYPE_ALI)
        // The !! throws if the entity extra is missing, so every launch must go through
        // actionStart or supply the same extras.
        pay = intent.getParcelableExtra(KEY_EXTRA_ENTITY)!!
    }

    override fun initData() {
        // Any type other than PAY_TYPE_ALI or PAY_TYPE_WX shows a toast and closes the screen
        // without paying.
        when(paymentType){
            PAY_TYPE_ALI ->doAliPay(pay.body)
            PAY_TYPE_WX ->doWechatPay(pay)
            else ->{
                toastMessageShort("未知支付方式.")
                finish()
            }
        }
    }

    /**
     * - 调起支付宝
     */
    private fun doAliPay(info: String) {
        // payV2 blocks until the user finishes in Alipay, so each toast and navigation is posted
        // back with runOnUiThread.
        val myThread = Thread {
            val alipay = PayTask(this@WXPayEntryActivity)// 发起交易
            val result = alipay.payV2(info, true)// 获取支付结果
            val msg = Message()
            msg.what = 1
            msg.obj = result
            // 根据结果状态提示并跳转
            when(result["resultStatus"]){
                "9000" ->{
                    // Status "9000" is the success case; "4000" and every other status show a
                    // toast and finish without navigating.
                    runOnUiThread {
                        toastMessageShort("支付成功")
                        if(target > 0){
                            DownloadActivity.actionStart(this,target.toString())
                        }else{
                            PaySuccessActivity.actionStart(this)
                        }
                    }
                    finish()
                }
                "4000" ->{
                    runOnUiThread {
                        toastMessageShort("请先安装支付宝")
                        finish()
                    }
                }
                else ->{
                    runOnUiThread {
                        toastMessageShort("支付失败")
                        finish()
                    }
                }
            }
            Log.d("alipay", result.toString())
        }// 必须异步调用
        myThread.start()
    }

    /**
     * - 微信支付
     */
    private fun doWechatPay(entity: PayEntity) {
        // The app is registered under the entity's appid before the request is sent, and the same
        // appid is placed into the PayReq.
        api.registerApp(entity.appid)
        val req = PayReq().apply {
            appId     = entity.appid
            partnerId = entity.partnerid
            prepayId  = entity.prepayid
            packageValue  = entity.packageValue
            nonceStr  = entity.noncestr
            timeStamp = entity.timestamp
            sign      = entity.sign
        }
        // sendReq does not return the payment outcome; WeChat delivers it later to onResp via
        // handleIntent.
        api.sendReq(req)
    }

    companion object{
        const val KEY_EXTRA_TYPE      = "key_extra_type"
        const val KEY_EXTRA_ENTITY    = "key_extra_entity"
        const val KEY_EXTRA_AMOUNT    = "key_extra_amount"
        const val KEY_EXTRA_TARGET    = "key_extra_target"

        /**
         * - 支付宝支付方式
         */
        const val PAY_TYPE_ALI = 0x01

        /**
         * - 微信支付方式
         */
        const val PAY_TYPE_WX = 0x02

        const val ACTIVITY_REQUEST_CODE = 8749
        /**
         * With the default target of -1, a successful payment opens PaySuccessActivity.
         */
        fun actionStart(activity: Activity,paymentType:Int,payEntity: PayEntity,amount:String = "",target :Int = -1){
            val intent = Intent(activity,WXPayEntryActivity::class.java)
            intent.putExtra(KEY_EXTRA_TYPE,paymentType)
            intent.putExtra(KEY_EXTRA_ENTITY,payEntity)
            intent.putExtra(KEY_EXTRA_AMOUNT,amount)
            intent.putExtra(KEY_EXTRA_TARGET,target)
            activity.startActivityForResult(intent, ACTIVITY_REQUEST_CODE)
        }
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent keeps intent pointing at the latest delivery. The isInitialized check skips
        // handling when initPresenter never created api, since reading a lateinit property before
        // it is set throws.
        setIntent(intent)
        if (::api.isInitialized) {
            api.handleIntent(intent, this)
        }
    }

    // 3. 实现回调
    override fun onReq(req: BaseReq?) {

    }

    /**
     * Only responses whose type is 5 act here: errCode 0 counts as success, and any other code
     * shows "支付失败". Responses of other types are logged and leave the screen open.
     */
    override fun onResp(resp: BaseResp) {
        Log.d("PAY_TAG","onPayFinish,errCode=" + resp.errCode)
        runOnUiThread {
            // 5 为微信支付
            if (resp.type == 5) {
                //拿到errcode，result等信息,具体看官方的COMMAND_PAY_BY_WX里提示
                if (resp.errCode ==0 ) {
                    toastMessageShort("支付成功")
                    if(target > 0){
                        DownloadActivity.actionStart(this,target.toString())
                    }else{
                        PaySuccessActivity.actionStart(this)
                    }
                }else{
                    toastMessageShort("支付失败")
                }
                finish()
            }
        }
    }
}
