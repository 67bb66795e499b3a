/*
 * Carries a decoded reply where Gson fills the payload key with one ProductsModel object, not a
 * list of products.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.ProductsModel
import com.google.gson.annotations.SerializedName

class AllProductsResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ProductsModel
)
