/*
 * The user profile, made Parcelable so it can be passed between screens; its reply wraps one
 * profile that defaults to empty strings and nulls.
 */
package com.velvitor.gongchengfuwu.entity.personal

import android.os.Parcel
import android.os.Parcelable

/**
 * code is the user's invite code; sex "1" male.
 */
class UserInfoEntity(
    val code: String = "",
    val avatar: String = "",
    val nickname: String? = null,
    val member: Int? = null,
    val expTime: String? = null,
    val mobile: String? = null,
    val birthday: String? = null,
    val sex: String? = null
) : Parcelable {

    /**
     * Fields are read in writeToParcel's order; code and avatar turn a read null into "", and
     * member uses readValue so that a null comes back as null.
     */
    constructor(p: Parcel) : this(
        p.readString() ?: "", p.readString() ?: "", p.readString(), p.readValue(null) as Int?,
        p.readString(), p.readString(), p.readString(), p.readString()
    )

    override fun writeToParcel(p: Parcel, flags: Int) {
        p.writeString(code)
        p.writeString(avatar)
        p.writeString(nickname)
        p.writeValue(member)
        p.writeString(expTime)
        p.writeString(mobile)
        p.writeString(birthday)
        p.writeString(sex)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<UserInfoEntity> {
        override fun createFromParcel(p: Parcel) = UserInfoEntity(p)
        override fun newArray(size: Int) = arrayOfNulls<UserInfoEntity>(size)
    }

    /**
     * result is never null, so a reply without data yields an empty profile.
     */
    class ResultEntity(val code: Int = 0, val msg: String = "", val result: UserInfoEntity = UserInfoEntity())
}
