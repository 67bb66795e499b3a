/*
 * Holds one branch record that Gson reads from JSON; every field is a lateinit string, so reading
 * one whose key was absent throws.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class Branch {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("title")
    lateinit var title: String
    @SerializedName("address")
    lateinit var address: String
    @SerializedName("longitude")
    lateinit var longitude: String
    @SerializedName("latitude")
    lateinit var latitude: String
    @SerializedName("phone")
    lateinit var phone: String
    @SerializedName("image")
    lateinit var image: String
}
