@file:JvmName("Index3FragmentKt")

package com.velvitor.gongchengfuwu.fragment

/**
 * Private to this file. The fragment uses the same keys as literals, so the two must stay equal.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
