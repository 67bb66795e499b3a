/*
 * Decodes a reply whose payload array becomes a list of ShopCategoriesModel, and as a data class
 * it compares instances by their field values.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.ShopCategoriesModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class ShopCategoriesResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ArrayList<ShopCategoriesModel>
)
