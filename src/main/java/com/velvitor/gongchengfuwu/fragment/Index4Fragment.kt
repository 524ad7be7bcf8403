/*
 * Builds the personal-centre tab. It inflates the view binding, wires each entry button to its
 * screen, and on every resume reloads either the signed-in user's profile and unread badge or a
 * logged-out placeholder. Entries that need an account go through loginClick, which asks Router
 * first; the about, help, agreement and service entries do not. Replies from PersonalDao arrive
 * through RCallBack objects and check _binding before touching views, because a reply can land
 * after onDestroyView has cleared it. Logout and account removal share one callback that blanks
 * the stored token and avatar and redraws the logged-out state.
 */
package com.velvitor.gongchengfuwu.fragment

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.velvitor.basic.abstrakt.AbstractFragment
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.activity.VipActivity
import com.velvitor.gongchengfuwu.activity.center.ChangePhoneActivity
import com.velvitor.gongchengfuwu.activity.center.DownloadHistoryActivity
import com.velvitor.gongchengfuwu.activity.center.FeedbackActivity
import com.velvitor.gongchengfuwu.activity.center.MessageActivity
import com.velvitor.gongchengfuwu.activity.center.MyCollectActivity
import com.velvitor.gongchengfuwu.activity.center.MyCompanyActivity
import com.velvitor.gongchengfuwu.activity.center.MyDemandActivity
import com.velvitor.gongchengfuwu.activity.center.PersonalInfoActivity
import com.velvitor.gongchengfuwu.activity.center.PurchaseHistoryActivity
import com.velvitor.gongchengfuwu.activity.center.WebSinkingActivity
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.FragmentIndex4Binding
import com.velvitor.gongchengfuwu.dialog.NormalDialog
import com.velvitor.gongchengfuwu.entity.ResultEntity
import com.velvitor.gongchengfuwu.entity.personal.AboutUsEntity
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.helper.DialogHelper
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean

/**
 * Bundle keys under which newInstance stores its two arguments and onCreate reads them back; both
 * sides have to use the same keys.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * 我的
 * A simple [Fragment] subclass.
 * Use the [Index4Fragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class Index4Fragment : AbstractFragment() {
    /**
     * Filled from the fragment arguments in onCreate; they stay null when no arguments were set.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView and cleared in onDestroyView. While it is null no view exists, so every
     * network callback tests it before drawing anything.
     */
    private var _binding: FragmentIndex4Binding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself; attaching here as well would add the view twice.
        _binding = FragmentIndex4Binding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView reads binding, which onCreateView has already set by this point; loading data
        // is left to onResume, which always runs after this method.
        initPresenter()
        initView()
    }

    /**
     * Runs on every return to this tab, so a login, logout or profile change shows at once.
     */
    override fun onResume() {
        super.onResume()
        initData()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view hierarchy be freed while the fragment object
        // lives on, for example in the back stack; callbacks that arrive later see null and skip
        // drawing.
        _binding = null
    }

    /**
     * Overrides AbstractFragment with an empty body, so this tab sets nothing up here.
     */
    override fun initPresenter() {
    }

    /**
     * Every entry in the account group goes through loginClick, so a tap while logged out is
     * stopped before its target opens; the about, help and agreement pages and the service call
     * below need no account and register preventRepeatedClick directly.
     */
    override fun initView() {
        loginClick(binding.ivAvatar) { open(PersonalInfoActivity::class.java) }
        loginClick(binding.tvName) { open(PersonalInfoActivity::class.java) }
        loginClick(binding.btnPersonalInfo) { open(PersonalInfoActivity::class.java) }
        loginClick(binding.btnChangePhone) { open(ChangePhoneActivity::class.java) }
        loginClick(binding.btnMyCollect) { open(MyCollectActivity::class.java) }
        loginClick(binding.btnMyCompany) { open(MyCompanyActivity::class.java) }
        loginClick(binding.btnDemand) { open(MyDemandActivity::class.java) }
        loginClick(binding.btnMyPurchases) { open(PurchaseHistoryActivity::class.java) }
        loginClick(binding.btnDownloadHistory) { open(DownloadHistoryActivity::class.java) }
        loginClick(binding.btnMessage) { open(MessageActivity::class.java) }
        loginClick(binding.btnFeedBack) { open(FeedbackActivity::class.java) }
        loginClick(binding.vipBanner) { open(VipActivity::class.java) }
        loginClick(binding.btnOpenVip) { open(VipActivity::class.java) }
        // The invite page shares through its own bridge (WXEntryActivity invite card).
        loginClick(binding.btnInviteFriends) {
            WebSinkingActivity.actionStart(requireActivity(), WebSinkingActivity.TYPE_WEB_INVITE_FRIENDS)
        }
        loginClick(binding.btnMyActivities) {
            WebviewActivity.actionStart(requireActivity(), WebviewActivity.TYPE_MY_ACTIVITIES)
        }
        // btnLogout 退出登录 (userLogout), btnQuit 注销账号 (userUnsubscribe).
        loginClick(binding.btnLogout) { showLogoutDialog() }
        loginClick(binding.btnQuit) { showUnsubscribeDialog() }

        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnAbout) {
            WebviewActivity.actionStart(requireActivity(), WebviewActivity.TYPE_ABOUT_US)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnHelper) {
            WebviewActivity.actionStart(requireActivity(), WebviewActivity.TYPE_HELP)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnXY) {
            WebviewActivity.actionStart(requireActivity(), WebviewActivity.TYPE_USER_AGREEMENT)
        }
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnCallService) { callService() }
    }

    /**
     * With a token, it starts both the profile request and the unread-count request without
     * waiting for either. Without a token, it redraws the placeholder at once, which also wipes a
     * profile left on screen from an earlier login.
     */
    override fun initData() {
        if (Router.hasToken()) {
            getUserInfo()
            getUnreadMessageCount()
        } else {
            showLoggedOut()
        }
    }

    /**
     * Entries that need an account open the login page first (and come back here afterwards).
     */
    private fun loginClick(view: View, body: () -> Unit) {
        // The check runs at tap time, not when the listener is set up, so a login completed after
        // initView still lets body run on the next tap.
        RxViewNoDoubleClickUtils.preventRepeatedClick(view) {
            // When the interceptor returns true, the tap ends here and body does not run.
            if (Router.loginInterceptorStay(requireActivity())) return@preventRepeatedClick
            body()
        }
    }

    private fun open(cls: Class<*>) {
        startActivity(Intent(requireContext(), cls))
    }

    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>() {
            override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                // The reply can arrive after onDestroyView; with no binding it is dropped.
                if (_binding == null) return
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    showUserInfo(t.result)
                } else {
                    // A failed code shows the server's msg as a toast and leaves whatever profile
                    // was drawn before.
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                // A network failure is only logged, and the tab keeps its previous display.
                e.printStackTrace()
            }
        })
    }

    private fun showUserInfo(user: UserInfoEntity) {
        // TextUtils.isEmpty treats null and "" alike, so a nickname of either kind falls back to
        // mobile. Since mobile may itself be null, the name view can end up blank.
        binding.tvName.text = if (TextUtils.isEmpty(user.nickname)) user.mobile else user.nickname
        if (TextUtils.isEmpty(user.avatar)) {
            binding.ivAvatar.setImageResource(R.drawable.ic_personal_avatar)
        } else {
            GlideLoadUtils.imageIntoImageView(requireContext(), UrlOperating.getImageUrl(user.avatar), binding.ivAvatar)
        }
        val member = user.member
        // Same reading of member as VipActivity: any value other than 1 has an expiry time.
        if (null == member || 1 != member) {
            binding.vipLogo.setImageResource(R.mipmap.ic_vip_1)
            binding.tvVip.text = "VIP会员"
            binding.tvExpTime.text = "会员到期：" + (user.expTime ?: "")
            binding.tvExpTime.visibility = View.VISIBLE
            binding.btnOpenVip.text = "续费会员"
        } else {
            binding.vipLogo.setImageResource(R.mipmap.ic_vip_0)
            binding.tvVip.text = "普通用户"
            binding.tvExpTime.visibility = View.GONE
            binding.btnOpenVip.text = "开通会员"
        }
    }

    /**
     * Resets every view that showUserInfo sets, and also hides the badge, so no stale profile or
     * count stays visible after logout or when no token exists.
     */
    private fun showLoggedOut() {
        binding.tvName.text = "登录/注册"
        binding.ivAvatar.setImageResource(R.drawable.ic_personal_avatar)
        binding.vipLogo.setImageResource(R.mipmap.ic_vip_0)
        binding.tvVip.text = "点击登录，享受更多服务"
        binding.tvExpTime.visibility = View.GONE
        binding.btnOpenVip.text = "开通会员"
        binding.badgeLayout.visibility = View.GONE
    }

    /**
     * The badge shows while any message of either type is unread (no type sent).
     */
    private fun getUnreadMessageCount() {
        PersonalDao.getInstance().getUnreadMessageCount(null, object : RCallBack<ResultEntity>() {
            override fun onSuccess(t: ResultEntity) {
                if (_binding == null) return
                // result is a count held as a string. "3" gives 3 and shows the badge; "", "abc"
                // or any other text that is not a number gives 0 and hides it, and so does a
                // failed code.
                val count = if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) runCatching { t.result.trim().toInt() }.getOrDefault(0) else 0
                binding.badgeLayout.visibility = if (count > 0) View.VISIBLE else View.GONE
            }

            override fun onError(e: Throwable) {
                // On failure the badge keeps its previous visibility.
                e.printStackTrace()
            }
        })
    }

    /**
     * The service number comes from the "about us" data.
     */
    private fun callService() {
        // The spinner stays up until one of the two callbacks closes it.
        showProgressDialog()
        PersonalDao.getInstance().aboutUs(object : RCallBack<AboutUsEntity.ResultEntity>() {
            override fun onSuccess(t: AboutUsEntity.ResultEntity) {
                // Closed before the binding check, so the spinner is dismissed even when the view
                // is already gone.
                closeProgressDialog()
                if (_binding == null) return
                val phone = t.result?.phone
                // Here any nonzero code counts as failure and shows msg. With code 0, a null
                // result or an empty phone shows 暂无客服电话 instead of the call dialog.
                if (t.code != 0) {
                    toastMessageShort(t.msg)
                } else if (TextUtils.isEmpty(phone)) {
                    toastMessageShort("暂无客服电话")
                } else {
                    // phone!! holds here because isEmpty has just returned false, which rules out
                    // null.
                    DialogHelper.callPhoneDialog(requireContext(), phone!!)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
                closeProgressDialog()
            }
        })
    }

    private fun showLogoutDialog() {
        val dialog = NormalDialog(requireContext())
        dialog.dialogTitle.text = "退出登录"
        dialog.dialogContent.text = "确定要退出当前账号吗？"
        dialog.dialogCancel.text = "取消"
        dialog.dialogConfirm.text = "退出"
        // The confirm dialog is dismissed before the spinner appears; accountCallBack then closes
        // the spinner on both success and error.
        dialog.dialogConfirm.setOnClickListener {
            dialog.dismiss()
            showProgressDialog()
            PersonalDao.getInstance().userLogout(accountCallBack("已退出登录"))
        }
        dialog.show()
    }

    private fun showUnsubscribeDialog() {
        val dialog = NormalDialog(requireContext())
        dialog.dialogTitle.text = "注销账号"
        dialog.dialogContent.text = "注销后账号的全部信息将被清除且无法恢复，确定要注销吗？"
        dialog.dialogCancel.text = "取消"
        dialog.dialogConfirm.text = "确认注销"
        dialog.dialogConfirm.setOnClickListener {
            dialog.dismiss()
            showProgressDialog()
            // Same flow as logout; only the request sent and the success toast text differ.
            PersonalDao.getInstance().userUnsubscribe(accountCallBack("账号已注销"))
        }
        dialog.show()
    }

    /**
     * Logout and unsubscribe both end the session locally once the server agrees.
     */
    private fun accountCallBack(success: String) = object : RCallBack<BaseBean>() {
        override fun onSuccess(t: BaseBean) {
            closeProgressDialog()
            if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                // Blanking USER_TOKEN and USER_AVATAR ends the local session. These writes happen
                // even when the view is gone; only the redraw below depends on _binding.
                SharedPreferencesUtils.saveStringSharedPreferences(SharedPreferencesKey.USER_TOKEN, "")
                SharedPreferencesUtils.saveStringSharedPreferences(SharedPreferencesKey.USER_AVATAR, "")
                toastMessageShort(success)
                if (_binding != null) showLoggedOut()
            } else {
                // On a failed code the stored session is kept, and the server's msg is shown.
                toastMessageShort(t.msg)
            }
        }

        override fun onError(e: Throwable) {
            e.printStackTrace()
            // A network error closes the spinner but leaves the stored session untouched.
            closeProgressDialog()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment Index4Fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Index4Fragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
