/*
 * Holds the shared-preference key names. AI_CONTROL is written in Application.onCreate with the AI
 * control result fetched at startup.
 */
package com.velvitor.gongchengfuwu.common

class SharedPreferencesKey {

    companion object {
        const val JUMP_VERSION: String = "jumpVersion"

        const val USER_TOKEN: String = "userToken"
        const val AI_CONTROL: String = "aiControl"

        const val SHOW_DIALOG_TIME: String = "showDialogTime"

        const val USER_AVATAR = "userAvatar"
        const val CODE = "code"

        const val FIRST_LAUNCH = "firstLaunch"

        const val MORE_ICON = "more_icon"
    }
}
