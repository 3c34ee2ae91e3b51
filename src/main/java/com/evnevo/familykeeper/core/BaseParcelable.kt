package com.evnevo.familykeeper.core

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson

/**
 * Parcelable base for plain data classes. The parcel holds the concrete class name and the object
 * as Gson JSON. Parcel finds CREATOR through the subclass (Class.getField also searches
 * superclasses), and CREATOR rebuilds the subclass from those two strings.
 */
abstract class BaseParcelable : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(javaClass.name)
        dest.writeString(gson.toJson(this))
    }

    companion object {
        private val gson = Gson()

        @JvmField
        val CREATOR: Parcelable.ClassLoaderCreator<BaseParcelable> =
            object : Parcelable.ClassLoaderCreator<BaseParcelable> {
                override fun createFromParcel(source: Parcel): BaseParcelable =
                    createFromParcel(source, null)

                override fun createFromParcel(source: Parcel, loader: ClassLoader?): BaseParcelable {
                    val type = Class.forName(
                        source.readString()!!,
                        true,
                        loader ?: BaseParcelable::class.java.classLoader
                    )
                    return gson.fromJson(source.readString(), type) as BaseParcelable
                }

                override fun newArray(size: Int): Array<BaseParcelable?> = arrayOfNulls(size)
            }
    }
}
