/*
 * Shows a document's title and preview image and downloads the document through the system
 * DownloadManager, opening the file once it finishes. The document id arrives as an intent extra.
 * Each successful detail request fills the name label and preview, then runs the download check,
 * whose returned uuid builds the download URL. The enqueued download id is polled every 100 ms by
 * a Timer, which updates the progress label on the UI thread and stops on success or failure. A
 * second path, behind a storage permission request, streams the response body to the Downloads
 * folder on a worker thread.
 */
package com.velvitor.gongchengfuwu.activity

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.util.Log
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.velvitor.basic.abstrakt.PortraitActivity
import com.velvitor.basic.glide.GlideLoadUtils
import com.velvitor.basic.utils.RxViewNoDoubleClickUtils
import com.velvitor.gongchengfuwu.common.ExtraKey
import com.velvitor.gongchengfuwu.databinding.ActivityDownloadBinding
import com.velvitor.gongchengfuwu.entity.doc.DocumentDetailEntity
import com.velvitor.gongchengfuwu.entity.doc.PdfPreviewEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.DocumentDao
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.gongchengfuwu.http.method.MethodName
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.gongchengfuwu.util.OpenFileUtil
import com.velvitor.gongchengfuwu.util.OperateFile
import com.velvitor.netbasic.callback.RCallBack
import com.velvitor.netbasic.entity.BaseBean
import com.velvitor.netbasic.utils.JsonParseUtils
import okhttp3.ResponseBody
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * Screen is started through actionStart, which supplies the document id that every request here
 * depends on.
 */
class DownloadActivity : PortraitActivity() {

    lateinit var binding: ActivityDownloadBinding

    /**
     * Set in downloadFile and read by checkStatus, so checkStatus must only run after a download
     * has been enqueued.
     */
    private var downloadManager: DownloadManager? = null

    /**
     * Null means no polling is active; the success and failure branches reset it to null so a
     * later download can start a fresh timer.
     */
    var timer: Timer?=null

    private var docId = ""
    companion object {
        /**
         * Puts the id under the same extra key that initPresenter and getPdfImage read back.
         */
        fun actionStart(activity: Context, docId: String) {
            val intent = Intent(activity, DownloadActivity::class.java)
            intent.putExtra(ExtraKey.KEY_EXTRA_GENERAL_ID, docId)
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDownloadBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // initPresenter must run before initData, because getDocumentDetail sends docId with its
        // request.
        initPresenter()
        initView()
        initData()
    }

    override fun initPresenter() {
        docId = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID).toString()
    }


    override fun initView() {
        // Each click repeats the whole chain from the detail request, so every click that gets
        // through enqueues another download.
        RxViewNoDoubleClickUtils.preventRepeatedClick(binding.btnDownload) {
            getDocumentDetail()
        }
    }

    override fun initData() {
        getDocumentDetail()
    }

    /**
     * 下载校验，通过后按返回的uuid下载文档
     */
    private fun downloadCheck() {
        DocumentDao.getInstance().downloadCheck(docId, object : RCallBack<BaseBean>() {
            override fun onSuccess(baseBean: BaseBean) {
                // On code 0 the msg field carries the uuid rather than a message; any other code
                // shows msg as a toast.
                if (baseBean.code == 0) {
                    downloadDocumentBySystem(baseBean.msg)
                } else {
                    toastMessageShort(baseBean.msg)
                }
            }

            override fun onError(e: Throwable) {
                e.printStackTrace()
            }

        })
    }

    private fun downloadDocumentBySystem(uuid: String) {
        // The uuid is formatted into the DOWNLOAD_DOCUMENT_2 path template and appended to the
        // configured base URL.
        val downloadUrl = MethodControl.getInstance().url.baseUrl + String.format(MethodName.DOWNLOAD_DOCUMENT_2, uuid)
        downloadFile(downloadUrl, documentFileName())
    }

    private fun documentFileName(): String {
        // Joins the displayed title and the suffix stored in the label's tag, and turns slashes
        // into underscores so the name is a single file name, e.g. title "a/b" with tag "pdf"
        // gives "a_b.pdf".
        return "${binding.tvName.text}.${binding.tvName.tag}".replace('/', '_').replace('\\', '_')
    }

    private fun downloadFile(url: String, fileName: String) {
        downloadManager = getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
        val resource = Uri.parse(url)
        val request = DownloadManager.Request(resource)
        //下载类型
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
        //下载文件放置的目录
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        request.allowScanningByMediaScanner()
        //显示下载ui
        request.setVisibleInDownloadsUi(true)
        //设置标题
        request.setTitle(fileName)
        //下载中及完成后显示通知
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        // The id returned by enqueue is what checkStatus filters its query on.
        val id = downloadManager?.enqueue(request)
        Log.d("TAG", "downloadFile: $id")
        startTimer(id!!)
    }

    /**
     * Creates a timer only when none exists, so calling it again while polling keeps the single
     * existing timer.
     */
    private fun startTimer(id: Long) {
        if (timer == null) {
            timer = Timer()
            timer?.schedule(object : TimerTask() {
                // TimerTask runs on the timer's background thread, so the status check is posted
                // to the UI thread because it writes to views.
                override fun run() { runOnUiThread { checkStatus(id) } }
            }, 100, 100)
        }
    }

    private fun checkStatus(id: Long) {
        val query = DownloadManager.Query()
        query.setFilterById(id)
        // Filtering by one id yields at most one row, so only the first row is inspected.
        val cursor = downloadManager!!.query(query)
        if (cursor == null) {
            binding.tvProgress.text = "文件下载失败...100%"
            timer?.cancel()
            return
        }
        if (cursor.moveToFirst()) {
            // Paused and pending states change nothing on screen; only running, successful and
            // failed states update the label or the timer.
            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                DownloadManager.STATUS_PAUSED -> Log.e("tag", "STATUS_PAUSED +4")
                DownloadManager.STATUS_PENDING -> {
                    Log.e("tag", "STATUS_PENDING +1")
                    startTimer(id)
                }
                DownloadManager.STATUS_RUNNING -> {
                    val downloaded: Long = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR)).toLong()
                    val totalSize: Int = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                    // Multiplying before dividing keeps integer precision: 512000 of 2048000 bytes
                    // gives 51200000 / 2048000 = 25; dividing first would give 0.
                    // An unknown (-1) or zero size shows 0 until the size is known.
                    val progress = if (totalSize > 0) downloaded * 100 / totalSize else 0L
                    binding.tvProgress.text = "文件下载中..." + progress.toInt() + "%"
                    Log.e("tag", "STATUS_PENDING  bytesAndStatus = $progress")
                }
                DownloadManager.STATUS_SUCCESSFUL -> {
                    binding.tvProgress.text = "文件下载完成...100%"
                    val downLoadPath: String
                    // Above API 23 the local path is taken from the local URI column (an empty
                    // path if it is null), otherwise from the local filename column.
                    downLoadPath = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
                        val local = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))
                        if (local != null) Uri.parse(local).path!! else ""
                    } else {
                        cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME))
                    }
                    // Polling stops before the file is opened, so a later tick cannot handle the
                    // finished download a second time.
                    timer?.cancel()
                    timer = null
                    cursor.close()
                    Log.e("tag", "STATUS_SUCCESSFUL +8,id=$id")
                    OpenFileUtil.openFile(this,File(downLoadPath))
                }
                DownloadManager.STATUS_FAILED -> {
                    Log.e("tag", "STATUS_FAILED +16")
                    timer?.cancel()
                    timer = null
                    cursor.close()
                }
            }
        }
        // Closes the cursor of a poll that ends in no final status (closing twice is harmless).
        cursor.close()
    }

    /**
     * Cancelling here stops ticks that would otherwise post view updates after the screen is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        timer?.cancel()
    }

    /**
     * Asks for write-storage permission first; the document is fetched only from onGranted.
     */
    private fun downloadDocument(uuid: String) {
        XXPermissions.with(this)
            .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                    val downloadPath = Environment.getExternalStoragePublicDirectory(
                        Environment.DIRECTORY_DOWNLOADS).absolutePath
                    DocumentDao.getInstance().downloadDocument(uuid, object : RCallBack<ResponseBody>() {
                        override fun onSuccess(responseBody: ResponseBody) {
                            try {
                                val json = responseBody.string()
                                // Only a body containing braces is parsed as a status object; a
                                // nonzero code there shows its message and stops before any file
                                // is written.
                                if (json.contains("{") && json.contains("}")) {
                                    val baseBean = JsonParseUtils.json2t(json, BaseBean::class.java, false)
                                    if (baseBean.code != 0) {
                                        toastMessageShort(baseBean.msg)
                                        return
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                            val fileName = documentFileName()
                            // Writing to disk runs off the main thread, and the progress callback
                            // posts each percentage back to the UI thread.
                            val thread = Thread {
                                val writtenToDisk = OperateFile.writeResponseBodyToDisk(responseBody, downloadPath, fileName
                                ) { progress -> runOnUiThread { binding.tvProgress.text = "文件正在下载中..." + progress + "%" } }
                                // The label and the file opener are used only when the write
                                // reports success.
                                if (writtenToDisk) {
                                    val file = File(downloadPath, fileName)
                                    val path = file.path
                                    runOnUiThread {
                                        binding.tvProgress.text = "下载完成:$path"
                                        OpenFileUtil.openFile(this@DownloadActivity, file)
                                    }
                                }
                            }
                            thread.start()
                        }

                        override fun onError(e: Throwable) {
                            e.printStackTrace()
                        }
                    })
                }

                override fun onDenied(permissions: MutableList<String>, doNotAskAgain: Boolean) {
                    // When the user has chosen not to be asked again, the permission settings page
                    // is opened instead of staying silent.
                    if (doNotAskAgain) {
                        XXPermissions.startPermissionActivity(this@DownloadActivity, permissions)
                    }
                }
            })
    }

    private fun getDocumentDetail() {
        DocumentDao.getInstance().getDocumentDetail(docId,
            object : RCallBack<DocumentDetailEntity.ResultEntity>() {
                override fun onSuccess(resultEntity: DocumentDetailEntity.ResultEntity) {
                    // A non-success status shows its message and skips the preview and the
                    // download check.
                    if(resultEntity.code == StatusCode.HTTP_REQUEST_SUCCESS){
                        val result = resultEntity.result
                        binding.tvName.text = result?.title
                        // The suffix is stored in the tag so documentFileName can build the file
                        // extension later.
                        binding.tvName.tag = result.suffix
                        // A pdf preview needs a separate request for page images, while other
                        // types load showUrl straight into the image view.
                        if (result.showUrlSuffix == "pdf"){
                            getPdfImage()
                        }else{
                            GlideLoadUtils.imageIntoImageView(this@DownloadActivity, UrlOperating.getImageUrl(result.showUrl), binding.ivPreview)
                        }
                        // Runs whichever preview branch was taken, so the download starts without
                        // waiting for the preview image.
                        downloadCheck()
                    }else{
                        toastMessageShort(resultEntity.msg)
                    }
                }

                override fun onError(e: Throwable) {

                }

            })
    }

    private fun getPdfImage() {
        // Reads the id from the intent again rather than using the docId field.
        val docId = intent.getStringExtra(ExtraKey.KEY_EXTRA_GENERAL_ID)
        DocumentDao.getInstance().getPdfImage(docId,"","","1","","11",
            object : RCallBack<PdfPreviewEntity.ResultEntity>() {
                override fun onSuccess(pdfPreviewEntity: PdfPreviewEntity.ResultEntity) {
                    closeProgressDialog()
                    if (pdfPreviewEntity.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val list = pdfPreviewEntity.result.list
                        if(list!=null && list.size>0){
                            // Only the first image in the returned list is shown, and an empty or
                            // null list leaves the preview unchanged.
                            val imgItemPdf = list[0]
                            GlideLoadUtils.imageIntoImageView(this@DownloadActivity, UrlOperating.getImageUrl(imgItemPdf.url),binding.ivPreview)
                        }
                    } else {
                        toastMessageLong(pdfPreviewEntity.msg)
                    }
                }

                override fun onError(e: Throwable) { }
            })
    }
}
