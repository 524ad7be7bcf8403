package com.velvitor.gongchengfuwu.dialog

/**
 * Same string as the "param1" key that the other dialogs use for arguments.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
