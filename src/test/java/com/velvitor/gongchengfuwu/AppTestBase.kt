package com.velvitor.gongchengfuwu

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpServer
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.basic.utils.SharedPreferencesUtils
import com.velvitor.gongchengfuwu.server.StubServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.velvitor.netbasic.easyhttp.http.EasyHttp
import org.junit.After
import org.junit.Assert.fail
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.net.InetSocketAddress
import java.time.Duration

/** Starts the backend stand-in once and points the app at it; helpers to wait for the app's asynchronous work. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTestBase {
    companion object {
        lateinit var server: StubServer
        private var phones = 13900000000L

        @BeforeClass
        @JvmStatic
        fun startServer() {
            if (!::server.isInitialized) server = StubServer.start(0, 0)
            System.setProperty("gongchengfuwu.baseUrl", server.baseUrl())
            System.setProperty("gongchengfuwu.h5BaseUrl", server.baseUrl())
            System.setProperty("gongchengfuwu.socketUrl", server.socketUrl())
        }
    }

    /** Lets the requests a test started answer inside that test, so no late answer reaches the next test's screens. */
    @After
    fun settleNetwork() {
        val http = EasyHttp.getOkHttpClient().dispatcher
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end && http.runningCallsCount() + http.queuedCallsCount() > 0) {
            idle()
            Thread.sleep(20)
        }
        idle()
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    fun idleFor(millis: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    fun waitUntil(what: String = "condition", timeoutMs: Long = 10000, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("timed out waiting for $what")
    }

    /** A user's tap: the app drops taps on one view closer than 1 s apart. */
    fun tap(view: View?) {
        idleFor(1000)
        ShadowToast.reset()
        view!!.performClick()
        idle()
    }

    fun Activity.v(id: Int): View = findViewById(id)!!

    fun <T : View> Activity.view(id: Int): T = findViewById<T>(id)!!

    fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    fun Activity.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)

    fun rows(list: RecyclerView) = list.adapter!!.itemCount

    fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** A view and all views under it. */
    fun all(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> start(intent: Intent): T =
        Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<T>, intent).setup().get()

    fun toast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

    fun waitForToast(text: String) = waitUntil("toast '$text'") { toast() == text }

    fun dialog(): Dialog? = ShadowDialog.getLatestDialog()

    /** The texts of the TextViews under a view, in layout order. */
    fun texts(view: View): List<String> =
        if (view is ViewGroup) (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else if (view is TextView && view.visibility == View.VISIBLE) listOf(view.text.toString()) else emptyList()

    fun texts(activity: Activity) = texts(activity.window.decorView)

    /** The fragment's view destroyed and made again while the fragment stays, as a pager does with a page out of range. */
    fun recreateView(fragment: Fragment) {
        fragment.parentFragmentManager.beginTransaction().detach(fragment).commitNow()
        fragment.parentFragmentManager.beginTransaction().attach(fragment).commitNow()
    }

    /** A phone number no earlier test used, so each test gets a new user. */
    fun newPhone() = (++phones).toString()

    /** Agrees to the privacy dialog ahead of time, as a returning user has. */
    fun agreePrivacy() = ControlUtils.saveBooleanSharedPreferences("firstLaunch", true)

    /** Logs in through the backend as the login screen does and stores the token where the app reads it. */
    fun login(phone: String = newPhone()): String {
        post("/app/msg/sms-code/uuid", """{"phone":"$phone","type":"1"}""")
        val answer = post("/app/user/login/smsCodeLogin",
            """{"username":"$phone","smsCode":"${server.smsCode("1", phone)}","code":"","uuid":""}""")
        val token = JsonParser.parseString(answer).asJsonObject.getAsJsonObject("result").get("userToken").asString
        SharedPreferencesUtils.saveStringSharedPreferences("userToken", token)
        return token
    }

    /**
     * Runs [block] while the app's requests fail: with a network error, or, given [code], with every answer
     * carrying that code (as the backend answers a refused request). The stand-in is used again afterwards.
     */
    fun <T> failing(code: Int? = null, block: () -> T): T {
        val answering = code?.let {
            HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
                createContext("/") { exchange ->
                    val body = """{"code":$it,"msg":"服务繁忙"}""".toByteArray()
                    exchange.sendResponseHeaders(200, body.size.toLong())
                    exchange.responseBody.use { out -> out.write(body) }
                }
                start()
            }
        }
        EasyHttp.init(answering?.let { "http://127.0.0.1:${it.address.port}" } ?: "http://127.0.0.1:1")
        try {
            return block()
        } finally {
            EasyHttp.init(server.baseUrl())
            answering?.stop(0)
        }
    }

    fun post(path: String, json: String, token: String = ""): String {
        val request = Request.Builder().url(server.baseUrl() + path).header("user-token", token)
            .post(json.toRequestBody("application/json; charset=utf-8".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
    }
}
