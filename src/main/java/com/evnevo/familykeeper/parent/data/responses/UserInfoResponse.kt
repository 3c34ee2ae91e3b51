/*
 * Models a user's profile, as mapped from JSON by Gson: children, contact details, encryption
 * data, settings, an optional subscription and affiliate info. It is Parcelable, and
 * createFromParcel reads fields in the same order that writeToParcel writes them. Children and
 * settings are written inline and read through their CREATOR objects. Encryption goes through
 * writeParcelable and readParcelable, which also record and resolve its concrete class. The
 * subscription has a 0/1 presence int before its inline data.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.evnevo.familykeeper.data.responses.Encryption

data class UserInfoResponse(
    @SerializedName("children")
    var children: List<Child>,

    @SerializedName("email")
    val email: String,

    @SerializedName("encryption")
    val encryption: Encryption,

    @SerializedName("family_id")
    val familyId: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("phone")
    val phone: String,

    @SerializedName("settings")
    val settings: Settings,

    @SerializedName("subscription")
    val subscription: SubscriptionState?,

    @SerializedName("affiliate_info")
    val affiliateInfo: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The children count comes first so the creator knows how many Child entries to read
            // before the email.
            writeInt(children.size)
            for (item in children) {
                item.writeToParcel(this, flags)
            }
            writeString(email)
            // writeParcelable stores the class name as well, so reading it back needs a class
            // loader, supplied here from this class.
            writeParcelable(encryption, flags)
            writeString(familyId)
            writeString(id)
            writeString(name)
            writeString(phone)
            settings.writeToParcel(this, flags)

            // Without this flag the reader could not tell whether SubscriptionState bytes or the
            // affiliateInfo string come next.
            if (subscription == null) {
                writeInt(0)
            } else {
                writeInt(1)
                subscription.writeToParcel(this, flags)
            }

            writeString(affiliateInfo)
        }
    }

    class UserInfoResponseCreator: Parcelable.Creator<UserInfoResponse> {
        override fun createFromParcel(parcel: Parcel): UserInfoResponse {
            val size = parcel.readInt()
            val children = ArrayList<Child>(size).apply {
                for (i in 0 until size) {
                    add(Child.CREATOR.createFromParcel(parcel))
                }
            }
            // Each !! throws if a required string is read as null, so the non-null property types
            // hold.
            val email = parcel.readString()!!
            val encryption: Encryption = parcel.readParcelable(UserInfoResponse::class.java.classLoader)!!
            val familyId = parcel.readString()!!
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val phone = parcel.readString()!!
            val settings = Settings.CREATOR.createFromParcel(parcel)!!
            val subscription = if (parcel.readInt() == 0) null else SubscriptionState.CREATOR.createFromParcel(parcel)
            val affiliateInfo = parcel.readString()!!

            return UserInfoResponse(
                children,
                email,
                encryption,
                familyId,
                id,
                name,
                phone,
                settings,
                subscription,
                affiliateInfo
            )
        }

        override fun newArray(size: Int): Array<UserInfoResponse?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = UserInfoResponseCreator()
    }
}
