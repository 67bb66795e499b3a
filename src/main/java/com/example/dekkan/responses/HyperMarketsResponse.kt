/*
 * Puts a HyperMarketsModel under the payload key, beside the reply's success flag and message.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

class HyperMarketsResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: HyperMarketsModel
)
