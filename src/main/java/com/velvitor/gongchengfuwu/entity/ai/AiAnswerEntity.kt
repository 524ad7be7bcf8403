/*
 * Reply envelope holding only a status code and a message, with no result.
 */
package com.velvitor.gongchengfuwu.entity.ai

class AiAnswerEntity(val code: Int = 0, val msg: String = "")
