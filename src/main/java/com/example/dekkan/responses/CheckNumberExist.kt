/*
 * Reads the integer exist field of a number check, which Gson maps by that key.
 */
package com.example.dekkan.responses

import com.google.gson.annotations.SerializedName

class CheckNumberExist (
        @SerializedName("exist") val exist:Int
)
