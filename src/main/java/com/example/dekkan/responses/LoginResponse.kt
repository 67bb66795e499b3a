/*
 * Wraps a LoginModel, token plus user, in the success flag and message envelope.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

data class LoginResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: LoginModel
)
