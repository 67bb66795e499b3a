/*
 * Creates AboutVM objects for a ViewModelProvider, each built on the SettingRepository stored in
 * this factory.
 */
package com.example.dekkan.ui.about.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.SettingRepository

class AboutVMFactory(private val repository: SettingRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Only a request for AboutVM or one of its supertypes gets an instance; anything else
        // throws.
        if (modelClass.isAssignableFrom(AboutVM::class.java)) {
            return AboutVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
