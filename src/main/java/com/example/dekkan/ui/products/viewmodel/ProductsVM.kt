/*
 * Holds the products screen's state: a paged product list set up at construction, plus LiveData
 * fields for shop categories, favourite results and a flat product list. Each of those fields is
 * filled by an RxJava request to HomeRepository. Every request subscribes on the io scheduler and
 * observes on the main thread. Each result is handed to its LiveData, and on error null is posted
 * instead, so observers must read null as failure. All observers overwrite the single disposable
 * field, so it refers only to the most recent subscription.
 */
package com.example.dekkan.ui.products.viewmodel

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.example.dekkan.SharedPrefManger
import com.example.dekkan.beans.Product
import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.ProductsResponse
import com.example.dekkan.responses.ShopCategoriesResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class ProductsVM(val repository: HomeRepository, val context: Context) : ViewModel() {
    val shopCategories = MutableLiveData<ArrayList<ShopCategoriesModel>>()
    val checkAddToFav = MutableLiveData<CheckModel>()
    val products = MutableLiveData<ArrayList<Product>>()
    /**
     * Set in each observer's onSubscribe; reading it before any request has started throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable
    /**
     * Same LiveData instance as the factory's, so it carries whichever ProductsDataSource the
     * factory built last.
     */
    private var mutableLiveData: MutableLiveData<ProductsDataSource>
    private var allProducts: LiveData<PagedList<Product>>
    var page = 1




    fun getData(): LiveData<PagedList<Product>> = allProducts

    init {
        // Declared lazy but read on the next line, so the factory is built immediately during
        // init, receiving this ViewModel while allProducts is still unassigned.
        val itemDataSourceFactory by lazy { ProductsDataSourceFactory(context, this) }
        mutableLiveData = itemDataSourceFactory.mutableLiveData
        // With placeholders off, the list counts only loaded items; page size 2 asks for pages of
        // two products, and the default initial load is three pages, so six items.
        val config = PagedList.Config.Builder()
            .setEnablePlaceholders(false)
            .setPageSize(2)
            .build()

        // The LiveData asks the factory for a data source only once it gains an active observer.
        allProducts = LivePagedListBuilder<String, Product>(itemDataSourceFactory, config).build()
    }
    /**
     * The token is forwarded exactly as passed, unlike getProducts, which builds its own "Bearer "
     * header.
     */
    fun addToFav(lang: String,token: String,productId: String,type: String,offerId:String){
        repository.addFav(lang,token,productId,type,offerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getAddtoFavObserver())
    }

    private fun getAddtoFavObserver(): Observer<CheckModel> {
        return object : Observer<CheckModel> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: CheckModel) {
                checkAddToFav.postValue(t)
            }

            override fun onError(e: Throwable) {
                checkAddToFav.postValue(null)
            }

            override fun onComplete() {

            }
        }


    }

    fun getShopCategories(lang: String,shop_id: String) {
        repository.getShopCategories(lang,shop_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getShopCategoriesObserver())

    }

    /**
     * Posts into the same shopCategories LiveData as getShopCategories, so when both run,
     * whichever response arrives last wins.
     */
    fun getCategories(lang: String,token: String) {
        repository.getCategories(lang,token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getCategoriesObserver())

    }

    fun getProducts(lang: String,subCategoryID:String,shop_id: String) {
        repository.getProducts(
            lang,
            "Bearer " + SharedPrefManger.getInstance(context)!!.user.token,subCategoryID,shop_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getProductsObserver())

    }

    private fun getShopCategoriesObserver(): Observer<ShopCategoriesResponse> {
        return object : Observer<ShopCategoriesResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: ShopCategoriesResponse) {
                shopCategories.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                shopCategories.postValue(null)
            }

            override fun onComplete() {

            }
        }


    }

    private fun getCategoriesObserver(): Observer<ShopCategoriesResponse> {
        return object : Observer<ShopCategoriesResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: ShopCategoriesResponse) {
                shopCategories.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                shopCategories.postValue(null)
            }

            override fun onComplete() {

            }
        }


    }

    private fun getProductsObserver(): Observer<ProductsResponse> {
        return object : Observer<ProductsResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: ProductsResponse) {
                // Replaces the whole list with this response's payload rather than appending to
                // it.
                products.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                products.postValue(null)
            }

            override fun onComplete() {

            }
        }


    }
}
