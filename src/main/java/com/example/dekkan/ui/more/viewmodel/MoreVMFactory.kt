/*
 * Creates MoreVM objects for a ViewModelProvider, each wired to the AuthRepository stored here.
 */
package com.example.dekkan.ui.more.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository

class MoreVMFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for MoreVM or a supertype of it, keeping the cast to T sound; otherwise the call
        // throws.
        if (modelClass.isAssignableFrom(MoreVM::class.java)) {
            return MoreVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
