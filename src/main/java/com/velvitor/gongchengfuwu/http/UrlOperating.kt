/*
 * Turns file names from the server into full URLs and downloads files through the system
 * DownloadManager. The image and video builders put MethodControl's base URL in front of relative
 * names. Anything that already starts with http, in any case, is returned unchanged. downloadFile
 * requests storage permission before it queues the download, which carries the saved user token.
 */
package com.velvitor.gongchengfuwu.http

import android.Manifest
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.hjq.permissions.XXPermissions
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.http.method.MethodControl
import com.velvitor.netbasic.utils.SPUtils

object UrlOperating {

    /**
     * 获取图片完整路径
     */
    fun getImageUrl(suffix: String?): String {
        // Null or empty input gives an empty string, so the !! below only sees non-empty text. For
        // example, "a.png" becomes baseUrl + "/common/file/download?name=a.png", with the name
        // appended as is and not encoded.
        if (TextUtils.isEmpty(suffix)) return ""
        val lowCase = suffix!!.lowercase()
        if (lowCase.startsWith("http")) {
            return suffix
        }
        return "${MethodControl.getInstance().url.baseUrl}/common/file/download?name=${suffix}"
    }

    /**
     * 获取视频完整路径
     */
    fun getVideoUrl(suffix: String?): String {
        if (TextUtils.isEmpty(suffix)) return ""
        val lowCase = suffix!!.lowercase()
        if (lowCase.startsWith("http")) {
            return suffix
        }
        return "${MethodControl.getInstance().url.baseUrl}/common/file/download-video?name=${suffix}"
    }


    /**
     * 获取H5完整路径
     */
    fun getH5Url(suffix: String?): String {
        if (TextUtils.isEmpty(suffix)) return ""
        val lowCase = suffix!!.lowercase()
        if (lowCase.startsWith("http")) {
            return suffix
        }
        // A name not starting with http yields an empty string, the same as null input.
        return ""
    }

    /**
     * 下载文件
     */
    fun downloadFile(context: FragmentActivity, url: String, fileName: String) {
        if (TextUtils.isEmpty(url)) return
        XXPermissions.with(context)
                .permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .request { permissions, allGranted ->
                    try {
                        // If building or queuing the request throws, the catch opens the same URL
                        // through a browsable VIEW intent instead.
                        val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager?
                        val downloadUri = Uri.parse(url)
                        val request = DownloadManager.Request(downloadUri)
                        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI)
                        // The file is saved in the public Downloads folder under fileName, which
                        // is also used as the notification title.
                        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
                        // The stored token, or an empty string if none is saved, is sent in a
                        // user-token header.
                        val token = SPUtils.get(SharedPreferencesKey.USER_TOKEN, "") as String
                        request.addRequestHeader("user-token", token)

                        request.allowScanningByMediaScanner()
                        request.setVisibleInDownloadsUi(true)
                        request.setTitle(fileName)
                        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                        // If the DownloadManager is null, the enqueue is skipped with no error.
                        downloadManager?.enqueue(request)

                    } catch (e: Exception) {
                        e.printStackTrace()
                        val intent = Intent()
                        intent.action = "android.intent.action.VIEW"
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.data = Uri.parse(url)
                        context.startActivity(intent)
                    }

                }

    }


}
