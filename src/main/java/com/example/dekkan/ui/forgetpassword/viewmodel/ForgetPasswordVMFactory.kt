/*
 * Lets a ViewModelProvider create ForgetPasswordVM objects that all use the AuthRepository
 * supplied here.
 */
package com.example.dekkan.ui.forgetpassword.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository

class ForgetPasswordVMFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for ForgetPasswordVM or any of its supertypes; for other classes the method throws
        // rather than returning null.
        if (modelClass.isAssignableFrom(ForgetPasswordVM::class.java)) {
            return ForgetPasswordVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
