/*
 * Decodes a reply whose payload key holds a single ContactModel object, alongside the success flag
 * and message text.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.ContactModel
import com.google.gson.annotations.SerializedName

class ContactResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ContactModel
)
