/*
 * Decodes a reply with a success flag and a list of Shop, and it has no message field.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.Shop
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class ShopsResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("payload") val payload:ArrayList<Shop>
)
