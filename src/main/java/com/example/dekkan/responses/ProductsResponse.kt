/*
 * Decodes a reply whose payload array becomes a list of Product items, while AllProductsResponse
 * holds one ProductsModel instead.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.Product
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ProductsResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ArrayList<Product>
)
