/*
 * Builds LoginVM objects for a ViewModelProvider using the AuthRepository given to this factory.
 */
package com.example.dekkan.ui.login.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository

class LoginVMFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(LoginVM::class.java)) {
            return LoginVM(repository) as T
        }
        // Thrown for any modelClass that LoginVM cannot be assigned to, so this factory serves the
        // one view model type.
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
