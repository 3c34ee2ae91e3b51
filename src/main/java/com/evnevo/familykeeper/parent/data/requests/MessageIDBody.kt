/*
 * Holds one message id, which Gson sends as message_id and which is parcelled as a single string
 * that the creator reads back from the same slot.
 */
package com.evnevo.familykeeper.parent.data.requests

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class MessageIDBody(
    @SerializedName("message_id")
    private val messageId: String,
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(messageId)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<MessageIDBody> = MessageIDBodyCreator()
    }


    class MessageIDBodyCreator : Parcelable.Creator<MessageIDBody> {
        /**
         * The !! throws NullPointerException when the parcel holds a null string, because
         * messageId cannot be null.
         */
        override fun createFromParcel(parcel: Parcel) =
            MessageIDBody(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<MessageIDBody>(size)
    }
}
