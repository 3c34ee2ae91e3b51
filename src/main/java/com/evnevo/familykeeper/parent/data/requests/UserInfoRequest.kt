/*
 * Holds children, language and timezone for a user info request, which Gson serializes and which
 * is parcelled by hand as a presence flag for the children list, its size, each Child record, then
 * the two strings, all read back in the same order.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.parent.data.responses.Child

data class UserInfoRequest(
    @SerializedName("children")
    var children: List<Child>? = null,
    @SerializedName("language")
    var language: String? = null,
    @SerializedName("timezone")
    var timezone: String? = null
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.run {
            // A 0 flag marks a null list, so it comes back as null rather than empty; for example,
            // two children write 1, then 2, then both Child records.
            when (children) {
                null -> writeInt(0)
                else -> {
                    writeInt(1)
                    writeInt(children!!.size)
                    for (item in children!!) {
                        item.writeToParcel(out, flags)
                    }
                }
            }
            writeString(language)
            writeString(timezone)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<UserInfoRequest> = UserInfoRequestCreator()
    }


    class UserInfoRequestCreator : Parcelable.Creator<UserInfoRequest> {
        override fun createFromParcel(parcel: Parcel) = UserInfoRequest(
            with(parcel) {
                when (readInt()) {
                    0 -> null
                    else -> {
                        val list = arrayListOf<Child>()
                        // The range end readInt() is read once before the loop, which is why the
                        // count must come before the Child records, as writeToParcel puts it.
                        for (i in 0..<readInt()) list.add(Child.CREATOR.createFromParcel(this))
                        list
                    }
                }
            },
            parcel.readString(),
            parcel.readString(),
        )

        override fun newArray(size: Int) = arrayOfNulls<UserInfoRequest>(size)
    }
}
