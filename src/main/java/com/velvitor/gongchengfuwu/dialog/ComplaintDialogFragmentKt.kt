package com.velvitor.gongchengfuwu.dialog

/**
 * Same string as the argument key used by newInstance and onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
