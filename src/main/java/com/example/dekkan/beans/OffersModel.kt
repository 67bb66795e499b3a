/*
 * Holds an image and an offer id from JSON; both are lateinit.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class OffersModel {
    @SerializedName("image")
    lateinit var image: String
    @SerializedName("offer_id")
    lateinit var offerId: String
}
