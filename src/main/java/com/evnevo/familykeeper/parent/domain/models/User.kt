/*
 * A user record in which every field has a default, so User() is inactive with an empty id and
 * empty strings. It is filled from JSON by the Gson names and parceled field by field. The class
 * is open, but its parcel methods are final, so subclasses cannot change the layout.
 */
package com.evnevo.familykeeper.parent.domain.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

open class User(
    @SerializedName("isActive") private var active: Boolean = false,
    @SerializedName("_id") private var id: String = "",
    @SerializedName("name") private var name: String? = "",
    @SerializedName("email") private var email: String? = "",
    @SerializedName("phone") private var phone: String? = ""
) : Parcelable {
    final override fun describeContents() = 0

    /**
     * Writes id, name, email and phone, then the active flag as 1 or 0; the creator reads in this
     * same order even though the constructor lists active first.
     */
    final override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeString(id)
            writeString(name)
            writeString(email)
            writeString(phone)
            writeInt(if (active) 1 else 0)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<User> = UserCreator()
    }

    class UserCreator : Parcelable.Creator<User> {
        /**
         * This creator only ever builds a plain User, so a parceled subclass instance comes back
         * as the base type.
         */
        override fun createFromParcel(parcel: Parcel): User {
            return with(parcel) {
                User(
                    id = readString(),
                    name = readString(),
                    email = readString(),
                    phone = readString(),
                    active = readInt() != 0
                )
            }
        }

        override fun newArray(size: Int): Array<User?> = arrayOfNulls(size)
    }
}
