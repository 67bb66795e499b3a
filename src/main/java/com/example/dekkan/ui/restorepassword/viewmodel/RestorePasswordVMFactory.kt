/*
 * Creates RestorePasswordVM objects for a ViewModelProvider, each built on the AuthRepository
 * given to this factory.
 */
package com.example.dekkan.ui.restorepassword.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository

class RestorePasswordVMFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for RestorePasswordVM or any of its supertypes, which keeps the unchecked cast
        // sound; anything else throws.
        if (modelClass.isAssignableFrom(RestorePasswordVM::class.java)) {
            return RestorePasswordVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
