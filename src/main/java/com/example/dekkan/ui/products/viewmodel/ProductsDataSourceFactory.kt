/*
 * Paging factory that builds a fresh ProductsDataSource each time the Paging library asks for one
 * and publishes that instance through mutableLiveData, so whoever holds the LiveData sees the
 * current source.
 */
package com.example.dekkan.ui.products.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.paging.DataSource

import com.example.dekkan.beans.Product

class ProductsDataSourceFactory(
    private val context: Context,
    val viewModel: ProductsVM
) :
    DataSource.Factory<String, Product>() {

    val mutableLiveData = MutableLiveData<ProductsDataSource>()
    override fun create(): DataSource<String, Product> {
        val productDataSource = ProductsDataSource(context, viewModel)
        // postValue rather than setValue, because LivePagedListBuilder calls create on a
        // background executor.
        mutableLiveData.postValue(productDataSource)
        return productDataSource

    }
}
