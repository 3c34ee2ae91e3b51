/*
 * Represents a support category with its sub-categories, filled by Gson from JSON and Parcelable
 * for passing between Android components. The list is written as a count followed by each
 * SubCategory's own inline data. The creator reads that count and calls SubCategory.CREATOR that
 * many times, so both sides depend on SubCategory's layout.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SupportCategory(
    @SerializedName("id")
    val id: String,

    @SerializedName("name")
    val name: String,

    @SerializedName("sub_categories")
    val subCategories: List<SubCategory>
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            writeString(id)
            writeString(name)
            // No presence flag is written before the count because subCategories is non-null.
            writeInt(subCategories.size)
            for (item in subCategories) {
                item.writeToParcel(this, flags)
            }
        }
    }

    class SupportCategoryCreator: Parcelable.Creator<SupportCategory> {
        override fun createFromParcel(parcel: Parcel): SupportCategory {
            // The !! matches the non-null id and name and throws if either was written as null.
            val id = parcel.readString()!!
            val name = parcel.readString()!!
            val size = parcel.readInt()
            val subCategories = ArrayList<SubCategory>(size).apply {
                for (i in 0 until size) {
                    add(SubCategory.CREATOR.createFromParcel(parcel))
                }
            }
            return SupportCategory(id, name, subCategories)
        }

        override fun newArray(size: Int): Array<SupportCategory?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SupportCategoryCreator()
    }
}
