/*
 * Maps a country entry from JSON, made of a country code, an ISO code and a name, and copies its
 * three strings to and from an Android Parcel in a fixed order.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Country(
    @SerializedName("country_code") val countryCode: String,
    @SerializedName("iso") val iso: String,
    @SerializedName("name") val name: String
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        writeString(countryCode)
        writeString(iso)
        writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = CountryCreator()
    }

    class CountryCreator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {

            // The read order mirrors writeToParcel. The non-null assertions hold because all three
            // properties are non-null, so a Parcel with another layout would throw here.
            val countryCode = parcel.readString()!!
            val iso = parcel.readString()!!
            val name = parcel.readString()!!

            return Country(
                countryCode = countryCode,
                iso = iso,
                name = name
            )
        }

        override fun newArray(size: Int): Array<Country?> = arrayOfNulls(size)
    }
}
