package com.velvitor.gongchengfuwu.entity

/**
 * Reply whose result is a single value, such as a phone number, a file name or a switch.
 */
class ResultEntity(val code: Int = 0, val msg: String = "", val result: String = "")
