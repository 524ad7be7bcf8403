/*
 * Hosts the app's main screen: five fragment pages in a ViewPager, switched by a bottom menu plus
 * a separate AI button. onCreate inflates the binding and then runs initPresenter, initView,
 * initData and a version check in that order; the later steps read the binding. A tap on the menu
 * sets the pager item, the pager's onPageSelected calls setMenu, and setMenu restyles the menu, so
 * swipes and taps end in the same highlight. On first use a consent dialog blocks the screen until
 * accepted. A user-info request stores the user's code and avatar in shared preferences.
 */
package com.velvitor.gongchengfuwu.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.velvitor.basic.abstrakt.SinkingActivity
import com.velvitor.basic.adapter.ViewPagerAdapter
import com.velvitor.basic.collector.ActivityCollector
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.Update
import com.velvitor.gongchengfuwu.activity.center.WebviewActivity
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.ActivityMainBinding
import com.velvitor.gongchengfuwu.dialog.NormalDialog
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.fragment.Index0Fragment
import com.velvitor.gongchengfuwu.fragment.Index1Fragment
import com.velvitor.gongchengfuwu.fragment.Index2Fragment
import com.velvitor.gongchengfuwu.fragment.Index3Fragment
import com.velvitor.gongchengfuwu.fragment.Index4Fragment
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

class MainActivity : SinkingActivity(), Update {
    private lateinit var binding: ActivityMainBinding
    /**
     * Time in milliseconds of the last Back press that showed the exit toast. Starting at 0 makes
     * the first press always count as more than 2000 ms after the previous one.
     */
    private var firstTime: Long = 0
    /**
     * Selects only the button whose position equals index and colors only its label with the
     * accent color; the other four turn gray. An index outside 0..4 leaves every button
     * deselected.
     */
    private fun setMenu(index: Int) {
        binding.includeMenu.btnIndex0.isSelected = index == 0
        binding.includeMenu.btnIndex1.isSelected = index == 1
        binding.includeMenu.btnIndex2.isSelected = index == 2
        binding.includeMenu.btnIndex3.isSelected = index == 3
        binding.includeMenu.btnIndex4.isSelected = index == 4
        binding.includeMenu.tvIndex0.setTextColor(ContextCompat.getColor(this, if (index == 0) R.color.text_accent else R.color.text_black_47))
        binding.includeMenu.tvIndex1.setTextColor(ContextCompat.getColor(this, if (index == 1) R.color.text_accent else R.color.text_black_47))
        binding.includeMenu.tvIndex2.setTextColor(ContextCompat.getColor(this, if (index == 2) R.color.text_accent else R.color.text_black_47))
        binding.includeMenu.tvIndex3.setTextColor(ContextCompat.getColor(this, if (index == 3) R.color.text_accent else R.color.text_black_47))
        binding.includeMenu.tvIndex4.setTextColor(ContextCompat.getColor(this, if (index == 4) R.color.text_accent else R.color.text_black_47))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
        checkVersion(this, false)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        if (intent != null) {
            // A missing extra gives -1, which the range check rejects, as it does any value
            // outside the five pages; actionStartHome sends 0, which selects the first page.
            val pageIndex = intent.getIntExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, -1)
            if (pageIndex >= 0 && pageIndex < 5) {
                binding.viewPager.currentItem = pageIndex
            }
        }
    }

    override fun initPresenter() {
        //隐私协议
        val isFirstLaunch = ControlUtils.getBooleanSharedPreferences(SharedPreferencesKey.FIRST_LAUNCH)
        if (!isFirstLaunch) {
            showProtocolDialog()
        }
    }

    private fun showProtocolDialog() {
        val list = ArrayList<String>()
        val content = SpannableStringBuilder()
        val normalDialog = NormalDialog(this)
        normalDialog.dialogTitle.text = "欢迎使用查需知"
        list.add("《服务条款》")
        list.add("《隐私权政策》")
        content.append("感谢您对于查需知的信赖，在使用前您请务必阅读并同意《服务条款》和《隐私权政策》，我们将按照政策和协议内容为提供服务。您可以在系统设置中关闭授权，但会影响部分功能的使用。")
        // For each title, the first occurrence in the text gets a clickable span. For example,
        // 《服务条款》 is six characters, so its span covers start to start + 6.
        for (s in list) {
            val span: ClickableSpan = object : ClickableSpan() {
                override fun onClick(view: View) {
                    // The terms title opens WebviewActivity with 3 and the privacy title opens it
                    // with 2.
                    if (TextUtils.equals(s, "《服务条款》")) {
                        WebviewActivity.actionStart(this@MainActivity, 3)
                    } else if (TextUtils.equals(s, "《隐私权政策》")) {
                        WebviewActivity.actionStart(this@MainActivity, 2)
                    }
                }

                override fun updateDrawState(ds: TextPaint) {
                    // Draws links in a fixed blue with no underline, replacing the default link
                    // look.
                    ds.color = Color.parseColor("#2A68FF")
                    ds.isUnderlineText = false
                }
            }
            val start = content.indexOf(s)
            content.setSpan(span, start, start + s.length, Spannable.SPAN_EXCLUSIVE_INCLUSIVE)
        }
        normalDialog.dialogContent.text = content
        // Without LinkMovementMethod the TextView would not send taps to the ClickableSpans.
        normalDialog.dialogContent.movementMethod = LinkMovementMethod.getInstance()
        normalDialog.dialogCancel.text = "不同意"
        normalDialog.dialogConfirm.text = "同意"
        normalDialog.dialogConfirm.setOnClickListener {
            // Saving the flag before dismissing makes later launches skip the dialog.
            ControlUtils.saveBooleanSharedPreferences(SharedPreferencesKey.FIRST_LAUNCH, true)
            normalDialog.dismiss()
        }
        normalDialog.dialogCancel.setOnClickListener {
            normalDialog.dismiss()
            // Declining does more than dismiss: it calls ActivityCollector.finishAll, so the user
            // cannot go on without agreeing.
            ActivityCollector.finishAll()
        }
        // Not cancelable, so Back or a tap outside cannot close the dialog without a choice.
        normalDialog.setCancelable(false)
        normalDialog.show()
    }

    override fun initView() {
        val viewPager = binding.viewPager
        setupViewPager(viewPager)
        // Page 0 is styled by hand because adding the adapter does not report the first page
        // through onPageSelected.
        binding.includeMenu.btnIndex0.isSelected = true
        binding.includeMenu.tvIndex0.setTextColor(ContextCompat.getColor(this, R.color.text_accent))
        binding.includeMenu.btnIndex0.setOnClickListener {
            viewPager.currentItem = 0
            // Status-bar flags are set only in these tap handlers. Pages 0 and 2 use
            // LAYOUT_STABLE, while pages 1, 3 and 4 use the light status bar. A swipe leaves the
            // flags of the page shown before.
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        binding.includeMenu.btnIndex1.setOnClickListener {
            viewPager.currentItem = 1
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // Page 2 is opened by the separate btnAi button; the menu's btnIndex2 gets no click
        // listener here and is only shown or hidden.
        binding.btnAi.setOnClickListener {
            viewPager.currentItem = 2
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        binding.includeMenu.btnIndex3.setOnClickListener {
            viewPager.currentItem = 3
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding.includeMenu.btnIndex4.setOnClickListener {
            viewPager.currentItem = 4
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    override fun initData() {
        val aiControl = ControlUtils.getStringSharedPreferences(SharedPreferencesKey.AI_CONTROL)
        // Any stored value other than exactly "0", including an empty one, hides both the AI
        // button and its menu entry.
        if (TextUtils.equals(aiControl, "0")) { //开
            binding.btnAi.visibility = View.VISIBLE
            binding.includeMenu.btnIndex2.visibility = View.VISIBLE
        } else {
            binding.btnAi.visibility = View.GONE
            binding.includeMenu.btnIndex2.visibility = View.GONE
        }
        getUserInfo()
    }

    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object : RCallBack<UserInfoEntity.ResultEntity>() {
            override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                // On the success code, the user code is always saved, but the avatar only when it
                // is not empty, so an empty avatar never overwrites one already stored. Any other
                // code shows the server's message. Errors in onError are only printed.
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    val result: UserInfoEntity = t.result
                    val code: String = result.code
                    SharedPreferencesUtils.saveStringSharedPreferences(SharedPreferencesKey.CODE, code)
                    val avatar: String = result.avatar
                    if (!TextUtils.isEmpty(avatar)) {
                        SharedPreferencesUtils.saveStringSharedPreferences(SharedPreferencesKey.USER_AVATAR, avatar)
                    }
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }
        })
    }

    private fun setupViewPager(viewPager: ViewPager) {
        val fragmentList: MutableList<Fragment> = ArrayList()
        val index0Fragment = Index0Fragment.newInstance("", "")
        val index1Fragment = Index1Fragment.newInstance("", "")
        val index2Fragment = Index2Fragment.newInstance("", "")
        val index3Fragment = Index3Fragment.newInstance("", "")
        // These callbacks move the pager and then pass the selection straight to the same fragment
        // instances that are given to the adapter below.
        index0Fragment.setOnItemClickListener { module ->
            viewPager.currentItem = 2
            index2Fragment.selectedModule(module)
        }
        index0Fragment.setShowIndexClickListener { i ->
            if (i < 0) {
                viewPager.currentItem = 3
                index3Fragment.setSelectIndex(i)
            }
        }
        index0Fragment.setShowLibraryClickListener { entity ->
            viewPager.currentItem = 1
            index1Fragment.setSelectedEntity(entity)
        }
        fragmentList.add(index0Fragment)
        fragmentList.add(index1Fragment)
        fragmentList.add(index2Fragment)
        fragmentList.add(index3Fragment)
        // The order of this list sets the page indexes 0 to 4 that the menu handlers, setMenu and
        // onNewIntent rely on.
        fragmentList.add(Index4Fragment.newInstance("", ""))
        val fragmentManager = supportFragmentManager
        val adapter = ViewPagerAdapter(fragmentManager, fragmentList)
        viewPager.adapter = adapter
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                setMenu(position)
            }
        })
        // A limit of 5 is at least the number of pages, so no page is removed from memory when
        // another page is shown.
        viewPager.offscreenPageLimit = 5
    }

    override fun checkVersion(context: Context, isForce: Boolean) {
        // Only passes the call to the superclass; onCreate calls it with isForce false.
        super.checkVersion(context, isForce)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // A press more than 2000 ms after the last toast shows the toast again, resets
                // firstTime and consumes the key. A sooner press finishes the activity. Example:
                // firstTime 0 and a press at 10000 gives 10000 > 2000, so the toast shows and
                // firstTime becomes 10000. A press at 11500 gives a gap of 1500, so the activity
                // finishes.
                if (event!!.action == KeyEvent.ACTION_DOWN) {
                    val secondTime = System.currentTimeMillis()
                    if (secondTime - firstTime > 2000) {
                        toastMessageLong("再按一次退出程序")
                        firstTime = secondTime
                        return true
                    } else {
                        finish()
                    }
                }
            }
        }
        // Other keys, key-up events, and the press that called finish all go on to the default
        // handling.
        return super.onKeyDown(keyCode, event)
    }

    companion object {
        fun actionStart(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            activity.startActivity(intent)
        }

        /**
         * The extra 0 points to the first page; onNewIntent applies it when the intent reaches an
         * existing instance.
         */
        fun actionStartHome(activity: Activity) {
            val intent = Intent(activity, MainActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, 0)
            activity.startActivity(intent)
        }
    }
}
