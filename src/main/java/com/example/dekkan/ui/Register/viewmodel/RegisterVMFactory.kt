/*
 * Supplies RegisterVM objects to a ViewModelProvider, all sharing the one AuthRepository held by
 * this factory.
 */
package com.example.dekkan.ui.Register.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository

class RegisterVMFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches RegisterVM or a supertype of it; asking for any other class throws
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(RegisterVM::class.java)) {
            return RegisterVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
