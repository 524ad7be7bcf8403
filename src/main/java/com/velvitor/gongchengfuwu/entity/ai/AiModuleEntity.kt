/*
 * A selectable module that may hold child modules to any depth, made Parcelable so a whole tree
 * can be passed between Android components.
 */
package com.velvitor.gongchengfuwu.entity.ai

import android.os.Parcel
import android.os.Parcelable

class AiModuleEntity(
    var id: Int? = null,
    var name: String? = null,
    var icon: String? = null,
    var isSelected: Boolean = false,
    var children: MutableList<AiModuleEntity>? = null
) : Parcelable {

    /**
     * Reads fields in writeToParcel's order; readValue brings a null id back as null, and
     * createTypedArrayList returns null when a null children list was written.
     */
    constructor(p: Parcel) : this(
        p.readValue(null) as Int?, p.readString(), p.readString(), p.readInt() != 0, p.createTypedArrayList(CREATOR)
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeValue(id)
        p.writeString(name)
        p.writeString(icon)
        p.writeInt(if (isSelected) 1 else 0)
        // writeTypedList writes each child through its own writeToParcel, so nested children are
        // written one level at a time.
        p.writeTypedList(children)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<AiModuleEntity> {
        override fun createFromParcel(p: Parcel) = AiModuleEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<AiModuleEntity>(size)
    }

    class ResultEntity(val code: Int = 0, val msg: String = "", val result: List<AiModuleEntity>? = null)
}
