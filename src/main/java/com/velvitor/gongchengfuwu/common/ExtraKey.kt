/*
 * Holds the Intent extra key names and a request code that screens share to pass documents and
 * general data between them.
 */
package com.velvitor.gongchengfuwu.common

class ExtraKey {
    companion object {
        const val KEY_EXTRA_DOC = "key_extra_doc"

        const val KEY_EXTRA_GENERAL_DATA = "key_extra_general_data"
        const val KEY_EXTRA_GENERAL_TYPE = "key_extra_general_type"
        const val KEY_EXTRA_GENERAL_NAME = "key_extra_general_name"
        const val KEY_EXTRA_GENERAL_ID = "key_extra_general_id"

        const val KEY_GENERAL_REQUEST_CODE = 3685
    }
}
