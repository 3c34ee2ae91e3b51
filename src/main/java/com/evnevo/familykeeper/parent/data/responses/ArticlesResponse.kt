/*
 * Wraps the articles list decoded from JSON and parcels it as a count followed by each article's
 * own fields.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class ArticlesResponse(
    @SerializedName("articles")
    val articles: List<Article>
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ArticlesResponse> {
        override fun createFromParcel(parcel: Parcel) = ArticlesResponse(
            parcel.run {
                // Unlike ActivitiesResponse there is no null flag, and the first int is read
                // directly as the count. For example, a parcel of three articles starts with 3,
                // and the loop then reads three Article records back to back.
                ArrayList<Article>()
                    .apply {
                        val size = readInt()
                        repeat(size) {
                            add(Article.createFromParcel(this@run))
                        }
                    }
            }
        )

        override fun newArray(size: Int): Array<ArticlesResponse?> = arrayOfNulls(size)
    }

    override fun describeContents(): Int =
        0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeInt(articles.size)
            articles.forEach { it.writeToParcel(this, flags) }
        }
    }
}
