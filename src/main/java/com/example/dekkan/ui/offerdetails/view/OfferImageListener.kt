/*
 * Callback through which the offer list reports a tapped image's position.
 */
package com.example.dekkan.ui.offerdetails.view

interface OfferImageListener {
    fun onOfferImageClicked(position: Int)
}
