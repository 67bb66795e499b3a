/*
 * Supplies OffersDetailsVM objects to a ViewModelProvider, all sharing the HomeRepository held
 * here.
 */
package com.example.dekkan.ui.offerdetails.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class OffersDetailsVMFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches OffersDetailsVM or a supertype; other classes skip to the exception instead of
        // getting an instance.
        if (modelClass.isAssignableFrom(OffersDetailsVM::class.java)) {
            return OffersDetailsVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
