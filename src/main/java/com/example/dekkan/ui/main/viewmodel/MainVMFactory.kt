/*
 * Supplies ViewModelProvider with MainVM instances wired to the two repositories given to this
 * factory. create returns a new MainVM when MainVM is assignable to the requested class and throws
 * IllegalArgumentException for any other class.
 */
package com.example.dekkan.ui.main.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.HomeRepository

class MainVMFactory(private val repository:AuthRepository,private val homeRepository:HomeRepository):ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel?> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(MainVM::class.java)) {
            return MainVM(repository, homeRepository) as T
        }
        throw IllegalArgumentException("ViewModel Not Found")
    }
}
