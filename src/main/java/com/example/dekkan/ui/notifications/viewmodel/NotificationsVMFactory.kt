/*
 * Lets a ViewModelProvider build NotificationsVM objects backed by the SettingRepository this
 * factory holds.
 */
package com.example.dekkan.ui.notifications.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.SettingRepository

class NotificationsVMFactory(private val repository: SettingRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for NotificationsVM or one of its supertypes; any other request ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(NotificationsVM::class.java)) {
            return NotificationsVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
