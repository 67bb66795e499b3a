/*
 * Holds one product from JSON with its shop, prices before and after discount, and a favourite
 * flag; the lateinit fields throw if unset.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class Product {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("title")
    lateinit var title: String
    @SerializedName("shop")
    lateinit var shop: Shop
    @SerializedName("price_before")
    lateinit var priceBefore: String
    @SerializedName("discount")
    var discount: Int = 0
    @SerializedName("price_after")
    lateinit var priceAfter: String
    @SerializedName("remaining_days")
    lateinit var remainingDays: String
    @SerializedName("image")
    lateinit var image: String
    @SerializedName("IsFav")
    var isFav: Boolean = false
    /**
     * Stays 1 when the JSON has no type key, because Gson builds the object through the no-arg
     * constructor.
     */
    @SerializedName("type")
    var type: Int = 1

}
