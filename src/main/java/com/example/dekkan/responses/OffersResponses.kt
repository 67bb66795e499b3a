package com.example.dekkan.responses

import com.example.dekkan.beans.Offer
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * One page of the home offers.
 */
class OffersResponses (
        @SerializedName("data") val data: ArrayList<Offer>,
        @SerializedName("last_page") val lastpage: Int,
        @SerializedName("current_page") val currentPage: Int
)
