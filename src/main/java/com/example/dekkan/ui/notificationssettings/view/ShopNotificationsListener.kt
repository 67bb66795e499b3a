/*
 * Callback for a tap on a shop row's notification switch, which receives the tapped shop and its
 * list position.
 */
package com.example.dekkan.ui.notificationssettings.view

import com.example.dekkan.beans.Shop

interface ShopNotificationsListener {
    fun onNotificationEnabledClicked(shop: Shop,position: Int)
}
