/*
 * Wraps the home payload, a HomeModel, in the success flag and message envelope.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

class HomeResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: HomeModel
)
