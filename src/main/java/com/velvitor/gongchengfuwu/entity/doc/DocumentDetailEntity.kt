/*
 * The full record of one document, made Parcelable so one screen can hand it to another whole; its
 * reply wraps a single instance that defaults to empty fields.
 */
package com.velvitor.gongchengfuwu.entity.doc

import android.os.Parcel
import android.os.Parcelable

/**
 * free 0 means free, isPay 0 not bought, collect 1 collected. showUrlSuffix "pdf" means a paged
 * preview; listUrl is the share cover.
 */
class DocumentDetailEntity(
    val id: String? = null,
    val title: String = "",
    val description: String = "",
    val secTitle: String? = null,
    val suffix: String? = null,
    val docPage: Int? = null,
    val showUrl: String = "",
    val showUrlSuffix: String? = null,
    val free: Int? = null,
    val isPay: Int? = null,
    val price: String? = null,
    val collect: Int? = null,
    val listUrl: String? = null
) : Parcelable {

    /**
     * Arguments follow writeToParcel's order field by field; the Int fields use readValue so that
     * null survives, and title, description and showUrl turn a read null into "" to fit their
     * non-null types.
     */
    constructor(p: Parcel) : this(
        p.readString(), p.readString() ?: "", p.readString() ?: "", p.readString(), p.readString(),
        p.readValue(null) as Int?, p.readString() ?: "", p.readString(), p.readValue(null) as Int?,
        p.readValue(null) as Int?, p.readString(), p.readValue(null) as Int?, p.readString()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(id)
        p.writeString(title)
        p.writeString(description)
        p.writeString(secTitle)
        p.writeString(suffix)
        // writeValue tags the value with its type, which lets a null Int field round-trip where
        // writeInt could not.
        p.writeValue(docPage)
        p.writeString(showUrl)
        p.writeString(showUrlSuffix)
        p.writeValue(free)
        p.writeValue(isPay)
        p.writeString(price)
        p.writeValue(collect)
        p.writeString(listUrl)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<DocumentDetailEntity> {
        override fun createFromParcel(p: Parcel) = DocumentDetailEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<DocumentDetailEntity>(size)
    }

    /**
     * result defaults to a fresh empty instance, so it is never null.
     */
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: DocumentDetailEntity = DocumentDetailEntity())
}
