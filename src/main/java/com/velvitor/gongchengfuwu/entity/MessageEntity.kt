package com.velvitor.gongchengfuwu.entity

/**
 * One chat row. type: -1 header, 0 own question, 1 answer, 2 footer.
 * status: 0 waiting, 1 streaming, 2 finished. time is epoch milliseconds.
 */
class MessageEntity(
    val question: String,
    var content: String,
    val type: Int,
    var status: Int,
    val time: Long = System.currentTimeMillis()
) {
    constructor(content: String, type: Int, time: Long = System.currentTimeMillis()) : this("", content, type, 2, time)
}
