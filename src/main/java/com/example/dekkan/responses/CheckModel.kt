/*
 * Decodes a reply that carries only a success flag and message, with no payload.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

data class CheckModel (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String
)
