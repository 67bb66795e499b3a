/*
 * Builds NotificationsSettingsVM objects for a ViewModelProvider, each given the HomeRepository
 * passed to this factory.
 */
package com.example.dekkan.ui.notificationssettings.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class ShopsNotificationsVMFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The class checked and built here is NotificationsSettingsVM; requests for any class it
        // is not assignable to throw.
        if (modelClass.isAssignableFrom(NotificationsSettingsVM::class.java)) {
            return NotificationsSettingsVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
