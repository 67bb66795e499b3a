/*
 * Receives row taps and delete taps from the notifications list, with the notification and its row
 * position.
 */
package com.example.dekkan.ui.notifications.view

import com.example.dekkan.beans.NotificationModel

interface NotificationsListener {
    fun onNotificationClicked(notification: NotificationModel, position: Int)
    fun onNotificationDeleteClicked(notification: NotificationModel, position: Int)

}
