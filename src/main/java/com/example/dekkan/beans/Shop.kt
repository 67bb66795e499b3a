/*
 * Holds one shop, filled by Gson from the annotated JSON keys, and passes it between Android
 * components as a Parcelable. A Parcel carries no field names, so writeToParcel and the Parcel
 * constructor must keep the same field order. CREATOR calls that constructor when the system
 * rebuilds a Shop.
 */
package com.example.dekkan.beans

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Shop() : Parcelable {


    @SerializedName("id")
    lateinit var id: String

    @SerializedName("title_ar")
    var title_ar: String = ""

    @SerializedName("title_en")
    var title_en: String = ""

    @SerializedName("title")
    var title: String = ""

    @SerializedName("phone")
    lateinit var phone: String

    /**
     * Coordinates are kept as text and default to "0.0" when the JSON has no value, because Gson
     * builds the object through the no-argument constructor first.
     */
    @SerializedName("latitude")
    var latitude: String = "0.0"

    @SerializedName("longitude")
    var longitude: String = "0.0"

    @SerializedName("website")
    lateinit var website: String

    /**
     * Defaults to 1 when absent and travels through the Parcel as the last Int, after check.
     */
    @SerializedName("IsNotify")
    var isNotify: Int = 1


    @SerializedName("is_followed")
    var isFollowed: Boolean = false

    @SerializedName("desc")
    lateinit var desc: String

    @SerializedName("image")
    lateinit var image: String

    @SerializedName("check")
    var check: Int = 0

    /**
     * Sets only id, title, check and image; every other field keeps its default or stays unset.
     */
    constructor(id: String, title: String, check: Int, image: String) : this() {
        this.check = check
        this.id = id
        this.title = title
        this.image = image
    }

    /**
     * Writes the fields in the order the Parcel constructor below reads them.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(phone)
        parcel.writeString(latitude)
        parcel.writeString(longitude)
        parcel.writeString(website)
        // The flag goes as one byte, 1 or 0, and the Parcel constructor treats any non-zero byte
        // as true.
        parcel.writeByte(if (isFollowed) 1 else 0)
        parcel.writeString(desc)
        parcel.writeString(image)
        parcel.writeInt(check)
        parcel.writeInt(isNotify)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this() {
        // toString() turns a null readString() result into the text "null", so none of these
        // assignments leaves a lateinit field uninitialised.
        id = parcel.readString().toString()
        title = parcel.readString().toString()
        phone = parcel.readString().toString()
        latitude = parcel.readString().toString()
        longitude = parcel.readString().toString()
        website = parcel.readString().toString()
        isFollowed = parcel.readByte() != 0.toByte()

        desc = parcel.readString().toString()
        image = parcel.readString().toString()
        check = parcel.readInt()
        isNotify = parcel.readInt()
    }

    /**
     * Named CREATOR so the companion is exposed as the static field Android looks up when it
     * rebuilds Shop objects from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<Shop> {
        override fun createFromParcel(parcel: Parcel): Shop {
            return Shop(parcel)
        }

        override fun newArray(size: Int): Array<Shop?> {
            return arrayOfNulls(size)
        }
    }

}
