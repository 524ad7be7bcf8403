/*
 * Callback that receives a download's URL together with an integer state and a progress value.
 */
package com.velvitor.gongchengfuwu.util.download

interface DownLoadApkListener {
    fun call(url: String, state: Int, progress: Int)
}
