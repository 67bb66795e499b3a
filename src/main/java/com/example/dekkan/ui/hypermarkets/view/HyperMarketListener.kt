/*
 * Callback that both hypermarket adapters use to report a tapped follow button.
 */
package com.example.dekkan.ui.hypermarkets.view

import com.example.dekkan.beans.Shop

interface HyperMarketListener {
    fun onFollowClicked(shop: Shop,position:Int)
}
