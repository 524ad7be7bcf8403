/*
 * The user's own enterprise record, delivered as a single-object reply; the four image fields
 * default to "" while the text fields default to null.
 */
package com.velvitor.gongchengfuwu.entity.enterprise

/**
 * An own enterprise as submitted; the image fields hold uploaded file names.
 */
class MyEnterpriseEntity(
    val name: String? = null,
    val area: String? = null,
    val address: String? = null,
    val coTypeName: String? = null,
    val coTypeId: String? = null,
    val business: String? = null,
    val person: String? = null,
    val phone: String? = null,
    val brief: String? = null,
    val logo: String = "",
    val image: String = "",
    val license: String = "",
    val authBookStamp: String = ""
) {
    /**
     * result is never null; it defaults to an empty record.
     */
    class DetailEntity(val code: Int = 0, val msg: String = "", val result: MyEnterpriseEntity = MyEnterpriseEntity())
}
