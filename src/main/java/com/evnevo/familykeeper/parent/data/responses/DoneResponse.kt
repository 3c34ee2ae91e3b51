/*
 * Wraps one optional done flag from the server and parcels it as a presence flag plus a value.
 */
package com.evnevo.familykeeper.parent.data.responses

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class DoneResponse(
    @SerializedName("done") val done: Boolean?
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(out: Parcel, flags: Int) = out.run {
        // The inner writeInt(1) runs while the argument is evaluated, before the outer call, so
        // true yields 1, 1, false yields 1, 0 and null yields a lone 0.
        writeInt(
            done?.let{
                writeInt(1)
                if (it) 1 else 0
            } ?: 0
        )
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DoneResponse> = DoneResponseCreator()
    }

    class DoneResponseCreator : Parcelable.Creator<DoneResponse> {
        override fun createFromParcel(parcel: Parcel): DoneResponse {
            // The second read happens only when the presence flag is non-zero, which matches the
            // one-int layout written for null.
            val done = if(parcel.readInt() != 0) parcel.readInt() != 0 else null
            return DoneResponse(
                done = done
            )
        }

        override fun newArray(size: Int): Array<DoneResponse?> = arrayOfNulls(size)
    }
}
