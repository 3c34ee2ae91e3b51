/*
 * Holds one article from the articles feed: body, category number, image, title and video. These
 * are parcelled as a string, an int and three strings, in the fixed order shared by the creator
 * and writeToParcel.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Article(
    @SerializedName("body")
    val body: String,
    @SerializedName("category")
    val category: Int,
    @SerializedName("image")
    val image: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("video")
    val video: String
) : Parcelable {

    /**
     * The article's web address, shown as the home screen's first-article link. Read from JSON
     * only; it is not part of the parcel.
     */
    @SerializedName("link")
    val link: String? = null

    /**
     * link is declared in the class body rather than the constructor. Because of that, the
     * generated equals, hashCode, copy and toString ignore it, and articles built here always have
     * a null link.
     */
    companion object CREATOR : Parcelable.Creator<Article> {
        override fun createFromParcel(parcel: Parcel) = Article(
            parcel.readString()!!,
            parcel.readInt(),
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<Article?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(body)
            writeInt(category)
            writeString(image)
            writeString(title)
            writeString(video)
        }
    }
}
