/*
 * Pairs the offer and product lists Gson reads from one JSON object; an unset list throws when
 * read.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class FavModel {
    @SerializedName("offers")
    lateinit var offers: ArrayList<Offer>
    @SerializedName("products")
    lateinit var products: ArrayList<Product>
}
