/*
 * Decodes a reply whose payload key holds one FavModel object, next to the success flag and
 * message.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.FavModel
import com.google.gson.annotations.SerializedName

class FavResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: FavModel
)
