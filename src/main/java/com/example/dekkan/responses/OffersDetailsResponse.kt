/*
 * Decodes a reply whose payload array of offer details becomes a list of OffersModel, beside the
 * success flag and message.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.OffersModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class OffersDetailsResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ArrayList<OffersModel>
)
