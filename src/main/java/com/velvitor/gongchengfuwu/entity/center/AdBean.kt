/*
 * An ad record, made Parcelable so it can travel in an Intent or Bundle; its reply wrappers carry
 * either a list of ads or a single ad.
 */
package com.velvitor.gongchengfuwu.entity.center

import android.os.Parcel
import android.os.Parcelable

/**
 * An ad. popStatus "0" shows the pop-up; module "3" opens the activity page operateId/actType.
 */
class AdBean(
    val image: String? = null,
    val module: String? = null,
    val operateId: String? = null,
    val actType: String? = null,
    val popStatus: String? = null
) : Parcelable {

    /**
     * Reads the five strings in exactly writeToParcel's order; moving any read or write would
     * silently swap fields without an error.
     */
    constructor(p: Parcel) : this(p.readString(), p.readString(), p.readString(), p.readString(), p.readString())

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(image)
        p.writeString(module)
        p.writeString(operateId)
        p.writeString(actType)
        p.writeString(popStatus)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AdBean> {
        override fun createFromParcel(p: Parcel) = AdBean(p)
        override fun newArray(size: Int) = arrayOfNulls<AdBean>(size)
    }

    /**
     * ResultEntity holds a list of ads and ObjectEntity holds a single ad; both leave result null
     * when the reply has none.
     */
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: List<AdBean>? = null)
    class ObjectEntity(val code: Int = 0, val msg: String = "", val result: AdBean? = null)
}
