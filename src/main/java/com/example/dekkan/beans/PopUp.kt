/*
 * Carries a popup's id, title, numeric type, offer id and image, all set through the constructor
 * under Gson keys.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class PopUp(
    @SerializedName("id")
    var id: String,
    @SerializedName("title")
    var title: String,
    @SerializedName("type")
    var type: Int,
    @SerializedName("offer_id")
    var offer_id: String,
    @SerializedName("image")
    var image: String

)
