/*
 * Checks the server for a build newer than the installed one and offers it through an
 * UpdateDialog. The update is either skippable or forced. checkVersion is a default interface
 * method, so any implementing class gets it without overriding. Control runs from reading the
 * installed version code, to an asynchronous PersonalDao request, to a version comparison, and
 * then to building a download builder. After that a dialog is shown, a storage permission is
 * requested, and the download starts only once that permission is granted. The builder is captured
 * by the dialog's click listeners. A skipped version is remembered in shared preferences under
 * JUMP_VERSION.
 */
package com.velvitor.gongchengfuwu

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import com.allenliu.versionchecklib.v2.AllenVersionChecker
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder
import com.allenliu.versionchecklib.v2.builder.UIData
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.velvitor.basic.utils.ControlUtils
import com.velvitor.gongchengfuwu.common.SharedPreferencesKey
import com.velvitor.gongchengfuwu.dialog.UpdateDialog
import com.velvitor.gongchengfuwu.entity.personal.VersionEntity
import com.velvitor.gongchengfuwu.http.UrlOperating
import com.velvitor.gongchengfuwu.http.dao.PersonalDao
import com.velvitor.gongchengfuwu.http.status.StatusCode
import com.velvitor.netbasic.callback.RCallBack

interface Update {
    /**
     * 检测版本更新
     */
    fun checkVersion(context: Context,clickCheck:Boolean =false) {
        // The installed package's info supplies both the version code sent to the server and the
        // base for comparing it.
        val packageManager: PackageManager = context.getPackageManager()
        val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
        val versionCode: Long
        // From Android P onward longVersionCode is read as a Long. Older releases only have the
        // int versionCode, which is widened here so both paths compare the same type.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            versionCode = packageInfo.longVersionCode
        } else {
            versionCode = packageInfo.versionCode.toLong()
        }
        // The builder stays null until a newer version is found. The permission callbacks use it
        // with !!, which works because they are only attached after the builder is assigned.
        var manager: DownloadBuilder? = null
        // The request is asynchronous, so every later step runs inside these callbacks rather than
        // after this call returns.
        PersonalDao.getInstance()
            .getAppVersion(versionCode.toString(), object : RCallBack<VersionEntity.SingleResponse>() {
                override fun onSuccess(responseBody: VersionEntity.SingleResponse) {
                    // A non-success code or a null data object ends the check silently, with no
                    // dialog and no log.
                    if (responseBody.code == StatusCode.HTTP_REQUEST_SUCCESS) {
                        val oldVersionName = packageInfo.versionName
                        if (responseBody.data != null) {
                            val versionNo = responseBody.data!!.versionNo
                            // A null versionNo counts as 0. For example, installed 12 and server
                            // 13 gives 13 > 12, so a dialog follows, while server 12 gives
                            // nothing.
                            if ((versionNo ?: 0) > versionCode) {
                                val url = UrlOperating.getImageUrl(responseBody.data!!.url)
                                val remark = responseBody.data!!.remark
                                val data = UIData.create()
                                data.setTitle("版本更新")
                                data.setDownloadUrl(url)
                                data.setContent(remark)
                                // downloadOnly builds the download from the UIData without
                                // starting it. The download only begins when executeMission is
                                // called in a permission callback.
                                manager =
                                    AllenVersionChecker.getInstance().downloadOnly(data)

                                // isUpdate equal to 0 gives the skippable dialog, and any other
                                // value falls through to the forced dialog.
                                when (responseBody.data!!.isUpdate) {
                                    0 -> {
                                        //跳过不更新
                                        val dialog = UpdateDialog(context)
                                        dialog.dialogTitle.text = "版本更新"
                                        dialog.dialogContent.text = remark
                                        dialog.tvVersion.text =
                                            "新版本: " + responseBody.data!!.versionNum
                                        dialog.dialogUpdate.text = "立即更新"
                                        dialog.dialogUpdate.setOnClickListener {
                                            // The permission is requested on every tap of the
                                            // update button, and the download is configured and
                                            // started only from onGranted.
                                            XXPermissions.with(context)
                                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                                .request(object : OnPermissionCallback {
                                                    override fun onGranted(
                                                        granted: List<String>,
                                                        all: Boolean
                                                    ) {
                                                        // Before executeMission starts the download with the
                                                        // given context, these calls set direct download to
                                                        // true, the download notification to false, and the
                                                        // downloading and failure dialogs to true.
                                                        manager!!.setDirectDownload(true)
                                                        manager!!.setShowNotification(false) //下载时是否显示通知
                                                        manager!!.setShowDownloadingDialog(true) //是否显示下载中对话框
                                                        manager!!.setShowDownloadFailDialog(true) //是否显示下载失败对话框
                                                        manager!!.executeMission(context)
                                                        // Only the skippable dialog is dismissed after the
                                                        // grant.
                                                        dialog.dismiss()
                                                    }

                                                    override fun onDenied(
                                                        denied: List<String>,
                                                        never: Boolean
                                                    ) {
                                                        // If the denial is not permanent, nothing happens
                                                        // and the dialog stays open, so the user can tap
                                                        // again to be asked anew.
                                                        if (never) {
                                                            // 如果用户勾选了不再询问的选项，被永久拒绝授权，那么就跳转到权限设置页
                                                            XXPermissions.startPermissionActivity(
                                                                context,
                                                                denied
                                                            )
                                                        }
                                                    }
                                                })
                                        }
                                        // Dismissing through back is allowed but, unlike the
                                        // cancel button, does not record the version as skipped,
                                        // so the dialog returns on the next check.
                                        dialog.setCancelable(true)
                                        dialog.dialogCancel.setOnClickListener {
                                            dialog.dismiss()
                                            // The cancel button stores the offered versionNo as
                                            // the skipped version.
                                            ControlUtils.saveIntSharedPreferences(
                                                SharedPreferencesKey.JUMP_VERSION,
                                                responseBody.data!!.versionNo!!
                                            )
                                        }
                                        // If a version is skipped, automatic checks stop showing
                                        // it but a user-started check still does. For example,
                                        // stored 13 and offered 13 with clickCheck false hides the
                                        // dialog, clickCheck true shows it, and an offered 14
                                        // always shows it.
                                        val jumpVersion =
                                            ControlUtils.getIntSharedPreferences(SharedPreferencesKey.JUMP_VERSION)
                                        if (responseBody.data!!.versionNo == null || jumpVersion != responseBody.data!!.versionNo || clickCheck) {
                                            dialog.show()
                                        }
                                    }
                                    else -> {
                                        val dialog = UpdateDialog(context)
                                        dialog.dialogTitle.text = "版本更新"
                                        // The forced dialog hides its cancel button, leaving
                                        // update as the only action.
                                        dialog.dialogCancel.visibility = View.GONE
                                        dialog.dialogContent.text = remark
                                        dialog.tvVersion.text =
                                            "新版本: " + responseBody.data!!.versionNum
                                        dialog.dialogUpdate.text = "立即更新"
                                        dialog.dialogUpdate.setOnClickListener {

                                            XXPermissions.with(context)
                                                .permission("android.permission.WRITE_EXTERNAL_STORAGE")
                                                .request(object : OnPermissionCallback {
                                                    override fun onGranted(
                                                        granted: List<String>,
                                                        all: Boolean
                                                    ) {
                                                        manager!!.setDirectDownload(true)
                                                        manager!!.setShowNotification(false) //下载时是否显示通知
                                                        manager!!.setShowDownloadingDialog(true) //是否显示下载中对话框
                                                        manager!!.setShowDownloadFailDialog(true) //是否显示下载失败对话框
                                                        manager!!.executeMission(context)
                                                    }

                                                    override fun onDenied(
                                                        denied: List<String>,
                                                        never: Boolean
                                                    ) {
                                                        if (never) {
                                                            // 如果用户勾选了不再询问的选项，被永久拒绝授权，那么就跳转到权限设置页
                                                            XXPermissions.startPermissionActivity(
                                                                context,
                                                                denied
                                                            )
                                                        }
                                                    }
                                                })


                                        }
                                        // Not cancellable, and never dismissed in onGranted, so
                                        // the forced dialog stays up even while the download runs.
                                        dialog.setCancelable(false)
                                        dialog.show()
                                    }
                                }
                            }
                        }
                    }
                }

                // Network or parsing failures are only printed, so the caller gets no result and
                // sees no dialog.
                override fun onError(e: Throwable) {
                    e.printStackTrace()
                }
            })
    }
}
