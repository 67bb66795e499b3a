/*
 * Serves Product items to the Paging library by String page keys. ProductsDataSourceFactory
 * creates each instance with a context and the owning ProductsVM. PageKeyedDataSource calls
 * loadInitial first, then loadAfter or loadBefore with keys taken from earlier pages.
 */
package com.example.dekkan.ui.products.viewmodel

import android.content.Context

import androidx.paging.PageKeyedDataSource

import com.example.dekkan.beans.Product
import com.example.dekkan.network.RetrofitService

class ProductsDataSource(
    val context: Context,
    val viewModel: ProductsVM
) :
    PageKeyedDataSource<String, Product>() {
    lateinit var dataService: RetrofitService
    override fun loadInitial(
        params: LoadInitialParams<String>,
        callback: LoadInitialCallback<String, Product>
    ) {

    }

    override fun loadAfter(
        params: LoadParams<String>,
        callback: LoadCallback<String, Product>
    ) {
    }

    override fun loadBefore(
        params: LoadParams<String>,
        callback: LoadCallback<String, Product>
    ) {
    }

}
