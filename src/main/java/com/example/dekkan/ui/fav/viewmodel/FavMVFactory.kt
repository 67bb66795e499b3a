/*
 * Builds FavMV objects for a ViewModelProvider, each using the HomeRepository given to this
 * factory.
 */
package com.example.dekkan.ui.fav.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.HomeRepository

class FavMVFactory(private val repository: HomeRepository) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that FavMV is not assignable to skips this branch and ends in
        // IllegalArgumentException.
        if (modelClass.isAssignableFrom(FavMV::class.java)) {
            return FavMV(repository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
