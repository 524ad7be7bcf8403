/*
 * Holds payment parameters that Gson fills from JSON (packageValue comes from the key package) and
 * that travel between screens as a Parcelable. Response wraps one in a code, message and result
 * envelope.
 */
package com.velvitor.gongchengfuwu.wxapi

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Payment parameters: body is the Alipay order string, the rest is a WeChat Pay request.
 */
class PayEntity(
    val body: String = "",
    val appid: String? = null,
    val partnerid: String? = null,
    val prepayid: String? = null,
    @field:SerializedName("package") val packageValue: String? = null,
    val noncestr: String? = null,
    val timestamp: String? = null,
    val sign: String? = null
) : Parcelable {

    /**
     * Fields are read in exactly the order writeToParcel writes them; the fallback keeps body
     * non-null for its type.
     */
    constructor(p: Parcel) : this(
        p.readString() ?: "", p.readString(), p.readString(), p.readString(), p.readString(), p.readString(),
        p.readString(), p.readString()
    )

    /**
     * This write order is the parcel format, so any change here must be made in the Parcel
     * constructor too.
     */
    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(body)
        p.writeString(appid)
        p.writeString(partnerid)
        p.writeString(prepayid)
        p.writeString(packageValue)
        p.writeString(noncestr)
        p.writeString(timestamp)
        p.writeString(sign)
    }

    override fun describeContents() = 0

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field the platform looks up
     * to rebuild it from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<PayEntity> {
        override fun createFromParcel(p: Parcel) = PayEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<PayEntity>(size)
    }

    /**
     * Every parameter has a default, so Response() and PayEntity() can both be built without
     * arguments.
     */
    class Response(val code: Int = 0, val msg: String = "", val result: PayEntity = PayEntity())
}
