@file:JvmName("Index4FragmentKt")

package com.velvitor.gongchengfuwu.fragment

/**
 * Private to this file, so no other file can use these keys through these names.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
