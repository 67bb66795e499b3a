/*
 * Holds one shop category with its nested Subcategory list, filled by Gson from the annotated JSON
 * keys.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

class ShopCategoriesModel {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("check")
    var check: Int = 0

    @SerializedName("title")
    lateinit var title: String

    @SerializedName("image")
    lateinit var image: String

    /**
     * Defaults to 1 when the JSON omits it, as does check with 0.
     */
    @SerializedName("IsNotify")
    var isNotify: Int=1

    @SerializedName("subcategory")
    lateinit var subcategory: ArrayList<Subcategory>
}
