/*
 * A configuration name; its nested reply always carries one instance.
 */
package com.velvitor.gongchengfuwu.entity.ai

class AiConfigEntity(val name: String? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: AiConfigEntity = AiConfigEntity())
}
