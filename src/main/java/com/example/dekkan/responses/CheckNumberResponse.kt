/*
 * Wraps the exist result of a number check inside the usual success, message and payload envelope.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

data class CheckNumberResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: CheckNumberExist
)
