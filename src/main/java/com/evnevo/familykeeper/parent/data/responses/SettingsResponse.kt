/*
 * Carries the settings payload (a general block, avatar strings, countries and support categories)
 * that Gson maps, and it can be parcelled. writeToParcel and CREATOR must keep the same order:
 * general behind a flag, then avatars through Android's string-list methods with no flag of their
 * own, then countries and categories, each as flag, count and items.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class SettingsResponse(
    @SerializedName("general")
    var general: General?,
    @SerializedName("avatars")
    val avatars: List<String>?,
    @SerializedName("countries")
    val countries: List<Country>?,
    @SerializedName("zendesk_categories")
    val supportCategories: List<SupportCategory>?
) : Parcelable {
    /**
     * The no-argument constructor gives non-null defaults: a General built from two nulls, plus
     * three empty lists.
     */
    constructor() : this(General(null, null), emptyList(), emptyList(), emptyList())

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SettingsResponse> = object : Parcelable.Creator<SettingsResponse> {

            override fun createFromParcel(parcel: Parcel): SettingsResponse = SettingsResponse(
                if (parcel.readInt() == 0) null else General.CREATOR.createFromParcel(parcel),
                parcel.createStringArrayList(),
                if (parcel.readInt() == 0) null else ArrayList<Country>().apply { repeat(parcel.readInt()) { add(Country.CREATOR.createFromParcel(parcel)) } },
                if (parcel.readInt() == 0) null else ArrayList<SupportCategory>().apply { repeat(parcel.readInt()) { add(SupportCategory.CREATOR.createFromParcel(parcel)) } }
            )

            override fun newArray(size: Int): Array<SettingsResponse?> = arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        general?.let {
            writeInt(1)
            it.writeToParcel(this, flags)
        } ?: writeInt(0)
        writeStringList(avatars)
        // Each nested list is written as 1, its size, then every element's own parcel form, and
        // the reader repeats exactly that many element reads. A null list writes only 0.
        countries?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { c ->
                c.writeToParcel(this, flags)
            }
        } ?: writeInt(0)
        supportCategories?.let {
            writeInt(1)
            writeInt(it.size)
            it.forEach { s ->
                s.writeToParcel(this, flags)
            }
        } ?: writeInt(0)
    }
}
