/*
 * Lets ViewModelProvider build a ProductsVM from the given repository and context. A request for
 * ProductsVM or any supertype returns a new instance; any other class throws
 * IllegalArgumentException.
 */
package com.example.dekkan.ui.products.viewmodel

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.example.dekkan.network.HomeRepository

class ProductsVMFactory(
    val context: Context,
    private val repository: HomeRepository
) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ProductsVM::class.java)) {
            // Unchecked cast; it holds because the check above ensures T is ProductsVM or one of
            // its supertypes.
            return ProductsVM(repository, context) as T
        }

        throw IllegalArgumentException("ViewModel Not Found")
    }
}
