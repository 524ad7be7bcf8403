package com.velvitor.gongchengfuwu.http

import java.net.URL

object NetUtil {

    /**
     * 网络图片转byte. Blocking, so call it off the main thread; null when the download fails.
     */
    fun imgPathBytes(url: String): ByteArray? {
        return try {
            URL(url).readBytes()
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
}
