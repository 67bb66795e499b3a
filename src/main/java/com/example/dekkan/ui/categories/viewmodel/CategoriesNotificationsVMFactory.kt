/*
 * Creates CategoriesNotificationsVM objects for a ViewModelProvider, each wired to the
 * HomeRepository passed to this factory.
 */
package com.example.dekkan.ui.categories.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class CategoriesNotificationsVMFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(CategoriesNotificationsVM::class.java)) {
            return CategoriesNotificationsVM(repository) as T
        }
        // Reached when modelClass is neither CategoriesNotificationsVM nor a supertype of it, for
        // example a different view model class.
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
