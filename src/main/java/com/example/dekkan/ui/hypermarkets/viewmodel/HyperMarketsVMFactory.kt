/*
 * Supplies HyperMarketsVM objects to a ViewModelProvider, built on the HomeRepository passed in.
 */
package com.example.dekkan.ui.hypermarkets.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class HyperMarketsVMFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Checked with isAssignableFrom, so asking for a supertype of HyperMarketsVM also returns
        // a HyperMarketsVM.
        if (modelClass.isAssignableFrom(HyperMarketsVM::class.java)) {
            return HyperMarketsVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
