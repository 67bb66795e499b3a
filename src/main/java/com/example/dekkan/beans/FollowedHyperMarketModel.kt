/*
 * Links a follow record's id to the Shop object Gson nests under it.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class FollowedHyperMarketModel {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("shop")
    lateinit var shop: Shop
}
