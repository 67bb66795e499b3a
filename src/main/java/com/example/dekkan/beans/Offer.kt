/*
 * Describes one offer that Gson fills from JSON and that Android can pass between components as a
 * Parcel. writeToParcel writes the fields in a fixed order, and the Parcel constructor reads them
 * back in that same order, so the two must stay in step. CREATOR is the companion that Android
 * uses to rebuild single instances and arrays.
 */
package com.example.dekkan.beans

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class Offer() : Parcelable {
    @SerializedName("id")
    var id: String? = null
    @SerializedName("title")
    var title: String? = null
    @SerializedName("shop_id")
    var shopId: String? = null
    @SerializedName("seen_num")
    var seenNum: Int = 0
    @SerializedName("from_date")
    var fromDate: String? = null
    @SerializedName("to_date")
    var toDate: String? = null
    @SerializedName("remaining_days")
    var  remainingDays: String? = null
    @SerializedName("images_num")
    var imagesNum: Int = 0
    @SerializedName("image")
    lateinit var image: String
    @SerializedName("shop")
    lateinit var shop: ArrayList<Shop>
    @SerializedName("IsFav")
    var isFav: Boolean = false

    constructor(parcel: Parcel) : this() {
        id = parcel.readString()
        title = parcel.readString()
        shopId = parcel.readString()
        seenNum = parcel.readInt()
        fromDate = parcel.readString()
        toDate = parcel.readString()
        remainingDays = parcel.readString()
        imagesNum = parcel.readInt()
        // The template turns a null read into the text null, since image cannot hold null.
        image = "${parcel.readString()}"
        // A null list in the parcel throws here because of the non-null assertion.
        shop = parcel.createTypedArrayList(Shop.CREATOR)!!
        // The flag is stored as one byte, 1 for true and 0 otherwise, matching writeToParcel.
        isFav = parcel.readByte() != 0.toByte()
    }



    override fun describeContents(): Int {
     TODO("Not yet implemented")
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(shopId)
        parcel.writeInt(seenNum)
        parcel.writeString(fromDate)
        parcel.writeString(toDate)
        parcel.writeString(remainingDays)
        parcel.writeInt(imagesNum)
        parcel.writeString(image)
        parcel.writeTypedList(shop)
        parcel.writeByte(if (isFav) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<Offer> {
        override fun createFromParcel(parcel: Parcel): Offer {
            return Offer(parcel)
        }

        override fun newArray(size: Int): Array<Offer?> {
            return arrayOfNulls(size)
        }
    }
}
