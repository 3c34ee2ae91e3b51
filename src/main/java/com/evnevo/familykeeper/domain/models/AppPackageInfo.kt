package com.evnevo.familykeeper.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * An app of the child's device, decrypted from the app's info. name is the app's shown name.
 */
data class AppPackageInfo(
    @SerializedName("name")
    val name: String? = null
) : Parcelable {

    val appName: String?
        get() = name

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AppPackageInfo> = object : Parcelable.Creator<AppPackageInfo> {
            override fun createFromParcel(parcel: Parcel) = AppPackageInfo(parcel.readString())
            override fun newArray(size: Int): Array<AppPackageInfo?> = arrayOfNulls(size)
        }
    }
}
