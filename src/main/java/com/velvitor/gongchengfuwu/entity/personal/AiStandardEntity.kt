package com.velvitor.gongchengfuwu.entity.personal

/**
 * A membership price; amtType "1" month, "2" quarter, "3" year.
 */
class AiStandardEntity(val id: String = "", val amt: String? = null, val amtType: String? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: List<AiStandardEntity>? = null)
}
