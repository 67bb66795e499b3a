/*
 * Groups the home payload, where Gson fills the type list, shop list, offers object and popup list
 * from their JSON keys.
 */
package com.example.dekkan.responses

import com.example.dekkan.beans.PopUp
import com.example.dekkan.beans.Shop
import com.example.dekkan.beans.Types
import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class HomeModel (
        @SerializedName("types") val types:ArrayList<Types>,
        @SerializedName("shops") val shops:ArrayList<Shop>,
        @SerializedName("offers") val offers: OffersResponses,
        @SerializedName("PopUp") val popup:ArrayList<PopUp>
)
