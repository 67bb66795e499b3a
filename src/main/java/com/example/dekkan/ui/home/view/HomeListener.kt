/*
 * Receives taps from the offer, shop and type list rows; favourite and share taps on an offer also
 * carry the row's adapter position.
 */
package com.example.dekkan.ui.home.view

import com.example.dekkan.beans.Offer
import com.example.dekkan.beans.Shop
import com.example.dekkan.beans.Types

interface HomeListener {
        fun onOfferClicked(offer: Offer)
        fun onFavOfferClicked(offer: Offer, position: Int)
        fun onShareClicked(offer: Offer, position: Int)
        fun onShopClicked(shop: Shop)
        fun onTypeClicked(type: Types)
}
