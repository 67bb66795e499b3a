/*
 * Holds the login payload, which is a token string and the User object from the user key.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.User
import com.google.gson.annotations.SerializedName

class LoginModel (
        @SerializedName("token") val token:String,
        @SerializedName("user") val user: User
)
