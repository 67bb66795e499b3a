/*
 * Lets ViewModelProvider build a SearchVM with the given repository and context. The check accepts
 * SearchVM or any supertype of it and throws IllegalArgumentException for any other class.
 */
package com.example.dekkan.ui.search.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.dekkan.network.HomeRepository

class SearchVMFactory(val context : Context, private val repository: HomeRepository): ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if(!modelClass.isAssignableFrom(SearchVM::class.java))
            throw IllegalArgumentException("ViewModel Not Found")
        return SearchVM(repository, context) as T
    }

}
