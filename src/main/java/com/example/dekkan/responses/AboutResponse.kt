/*
 * Holds a decoded reply whose success flag and message wrap a plain-text payload string.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

class AboutResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload:String)
