/*
 * Holds one subcategory entry filled by Gson; check defaults to 0, and the lateinit fields hold no
 * value until they are set.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class Subcategory {
    @SerializedName("id")
    lateinit var id: String

    @SerializedName("check")
    var check: Int = 0

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("image")
    lateinit var image: String
}
