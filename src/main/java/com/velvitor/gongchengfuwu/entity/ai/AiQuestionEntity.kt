/*
 * A question with an id; its reply delivers a nullable list of them.
 */
package com.velvitor.gongchengfuwu.entity.ai

class AiQuestionEntity(val id: Int = 0, val question: String = "") {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: List<AiQuestionEntity>? = null)
}
