/*
 * Creates HomeVM objects for a ViewModelProvider, each given the HomeRepository held by this
 * factory.
 */
package com.example.dekkan.ui.home.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class HomeVMFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // A request for HomeVM or one of its supertypes yields a new HomeVM; other classes throw.
        if (modelClass.isAssignableFrom(HomeVM::class.java)) {
            return HomeVM(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
