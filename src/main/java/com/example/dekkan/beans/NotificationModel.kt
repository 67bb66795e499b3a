/*
 * Holds one notification as Gson reads it. The id, type and typeId fields are lateinit and throw
 * if absent, while the other strings default to null.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class NotificationModel {
    @SerializedName("id")
    lateinit var id: String
    @SerializedName("title")
    var title: String? = null
    @SerializedName("desc")
    var desc : String? = null
    @SerializedName("image")
    var image: String? = null
    @SerializedName("from_date")
    var fromDate: String? = null
    @SerializedName("to_date")
    var toDate: String? = null
    @SerializedName("created_at")
    var createdAt: String? = null
    @SerializedName("remaining_days")
    var remainingDays: String? = null
    /**
     * type and typeId stay raw strings, and nothing here checks their values.
     */
    @SerializedName("type")
    lateinit var type: String
    @SerializedName("type_id")
    lateinit var typeId: String
}
