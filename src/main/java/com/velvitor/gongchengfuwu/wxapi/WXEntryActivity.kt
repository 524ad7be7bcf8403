package com.velvitor.gongchengfuwu.wxapi

import android.app.Activity
import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import com.velvitor.basic.abstrakt.SinkingActivity
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.ActivityWxEntryBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity
import com.velvitor.gongchengfuwu.http.NetUtil
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.gongchengfuwu.util.BitmapUtils
import com.velvitor.gongchengfuwu.util.Wechat128kb
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.json.JSONObject

class WXEntryActivity : SinkingActivity(), IWXAPIEventHandler {

    companion object {

        /**
         * Public so callers can pass it to the Int overload; the other two types are set only by
         * their own overloads.
         */
        const val TYPE_INVITE_FRIENDS = 2
        private const val TYPE_DOCUMENT_DETAILS = 0
        private const val TYPE_ACTIVITY = 1

        /**
         * The entity is read back with getParcelableExtra, so it travels as a Parcelable under the
         * general-data key.
         */
        fun actionStart(activity: Activity, document: DocumentDetailEntity) {
            Intent(activity, WXEntryActivity::class.java).apply {
                putExtra(ExtraKey.KEY_EXTRA_GENERAL_DATA, document)
                putExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, TYPE_DOCUMENT_DETAILS)
                activity.startActivity(this)
            }
        }

        /**
         * shareDate must be JSON with an int "id" and a string "userInfo" that itself holds JSON
         * with int "id" and string "name", "intro" and "img"; JSONObject throws JSONException when
         * any key is missing.
         */
        fun actionStart(activity: Activity, shareDate: String) {
            Intent(activity, WXEntryActivity::class.java).apply {
                putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, shareDate)
                putExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, TYPE_ACTIVITY)
                activity.startActivity(this)
            }
        }

        /**
         * Carries only the type, which is enough for TYPE_INVITE_FRIENDS because that branch reads
         * its code from SharedPreferences.
         */
        fun actionStart(activity: Activity, type: Int) {
            Intent(activity, WXEntryActivity::class.java).apply {
                putExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, type)
                activity.startActivity(this)
            }
        }
    }

    private lateinit var binding: ActivityWxEntryBinding
    private var imgPathBytes: ByteArray? = null
    private lateinit var api: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWxEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initPresenter must run first: it creates api, which the share button and handleIntent
        // both need.
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // When the intent carries a WeChat SDK payload, this dispatches it to onReq or onResp on
        // this activity.
        api.handleIntent(intent, this)
    }

    override fun initView() {
        binding.apply {
            btnCancel.setOnClickListener {
                finish()
            }
            btnClose.setOnClickListener {
                finish()
            }
            // Tapping anywhere on the root, like the two buttons, dismisses without sharing.
            root.setOnClickListener {
                finish()
            }
            btn2Wechat.setOnClickListener {
                //  获取数据在传递参数
                showProgressDialog()
                api.registerApp("YOUR_WECHAT_APP_ID")
                val miniProgramObj = WXMiniProgramObject().apply {
                    miniprogramType =
                        MethodControl.getInstance().url.miniprogramType // 0:正式版;1:测试版;2:体验版
                    userName = "YOUR_MINI_PROGRAM_ORIGIN_ID" //小程序原始id
                }

                // The default 0 equals TYPE_DOCUMENT_DETAILS, so an intent without a type is
                // treated as a document share.
                when (intent.getIntExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, 0)) {
                    //  文案详情
                    TYPE_DOCUMENT_DETAILS -> {
                        val data =
                            intent.getParcelableExtra<DocumentDetailEntity>(ExtraKey.KEY_EXTRA_GENERAL_DATA)
                        miniProgramObj.webpageUrl =
                            MethodControl.getInstance().url.h5BaseUrl + "/detail?id=" + data?.id
                        // For a document whose id is 42, the path becomes
                        // "/pages/goods/details/index?id=42".
                        miniProgramObj.path = "/pages/goods/details/index?id=" + data?.id

                        val msg = WXMediaMessage(miniProgramObj)
                        msg.title = data?.title.toString()
                        msg.description = data?.description.toString()
                        toDoing(data!!.listUrl, msg)
                    }
                    //  活动
                    TYPE_ACTIVITY -> {
                        val shareDate = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)
                        // For {"id":5,"userInfo":"{\"id\":9,...}"}, id is 5 and userInfoId is 9,
                        // giving a path ending "?id=5&userId=9".
                        val jsonObject = JSONObject(shareDate)
                        val id = jsonObject.getInt("id")
                        val userInfo = jsonObject.getString("userInfo")
                        val userInfoJsonObject = JSONObject(userInfo)
                        val userInfoId = userInfoJsonObject.getInt("id")
                        val shareTitle = userInfoJsonObject.getString("name")
                        val intro = userInfoJsonObject.getString("intro")
                        val img = userInfoJsonObject.getString("img")

                        miniProgramObj.webpageUrl =
                            MethodControl.getInstance().url.h5BaseUrl + "/activity/activityDetail.html?id=$id&userId=$userInfoId"
                        miniProgramObj.path =
                            "/packageA/pages/personaldetails/personaldetails/index?id=$id&userId=$userInfoId"

                        val msg = WXMediaMessage(miniProgramObj)
                        msg.title =
                            "$shareTitle" + "正在参加查需知工程资料平台投票活动,邀请您帮忙投票..."
                        msg.description = "$intro"
                        toDoing(img, msg)
                    }
                    //  邀请好友
                    TYPE_INVITE_FRIENDS -> {
                        // The stored code is appended to both the web URL and the path; for code
                        // "abc" the path is "/pages/home/home?code=abc".
                        val token = SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.CODE)
                        miniProgramObj.webpageUrl =
                            MethodControl.getInstance().url.h5BaseUrl + "?code=" + token
                        miniProgramObj.path = "/pages/home/home?code=" + token

                        val msg = WXMediaMessage(miniProgramObj)
                        msg.title = "查需知邀请您的加入!"
                        msg.description = "查需知邀请您的加入!"
                        toDoing(
                            "", msg, R.drawable.ic_yqhy
                        )
                    }
                }
            }
        }
    }

    /**
     * resId is used only when no cover bytes come from the network. The download, decode and
     * compression all run on the new thread, keeping them off the main thread.
     */
    private fun toDoing(frontCover: String?, msg: WXMediaMessage, resId: Int = R.mipmap.ic_launcher_mini_program) {
        Thread {
            //  网络图片转byte
            if (!TextUtils.isEmpty(frontCover)) {
                // The downloaded bytes are decoded to a Bitmap and re-encoded by
                // Wechat128kb.compressBitmap with 128 as its limit argument.
                imgPathBytes = NetUtil.imgPathBytes(UrlOperating.getImageUrl(frontCover))
                imgPathBytes?.also {
                    imgPathBytes = Wechat128kb.compressBitmap(
                        BitmapUtils.bytes2Bitmap(it),
                        128
                    )
                }
            }
            // This is reached when frontCover is empty or the download returned null.
            if (imgPathBytes == null) {
                //    获取默认图片
                val thumbBmp = BitmapFactory.decodeResource(resources, resId)
                imgPathBytes = BitmapUtils.bitmap2Bytes(thumbBmp)
                imgPathBytes = Wechat128kb.compressBitmap(thumbBmp, 128)
            }
            Log.d("TAG", "Bitmap size : ${imgPathBytes!!.size}")
            // The thumbnail must be attached before sendReq, because the request carries msg as it
            // stands at that moment.
            msg.thumbData = imgPathBytes

            val req = SendMessageToWX.Req()
            // Built from "miniProgram" plus the current millis; at 123 ms this gives
            // "miniProgram123".
            req.transaction = buildTransaction("miniProgram")
            req.message = msg
            /**
             *     分享到联系人    SendMessageToWX.Req.WXSceneSession
             *     分享到朋友圈    SendMessageToWX.Req.WXSceneTimeline
             *     分享到微信收藏    SendMessageToWX.Req.WXSceneFavorite
             * */
            req.scene = SendMessageToWX.Req.WXSceneSession  //此处可根据分享样式设置
            // 调用api接口，发送数据到微信
            api.sendReq(req)
            // Dialog and activity calls must run on the main thread, so they are posted back after
            // the request is sent.
            runOnUiThread {
                closeProgressDialog()
                finish()
            }
        }.start()
    }

    override fun initData() {

    }

    override fun onReq(req: BaseReq) {
    }

    override fun onResp(resp: BaseResp) {
        // Every response except auth-denied and user-cancel finishes the activity here, before the
        // type-specific handling below.
        if (resp.errCode != BaseResp.ErrCode.ERR_AUTH_DENIED && resp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {
            finish()
        }

        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The cast holds because a COMMAND_SENDAUTH response is a SendAuth.Resp.
                    val authResp = resp as SendAuth.Resp
                    val code = authResp.code
                    finish()
                }
            }
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                // 分享回调
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    finish()
                }
            }
        }
    }

    private fun buildTransaction(type: String?): String {
        // A null type yields the millis alone, for example "123".
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A successful result for the general request code is passed on to this activity's
            // caller before it closes.
            ExtraKey.KEY_GENERAL_REQUEST_CODE -> {
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK)
                    finish()
                }
            }
        }
    }


    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent reads, such as in the share click
        // handler, see the new extras.
        setIntent(intent)
        // The isInitialized check keeps handleIntent from running while api is still unset.
        if (this@WXEntryActivity::api.isInitialized){
            api.handleIntent(intent, this)
        }
    }
}
