package com.velvitor.gongchengfuwu

import android.app.Activity
import android.app.DownloadManager
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.os.Environment
import android.view.View
import android.widget.TextView
import androidx.core.content.FileProvider
import com.velvitor.gongchengfuwu.activity.DownloadActivity
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowEnvironment
import java.io.File

/** Robolectric's download cursor answers getInt for the status only; this one answers the size columns too. */
@Implements(DownloadManager::class)
class SizedDownloadManager : ShadowDownloadManager() {
    @Implementation
    override fun query(query: DownloadManager.Query): Cursor {
        val c = super.query(query)
        val columns = arrayOf(DownloadManager.COLUMN_STATUS, DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR,
            DownloadManager.COLUMN_TOTAL_SIZE_BYTES, DownloadManager.COLUMN_LOCAL_URI)
        return MatrixCursor(columns).apply {
            if (c.moveToFirst()) addRow(arrayOf(c.getInt(c.getColumnIndex(columns[0])), c.getLong(c.getColumnIndex(columns[1])),
                c.getLong(c.getColumnIndex(columns[2])), c.getString(c.getColumnIndex(columns[3]))))
            c.close()
        }
    }
}

/** J15: download a document through the system DownloadManager (Robolectric's records requests only) and open it. */
@Config(shadows = [SizedDownloadManager::class])
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the start's graphics, where views refuse changes off the main thread
class DownloadTest : AppTestBase() {

    private fun start(docId: Int): Pair<DownloadActivity, ShadowDownloadManager> {
        val intent = Intent(RuntimeEnvironment.getApplication(), DownloadActivity::class.java)
            .putExtra("key_extra_general_id", "$docId")
        val act = Robolectric.buildActivity(DownloadActivity::class.java, intent).setup().get()
        return act to shadowOf(act.getSystemService(DownloadManager::class.java))
    }

    private fun progress(act: Activity) = act.findViewById<TextView>(R.id.tvProgress)!!.text.toString()

    @Test
    fun downloadFreeDocumentAndOpenIt() {
        // as on a device, public Downloads lie under external storage (Robolectric keeps them apart), and
        // FileProvider's roots, cached statically with an earlier test's temporary folders, are built anew
        ShadowEnvironment.setExternalStorageDirectory(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).parentFile!!.toPath())
        (FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }.get(null) as MutableMap<*, *>).clear()
        login()
        val (act, dm) = start(1)
        waitUntil("download enqueued") { dm.requestCount == 1 }
        assertEquals("高层住宅土建施工方案", act.findViewById<TextView>(R.id.tvName)!!.text.toString())
        val request = shadowOf(dm.getRequest(0))
        assertEquals("高层住宅土建施工方案.pdf", request.title.toString())
        assertTrue(request.uri.toString(), request.uri.toString().startsWith(server.baseUrl() + "/app/user/doc/downloadByUuId?uuid="))
        assertTrue("no user token on the download", request.requestHeaders.isEmpty())

        // the system's part: fetch the file once by its uuid and report progress
        val body = OkHttpClient().newCall(Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
        assertTrue(String(body).startsWith("高层住宅土建施工方案"))
        val file = File(request.destination.path!!)
        assertEquals("高层住宅土建施工方案.pdf", file.name)
        file.parentFile!!.mkdirs()
        file.writeBytes(body)
        request.totalSize = 400
        request.bytesSoFar = 100
        request.status = DownloadManager.STATUS_RUNNING
        waitUntil("progress") { progress(act) == "文件下载中...25%" }
        request.status = DownloadManager.STATUS_SUCCESSFUL
        waitUntil("done") { progress(act) == "文件下载完成...100%" && shadowOf(act).peekNextStartedActivity() != null }
        val open = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, open.action)
        assertEquals("application/pdf", open.type)
        assertEquals("com.velvitor.gongchengfuwu.fileprovider", open.data!!.authority)
        assertEquals("高层住宅土建施工方案.pdf", open.data!!.lastPathSegment)

        // the download button runs the check again and starts a new download
        idleFor(1000)
        act.findViewById<View>(R.id.btnDownload)!!.performClick()
        waitUntil("second download") { dm.requestCount == 2 }
        shadowOf(dm.getRequest(1)).status = DownloadManager.STATUS_FAILED
    }

    /** A paid document that was not bought is refused with the server's message and nothing is downloaded. */
    @Test
    fun paidDocumentNotBoughtIsRefused() {
        login()
        val (_, dm) = start(8)
        waitForToast("该文档为付费文档，请购买后下载")
        assertEquals(0, dm.requestCount)
    }
}
