/*
 * Maps a reply whose payload key holds a JSON array, which Gson decodes into a list of Branch
 * entries beside success and message.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.Branch
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class BranchesResponse (
        @SerializedName("success") val mSuccess:Boolean,
        @SerializedName("msg") val msg:String,
        @SerializedName("payload") val mPayload: ArrayList<Branch>
)
