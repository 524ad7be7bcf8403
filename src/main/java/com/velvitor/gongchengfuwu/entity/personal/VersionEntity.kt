package com.velvitor.gongchengfuwu.entity.personal

/**
 * The newest app version; url is the APK's file name, isUpdate 0 lets the user skip it.
 */
class VersionEntity(
    val versionNo: Int? = null,
    val versionNum: String? = null,
    val url: String? = null,
    val remark: String? = null,
    val isUpdate: Int? = null
) {
    class SingleResponse(val code: Int = 0, val data: VersionEntity? = null)
}
