/*
 * Gson maps a verification reply's success flag and payload string onto these fields.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

data class VerificationResponse(@SerializedName("success") val mSuccess: Boolean,
                                @SerializedName("payload") val code : String)
