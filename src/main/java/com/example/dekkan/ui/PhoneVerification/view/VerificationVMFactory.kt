/*
 * Builds VerificationVM objects for a ViewModelProvider, passing each one the AuthRepository this
 * factory was constructed with.
 */
package com.example.dekkan.ui.PhoneVerification.view

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.ui.PhoneVerification.viewmodel.VerificationVM

class VerificationVMFactory(private val repository: AuthRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // True for VerificationVM or any of its supertypes, which keeps the unchecked cast to T
        // sound; an unrelated class reaches the exception below.
        if (modelClass.isAssignableFrom(VerificationVM::class.java)) {
            return VerificationVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
