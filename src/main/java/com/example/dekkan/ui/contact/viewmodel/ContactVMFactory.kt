/*
 * Supplies ContactVM objects to a ViewModelProvider, built around the SettingRepository this
 * factory holds.
 */
package com.example.dekkan.ui.contact.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.SettingRepository

class ContactVMFactory(private val repository: SettingRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for ContactVM or a supertype, so returning a ContactVM as T cannot fail at the
        // call site.
        if (modelClass.isAssignableFrom(ContactVM::class.java)) {
            return ContactVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
