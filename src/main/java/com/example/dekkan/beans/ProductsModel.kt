package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * One page of products. data is nullable because the readers check it for null.
 */
class ProductsModel (
        @SerializedName("data") val data: ArrayList<Product>?,
        @SerializedName("last_page") val lastpage: Int,
        @SerializedName("current_page") val currentPage: Int
)
