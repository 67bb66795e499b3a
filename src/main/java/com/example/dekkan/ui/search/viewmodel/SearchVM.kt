/*
 * Loads shop categories, general categories and products through HomeRepository, and sends
 * add-to-favourite requests. Each request is an Rx chain that runs on an IO thread and is observed
 * on the main thread. Every public method subscribes a fresh observer from one of the private
 * factory methods. That observer records its subscription in the shared disposable field and posts
 * the payload, or null on error, to one LiveData. getShopCategories and getCategories both write
 * to shopCategories, so observers see whichever response arrives last.
 */
package com.example.dekkan.ui.search.viewmodel

import android.content.Context

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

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

class SearchVM (val repository: HomeRepository, val context : Context) :ViewModel(){
    /**
     * All four observer kinds share this field, so it holds only the subscription of the most
     * recently started request. Earlier subscriptions can no longer be reached from here.
     */
    lateinit var disposable: Disposable
    val shopCategories = MutableLiveData<ArrayList<ShopCategoriesModel>>()
    val checkAddToFav = MutableLiveData<CheckModel>()
    /**
     * The element type is nullable because getProductsObserver posts null when the request fails.
     * This lets observers tell a failure apart from an empty list.
     */
    val products = MutableLiveData<ArrayList<Product>?>()

    var page: Int=1

    fun addToFav(lang: String, token: String,productId: String, type: String,offerId: String){
        repository.addFav(lang, token, productId, type, offerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getAddtoFavObserver())
    }

    private fun getAddtoFavObserver(): Observer<CheckModel> {
        return object :Observer<CheckModel>{
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: CheckModel) {
                checkAddToFav.postValue(t)
            }

            override fun onError(e: Throwable) {
                // Observers of checkAddToFav must handle null, which marks a failed request rather
                // than a server reply.
                checkAddToFav.postValue(null)
            }

            override fun onComplete() {
            }

        }
    }

    fun getShopCategories(lang: String, shop_id: String){
        repository.getShopCategories(lang,  shop_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getShopCategoriesObserver()
            )
    }
    fun getCategories(lang: String, token: String){
        repository.getCategories(lang, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getCategoriesObserver()
            )
    }

    fun getProducts(lang: String, subCategoryID: String, shop_id: String){
        // Builds the Authorization value from the stored user's token. The !! throws if
        // SharedPrefManger.getInstance returns null. By contrast, addToFav and getCategories take
        // their token from the caller.
        repository.getProducts(lang,"Bearer ${SharedPrefManger.getInstance(context)!!.user.token}", subCategoryID,  shop_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getProductsObserver()
            )
    }
    private fun getShopCategoriesObserver(): Observer<ShopCategoriesResponse> {
        return object :Observer<ShopCategoriesResponse>{
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: ShopCategoriesResponse) {
                // Only mPayload is forwarded; any other field of the response is dropped here.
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
        return object :Observer<ShopCategoriesResponse>{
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
        return object :Observer<ProductsResponse>{
            override fun onSubscribe(d: Disposable) {
               disposable=d
            }

            override fun onNext(t: ProductsResponse) {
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
