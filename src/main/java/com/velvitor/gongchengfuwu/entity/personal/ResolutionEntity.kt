/*
 * A latitude and longitude pair, kept as strings, in one non-null result.
 */
package com.velvitor.gongchengfuwu.entity.personal

class ResolutionEntity(val lat: String? = null, val lng: String? = null) {
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: ResolutionEntity = ResolutionEntity())
}
