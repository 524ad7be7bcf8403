/*
 * Runs an AI question-and-answer chat. Each question is posted over HTTP with a fresh UUID msgId,
 * and the answer text arrives as Socket.IO pushes on "push_data_event", which are matched to the
 * pending answer stored under that msgId in tempMsg. datas is the one list shared with
 * AiMessageAdapter, and every change to it is followed by notifyDataSetChanged. The answering
 * flag, changed only through setButtonStatus, blocks new questions and list touches, and it turns
 * the send button into a stop button. Model mode pages older history through a flipped refresh
 * layout, while document mode shows a fixed greeting and a title-based sample question.
 */
package com.velvitor.gongchengfuwu.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.R
import com.velvitor.gongchengfuwu.activity.abstract_.MyBaseActivity
import com.velvitor.gongchengfuwu.adapter.AiMessageAdapter
import com.velvitor.gongchengfuwu.adapter.ScrollBoundaryDeciderAdapter
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.databinding.ActivityAiChatBinding
import com.velvitor.gongchengfuwu.dialog.AiDialog
import com.velvitor.gongchengfuwu.entity.MessageEntity
import com.velvitor.gongchengfuwu.entity.ai.AiAnswerEntity
import com.velvitor.gongchengfuwu.entity.ai.AiConfigEntity
import com.velvitor.gongchengfuwu.entity.ai.AiModuleEntity
import com.velvitor.gongchengfuwu.entity.ai.AiQuestionEntity
import com.velvitor.gongchengfuwu.entity.ai.MessageHistoryEntity
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity
import com.velvitor.gongchengfuwu.entity.personal.UserInfoEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.AIDao
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.listener.SoftKeyBoardListener
import com.velvitor.gongchengfuwu.router.Router
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.utils.JsonParseUtils
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.layout.listener.ScrollBoundaryDecider
import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter
import okhttp3.ResponseBody
import org.json.JSONException
import org.json.JSONObject
import java.net.URISyntaxException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * MyBaseActivity supplies the initPresenter, initView and initData hooks, and onCreate here calls
 * them in that order.
 */
class AiChatActivity : MyBaseActivity() {
    companion object {
        /**
         * Mode markers stored in the launch intent; initPresenter uses them to pick which parcel
         * to read, and later steps use them to pick the loading path.
         */
        private const val TYPE_MODEL = 0
        private const val TYPE_DOC = 1
        /**
         * Starts model mode; the module's id later becomes moduleId for history, default questions
         * and every question sent.
         */
        fun actionStart(activity: Context, module: AiModuleEntity) {
            val intent = Intent(activity, AiChatActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, TYPE_MODEL)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_DATA, module)
            activity.startActivity(intent)
        }

        /**
         * Starts document mode; moduleId is never set in this path, so requests carry an empty
         * moduleId.
         */
        fun actionStart(activity: Context, doc: DocumentDetailEntity) {
            val intent = Intent(activity, AiChatActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, TYPE_DOC)
            intent.putExtra(ExtraKey.KEY_EXTRA_DOC, doc)
            activity.startActivity(intent)
        }
    }

    private lateinit var binding: ActivityAiChatBinding
    internal lateinit var adapter: AiMessageAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Stays "" in document mode or when the module extra is missing, and is passed as-is to every
     * AIDao call that takes it.
     */
    var moduleId: String = ""
    private var type: Int = 0
    private var doc: DocumentDetailEntity? = null
    private var module: AiModuleEntity? = null
    /**
     * The integer given after the text is -1 for a greeting, 0 for a user question and 2 for the
     * default-question placeholder; answers use the four-argument form.
     */
    val datas = ArrayList<MessageEntity>()
    /**
     * Answers still receiving pushes, keyed by the msgId sent with the question. Concurrent,
     * because the socket thread removes answers while the UI thread iterates and clears it.
     */
    val tempMsg = ConcurrentHashMap<String, MessageEntity>()
    /**
     * Set by a 600 response code and cleared only by getUserInfo; while true, sending and sample
     * taps just show the dialog.
     */
    var exceeded: Boolean = false
    /**
     * Built once on the first 600 response; until then showExceededDialog does nothing.
     */
    internal var dialog: AiDialog? = null
    private var answering = false
    /**
     * Holds the latest text sent through sendMessage; the resend path in getAnswerByWS does not
     * update it.
     */
    var lastQuestion: String = ""
    private val pageSize = 10
    /**
     * History page number, 1-based; it goes up before each load-more request and back down when a
     * request fails.
     */
    private var page = 1
    /**
     * Assigned only in the initializer; doBack and onDestroy wrap every use of it in a catch for
     * any Exception.
     */
    private lateinit var mSocket: Socket
    /**
     * Runs on the socket's thread. A msgId not in tempMsg (finished, stopped or never sent here)
     * is ignored. Example: pushes "Hel", "lo", "$end$" give content "Hello" and then status 2.
     */
    private val onNewMessage = Emitter.Listener { args ->
        if (args != null && args.isNotEmpty()) {
            val data = args[0] as JSONObject
            try {
                val msgId = data.getString("msgId")
                val content = data.getString("content")
                Log.d("WsListener", "msgId:$msgId ---- content: $content")
                val message = tempMsg[msgId]
                if (message != null) {
                    // The escapes make the text the literal "$end$" rather than a string template;
                    // the text of this final piece is not appended.
                    if (content.endsWith("\$end\$")) {
                        message.status = 2
                        // Removing the entry makes any later push for this msgId fall through the
                        // null check.
                        tempMsg.remove(msgId)
                        // setButtonStatus posts its own text change to the UI thread, so it is
                        // called straight from the socket thread.
                        setButtonStatus(false)
                        runOnUiThread {
                            adapter.notifyDataSetChanged()
                            scrollToBottom()
                        }
                    } else {
                        // Skips pieces for a message already marked 2, such as one a stop ended
                        // but not yet removed from the map.
                        if (message.status != 2) {
                            //“你的回答内容追加服务端给你的回答”
                            message.content = message.content + content
                            message.status = 1
                            runOnUiThread {
                                adapter.notifyDataSetChanged()
                                scrollToBottom()
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs at construction, before onCreate, so the socket exists by the time initPresenter
     * connects it. The URL template is filled with the stored CODE value and "1". The transport
     * list tries websocket before polling.
     */
    init {
        try {
            val code = SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.CODE)
            val socketUrl = String.format(MethodControl.getInstance().url.socketIOUrl, code, "1")
            Log.d("init", "IO.socket: $socketUrl")
            val options = IO.Options()
            options.transports = arrayOf("websocket", "polling")
            mSocket = IO.socket(socketUrl, options)
        } catch (e: URISyntaxException) {
            e.printStackTrace()
        }
    }

    /**
     * initPresenter must run before initView, because initView attaches the adapter and layout
     * manager that initPresenter creates. The keyboard callbacks keep the newest message in view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        binding = ActivityAiChatBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initPresenter()
        initView()
        initData()
        val helper = SoftKeyBoardListener(this)
        //监听键盘状态
        helper.setListener(object : SoftKeyBoardListener.OnSoftKeyBoardChangeListener {
            override fun keyBoardShow(height: Int) {
                scrollToBottom()
            }

            override fun keyBoardHide(height: Int) {
                scrollToBottom()
            }
        })
    }

    override fun initPresenter() {
        // A missing type extra falls back to document mode.
        type = intent.getIntExtra(ExtraKey.KEY_EXTRA_GENERAL_TYPE, TYPE_DOC)
        if (type == TYPE_MODEL) {
            module = intent.getParcelableExtra(ExtraKey.KEY_EXTRA_GENERAL_DATA)
            if (module != null) {
                moduleId = "${module?.id}"
            }
        } else {
            doc = intent.getParcelableExtra(ExtraKey.KEY_EXTRA_DOC)
        }
        // The adapter receives datas itself, so changes made here show up after
        // notifyDataSetChanged; the stored avatar is passed in as well.
        adapter = AiMessageAdapter(
            datas,
            SharedPreferencesUtils.getStringSharedPreferences(SharedPreferencesKey.USER_AVATAR)
        )
        linearLayoutManager = LinearLayoutManager(this)
        // Connecting at setup lets pushes arrive for the first question; doBack and onDestroy undo
        // it.
        connectWebSocket()
    }

    private fun connectWebSocket() {
        // The listener is registered before connect so no early push is missed.
        mSocket.on("push_data_event", onNewMessage)
        mSocket.connect()
    }

    /**
     * 在单独的线程中控制内容显示，规定更新速率 越小越快
     */
    val printerContent = StringBuffer()
    /**
     * Message that receives one character per tick; it is cleared together with the buffer when
     * printing ends.
     */
    var printerMsg: MessageEntity? = null
    /**
     * Every 50 ms, if printerMsg is shorter than the buffer, the character at index content.length
     * is appended. Example: buffer "abc" and content "a" give "ab". Content must therefore begin
     * as a prefix of the buffer. Once content has caught up and status is 2, the loop stops and
     * resets everything; before that it keeps waiting. With an empty buffer it only sleeps.
     */
    val runnable = Runnable {
        var isWorking = true
        while (isWorking) {
            Thread.sleep(50)
            Log.d("printer", "printer doing ")
            if (printerContent.isNotEmpty()) {
                printerMsg?.let {
                    if (it.content.length < printerContent.length) {
                        Log.d(
                            "printer",
                            "do printer  ${it.content.length}  <  ${printerContent.length}"
                        )
                        it.content =
                            it.content + printerContent[printerMsg!!.content.length]
                        runOnUiThread {
                            adapter.notifyDataSetChanged()
                            scrollToBottom()
                        }
                    } else {
                        if (it.status == 2) {
                            Log.d("printer", "do end  ")
                            isWorking = false
                            // Nulling printer lets the next simulateAnAITypewriter call start a
                            // fresh thread.
                            printer = null
                            printerContent.setLength(0)
                            printerMsg = null
                            setButtonStatus(false)
                            runOnUiThread {
                                adapter.notifyDataSetChanged()
                                scrollToBottom()
                            }
                        } else {
                            Log.d("printer", "do wait  ")
                        }
                    }
                }
            }
        }
    }

    var printer: Thread? = null
    /**
     * Appends text to the shared buffer and starts at most one printer thread; a message already
     * at status 2 is left alone.
     */
    private fun simulateAnAITypewriter(content: String, msg: MessageEntity) {
        if (msg.status == 2) {
            return
        }
        msg.status = 1
        printerContent.append(content)
        printerMsg = msg
        if (printer == null) {
            printer = Thread(runnable)
            printer?.start()
        }
    }

    override fun initView() {
        binding.titleBar.setDoBack { doBack() }
        setLoadingMore()
        binding.chatList.layoutManager = linearLayoutManager
        binding.chatList.adapter = adapter
        // The button goes through sendMessage, which also works as stop while an answer is
        // pending.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnSend) {
            sendMessage(binding.etContent.text.toString().trim())
        }
        // Sample taps check exceeded and answering first, so unlike the send button a sample tap
        // never stops an answer.
        adapter.setonSendSampleListener {
            if (exceeded) {
                showExceededDialog()
                return@setonSendSampleListener
            }
            if (answering) {
                toastMessageShort("正在回答...")
                return@setonSendSampleListener
            }
            sendMessage(it)
        }
        // Resends straight through getAnswerByWS, so no question bubble is added and lastQuestion
        // is unchanged.
        adapter.setonSendLastListener {
            if (exceeded) {
                showExceededDialog()
                return@setonSendLastListener
            }
            if (answering) {
                toastMessageShort("正在回答...")
                return@setonSendLastListener
            }
            getAnswerByWS(it)
        }
        // Only resets the button and flag; entries still in tempMsg keep taking pushes until their
        // end marker arrives.
        adapter.setOnStopClickListener {
            setButtonStatus(false)
            Log.d("TAG", "initView: setOnStopClickListener")
        }
        // Copies the question and answer into the share template's text views before
        // Router.toShare uses that template.
        adapter.set2ShareListener {
            binding.tvQuestion.text = it.question
            binding.tvAnswer.text = it.content
            Router.toShare(this, binding.aiShareTemplate)
        }

        // While answering, the listener claims every gesture, so RecyclerView neither scrolls nor
        // passes taps to its items.
        binding.chatList.addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                return answering
            }

            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {}
            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {}
        })
        binding.etContent.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendMessage(binding.etContent.text.toString().trim())
                true
            } else {
                false
            }
        }
        // The notice dialog shows when more than 24*60*60*1000 = 86,400,000 ms have passed since
        // the saved time; the time is saved when it is shown, not when it is confirmed.
        val showDialogTime = SharedPreferencesUtils.getLongSharedPreferences(SharedPreferencesKey.SHOW_DIALOG_TIME)
        if (System.currentTimeMillis() - showDialogTime > 24 * 60 * 60 * 1000) {
            val aiDialog = AiDialog(this)
            aiDialog.dialogConfirm.setOnClickListener {
                aiDialog.dismiss()
            }
            aiDialog.show()
            SharedPreferencesUtils.saveLongSharedPreferences(
                SharedPreferencesKey.SHOW_DIALOG_TIME,
                System.currentTimeMillis()
            )
        }
    }

    override fun onBackPressed() {
        doBack()
    }

    /**
     * If an answer is pending, each unfinished entry is ended on the server, every entry is marked
     * 2 and the map is cleared. The socket is then disconnected and its listener removed before
     * finish.
     */
    private fun doBack() {
        if (answering) {
            tempMsg.forEach { (msgId, message) ->
                if (message.status != 2) {
                    toEndMessage(msgId)
                }
                message.status = 2
            }
            adapter.notifyDataSetChanged()
            setButtonStatus(false)
            tempMsg.clear()
        }
        try {
            mSocket.apply {
                disconnect()
                off("push_data_event", onNewMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        finish()
    }

    /**
     * Has three outcomes: the limit dialog when exceeded, a stop while answering, otherwise a new
     * question. Blank text after trimming is ignored.
     */
    private fun sendMessage(mes: String) {
        if (exceeded) {
            showExceededDialog()
            return
        }
        // Acts as stop: every pending answer is ended and marked done, and nothing new is sent.
        if (answering) {
            tempMsg.forEach { (msgId, message) ->
                if (message.status != 2) {
                    toEndMessage(msgId)
                }
                message.status = 2
            }
            adapter.notifyDataSetChanged()
            setButtonStatus(false)
            tempMsg.clear()
            return
        }
        if (!TextUtils.isEmpty(mes)) {
            // getAnswerByWS sets the same text again through setButtonStatus, which also raises
            // the answering flag.
            binding.btnSend.text = "停止回答"
            binding.etContent.setText("")

            lastQuestion = mes
            // The question bubble goes in before the pending answer, which getAnswerByWS appends
            // right after it.
            datas.add(MessageEntity(mes, 0))
            adapter.notifyDataSetChanged()
            scrollToBottom()
            getAnswerByWS(mes)
        }
    }

    /**
     * Fire-and-forget request to end one answer on the server; both results are ignored.
     */
    private fun toEndMessage(msgId: String) {
        AIDao.getInstance().endMessageByWS(msgId, object : RCallBack<ResponseBody>() {
            override fun onSuccess(t: ResponseBody) {}
            override fun onError(e: Throwable) {}
        })
    }

    internal fun showExceededDialog() {
        dialog?.show()
    }

    /**
     * The pending answer starts with empty content and is stored under a new UUID before the
     * request goes out, so pushes can find it. A success with code 0 changes nothing here, because
     * the text comes through the socket.
     */
    private fun getAnswerByWS(mes: String) {
        setButtonStatus(true)
        val message = MessageEntity(mes, "", 1, 0)
        val msgId = UUID.randomUUID().toString()
        tempMsg[msgId] = message
        datas.add(message)
        scrollToBottom()
        adapter.notifyDataSetChanged()
        AIDao.getInstance().sendMessageByWS(
            mes,
            msgId,
            moduleId,
            object : RCallBack<ResponseBody>() {
                override fun onSuccess(t: ResponseBody) {
                    // The body can be read only once, so it is read into json before parsing.
                    val json = t.string()
                    if (json != null && json.isNotEmpty()) {
                        val entity = JsonParseUtils.json2t(json, AiAnswerEntity::class.java, false)
                        if (entity.code != 0) {
                            // Code 600 shows the server message, marks the limit reached and opens
                            // the dialog, whose confirm button starts VipActivity.
                            if (entity.code == 600) {
                                //超出次数
                                message.content = entity.msg
                                message.status = 2
                                tempMsg.remove(msgId)
                                setButtonStatus(false)
                                adapter.notifyDataSetChanged()
                                exceeded = true
                                // The dialog is built only once, so later 600 responses reuse the
                                // text from the first one.
                                if (dialog == null) {
                                    dialog = AiDialog(this@AiChatActivity).apply {
                                        dialogContent.text = entity.msg
                                        dialogConfirm.setOnClickListener {
                                            startActivity(
                                                Intent(
                                                    this@AiChatActivity,
                                                    VipActivity::class.java
                                                )
                                            )
                                            dialog?.dismiss()
                                        }
                                    }
                                }
                                showExceededDialog()
                            } else {
                                // Any other nonzero code ends the answer and shows the server
                                // message in its place.
                                message.content = entity.msg
                                message.status = 2
                                tempMsg.remove(msgId)
                                setButtonStatus(false)
                                runOnUiThread {
                                    adapter.notifyDataSetChanged()
                                    scrollToBottom()
                                }
                            }
                        }
                    }
                }

                // A failed request ends the pending answer, which keeps whatever text has arrived,
                // and shows the error text.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    message.status = 2
                    tempMsg.remove(msgId)
                    setButtonStatus(false)
                    adapter.notifyDataSetChanged()
                    toastMessageShort(e.message)
                }
            })
    }

    /**
     * Targets the last position, itemCount - 1; with 5 items that is position 4.
     */
    internal fun scrollToBottom() {
        linearLayoutManager.stackFromEnd = true
        linearLayoutManager.scrollToPositionWithOffset(
            adapter.getItemCount() - 1,
            Int.MIN_VALUE
        )
    }

    /**
     * Document mode inserts its greeting at index 0, ahead of the placeholder that
     * getDefaultQuestion has already added in the same pass.
     */
    override fun initData() {
        getDefaultQuestion()
        getAiConfig()
        if (type == TYPE_MODEL) {
            getHistoryData()
        } else {
            val startMsg = MessageEntity("您好，我是AI知言，很高兴为您服务！", -1)
            datas.add(0, startMsg)
            adapter.notifyDataSetChanged()
        }

    }

    /**
     * Refreshing here lets a change in membership, for example after returning from VipActivity,
     * clear the exceeded flag.
     */
    override fun onResume() {
        super.onResume()
        getUserInfo()
    }

    /**
     * Each record becomes two entries, a question and a finished answer (status 2), and the page
     * is prepended. Example: 3 records insert 6 entries and then scroll to position 6.
     */
    private fun getHistoryData() {
        AIDao.getInstance().getMessageHistory(moduleId, page.toString(), pageSize.toString(),
            "",
            object : RCallBack<MessageHistoryEntity.ResultEntity>() {
                override fun onSuccess(t: MessageHistoryEntity.ResultEntity) {
                    if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        t.result.let {
                            it.list?.let { l ->
                                if (l.isNotEmpty()) {
                                    val newList = ArrayList<MessageEntity>()
                                    l.forEach { old ->
                                        newList.add(
                                            MessageEntity(
                                                old.prob,
                                                0,
                                                old.time
                                            )
                                        )
                                        newList.add(
                                            MessageEntity(
                                                old.prob,
                                                old.reply,
                                                1,
                                                2,
                                                old.time
                                            )
                                        )
                                    }
                                    // Older pages go in front of what is already shown, because
                                    // the list holds messages oldest first.
                                    datas.addAll(0, newList)
                                    adapter.notifyDataSetChanged()
                                    binding.chatList.scrollToPosition(newList.size)
                                }
                            }
                            // On the last page load-more is switched off, so the greeting is
                            // inserted at the front only once.
                            if (it.currPage >= it.totalPage) {
                                binding.refreshLayout.setNoMoreData(true)
                                binding.refreshLayout.setEnableLoadMore(false)
                                val startMsg = MessageEntity(
                                    "您好，我是AI知言，您需要了解${module?.name}哪方面的知识？",
                                    -1
                                )
                                datas.add(0, startMsg)
                                adapter.notifyDataSetChanged()
                            }
                            // Only the first page jumps to the newest message; later pages keep
                            // their place.
                            if (it.currPage != null && it.currPage == 1) {
                                scrollToBottom()
                            }
                        }
                    } else {
                        toastMessageShort(t.msg)
                        // Rolls back the increment so the next load-more asks for the same page
                        // again.
                        if (page > 1) page--
                    }
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    toastMessageShort(e.message)
                    if (page > 1) page--
                }
            })
    }

    /**
     * A member value other than 1 clears exceeded and hides the marquee, while 1 shows it. An
     * empty avatar falls back to the default drawable.
     */
    private fun getUserInfo() {
        PersonalDao.getInstance().getUserInfo(object :
            RCallBack<UserInfoEntity.ResultEntity>() {
            override fun onSuccess(t: UserInfoEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    t.result.let {
                        if (null == it.member || 1 != it.member) {
                            exceeded = false
                            binding.marqueeLayout.visibility = View.GONE
                        } else {
                            binding.marqueeLayout.visibility = View.VISIBLE
                        }
                        val avatar = it.avatar
                        if (TextUtils.isEmpty(avatar)) {
                            binding.ivAvatar.setImageResource(R.drawable.ic_personal_avatar)
                        } else {
                            val url: String = UrlOperating.getImageUrl(avatar)
                            GlideLoadUtils.imageIntoImageView(
                                this@AiChatActivity,
                                url,
                                binding.ivAvatar
                            )
                        }
                        binding.tvName.text = it.nickname
                    }
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * Both the list and the refresh layout are flipped, so the load-more footer sits at the top,
     * above the oldest messages. The footer arrow is flipped to match.
     */
    @SuppressLint("RestrictedApi")
    private fun setLoadingMore() {

        val view = binding.footer.findViewById<View>(ClassicsFooter.ID_IMAGE_ARROW)
        view?.scaleY = -1f
        //初始化RecyclerView - 翻转y轴即可
        binding.chatList.scaleY = -1f
        //禁止下拉刷新功能
        binding.refreshLayout.setEnableRefresh(false)
        //自动加载更多
        binding.refreshLayout.setEnableAutoLoadMore(true)
        //禁用嵌套滚动
        binding.refreshLayout.setEnableNestedScroll(false)
        binding.refreshLayout.setEnableScrollContentWhenLoaded(true)//是否在加载完成时滚动列表显示新的内容

        //一定要把headerView和footerView也翻转回来 - 不然会倒着显示
        binding.refreshLayout.layout.scaleY = -1f
        // canLoadMore returns the adapter's canRefresh check, which fits the flipped layout.
        binding.refreshLayout.setScrollBoundaryDecider(object :
            ScrollBoundaryDeciderAdapter(), ScrollBoundaryDecider {
            override fun canLoadMore(content: View?): Boolean {
                return super.canRefresh(content)
            }
        })
        //设置加载监听
        if (type == TYPE_MODEL) {
            // After a 2000 ms delay the spinner is closed first, then the next page is requested.
            binding.refreshLayout.setOnLoadMoreListener {
                binding.refreshLayout.layout.postDelayed({
                    binding.refreshLayout.finishLoadMore()
                    page++
                    getHistoryData() //加载更多
                }, 2000)
            }
        } else {
            binding.refreshLayout.setEnableRefresh(false)
            binding.refreshLayout.setEnableLoadMore(false)
        }
    }

    /**
     * Shows the configured name in the mtv view; failures are silent.
     */
    private fun getAiConfig() {
        AIDao.getInstance().getAIConfig(object :
            RCallBack<AiConfigEntity.ResultEntity>() {
            override fun onSuccess(t: AiConfigEntity.ResultEntity) {
                if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                    t.result.let {
                        binding.mtv.text = it.name
                    }
                } else {
                    toastMessageShort(t.msg)
                }
            }

            override fun onError(e: Throwable) {
            }
        })
    }

    /**
     * The flag changes at once on the caller's thread; only the button text waits for the UI
     * thread.
     */
    internal fun setButtonStatus(answer: Boolean) {
        answering = answer
        runOnUiThread {
            if (answering) {
                binding.btnSend.text = "停止回答"
            } else {
                binding.btnSend.text = "发送"
            }
        }
    }

    /**
     * The placeholder with value 2 is added only when sample questions exist. Document mode builds
     * one sample from the title with id 0 and passes true to the adapter.
     */
    private fun getDefaultQuestion() {
        if (type == TYPE_DOC) {
            val answerEntity = MessageEntity("", 2)
            datas.add(answerEntity)
            adapter.setHeaderDefaultQuestion(
                mutableListOf(AiQuestionEntity(0, "${doc?.title}")),
                true
            )
        } else {
            AIDao.getInstance()
                .getDefaultQuestion(moduleId, object : RCallBack<AiQuestionEntity.ResultEntity>() {
                    override fun onSuccess(t: AiQuestionEntity.ResultEntity) {
                        if (t.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                            if (!t.result.isNullOrEmpty()) {
                                val answerEntity = MessageEntity("", 2)
                                datas.add(answerEntity)
                                adapter.setHeaderDefaultQuestion(t.result)
                            }
                        } else {
                            toastMessageShort(t.msg)
                        }
                    }

                    override fun onError(e: Throwable) {
                    }
                })
        }
    }

    /**
     * Repeats the disconnect and removal done in doBack, and covers exits that skip doBack.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            mSocket.apply {
                disconnect()
                off("push_data_event", onNewMessage)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
