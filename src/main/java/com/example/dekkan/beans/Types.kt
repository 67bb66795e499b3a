/*
 * Holds an id, title and check value under the JSON keys Gson uses.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class Types(
    @SerializedName("id")
    var id: String,

    @SerializedName("title")
    var title: String,

    @SerializedName("check")
    var check: Int,

    ) {

}
