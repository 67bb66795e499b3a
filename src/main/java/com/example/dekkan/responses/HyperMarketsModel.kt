/*
 * Splits the hypermarkets payload into followed entries and a shop list, each decoded from its own
 * JSON key.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.FollowedHyperMarketModel
import com.example.dekkan.beans.Shop
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class HyperMarketsModel (
        @SerializedName("followed") val followed:ArrayList<FollowedHyperMarketModel>,
        @SerializedName("shops") val shops:ArrayList<Shop>
)
