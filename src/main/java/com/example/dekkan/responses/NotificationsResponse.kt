/*
 * Decodes a reply whose payload is a JSON array of notifications, which Gson reads into a list of
 * NotificationModel.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.NotificationModel
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class NotificationsResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ArrayList<NotificationModel>
)
