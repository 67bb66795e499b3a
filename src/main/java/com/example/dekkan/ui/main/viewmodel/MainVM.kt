/*
 * Runs three independent requests (offer details, visitor login and product lookup) and exposes
 * each result through its own MutableLiveData. Each request subscribes a repository observable on
 * the IO scheduler and observes on the main thread. Each private factory builds an Observer that
 * posts the response's mPayload on success and posts null on error, so the UI reads null as
 * failure. All three observers write the same disposable field in onSubscribe, so it holds the
 * handle of whichever request subscribed last.
 */
package com.example.dekkan.ui.main.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.dekkan.beans.OffersModel
import com.example.dekkan.beans.ProductsModel
import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.AllProductsResponse
import com.example.dekkan.responses.LoginModel
import com.example.dekkan.responses.LoginResponse
import com.example.dekkan.responses.OffersDetailsResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.ArrayList

class MainVM(val repository: AuthRepository, val homeRepository:HomeRepository): ViewModel() {
    /**
     * Set in onSubscribe of every observer; reading it before any request has subscribed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable
    val loginVisitor = MutableLiveData<LoginModel?>()
    val product= MutableLiveData<ProductsModel?>()
    val offerDetails= MutableLiveData<ArrayList<OffersModel>?>()
    fun getOfferDetails(lang: String, offer_id:String) {
        homeRepository.getOfferDetails(lang, offer_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getOffersDetailsObserver())
    }
    private fun getOffersDetailsObserver(): Observer<OffersDetailsResponse> {
        return object : Observer<OffersDetailsResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: OffersDetailsResponse) {
                offerDetails.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                // Unlike the other two observers, this one logs nothing on error and only posts
                // null.
                offerDetails.postValue(null)
            }

            override fun onComplete() {
            }


        }
    }
    fun loginVisitor(lang: String, user: User) {
        repository.loginVisitor(lang, user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getLoginVisitorObserver())

    }

    private fun getLoginVisitorObserver(): Observer<LoginResponse> {
        return object : Observer<LoginResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: LoginResponse) {
                // Only the payload reaches loginVisitor, whereas LoginVM posts the entire
                // LoginResponse.
                loginVisitor.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                loginVisitor.postValue(null)
                Log.d("MainVM", e.message ?: e.toString())
            }

            override fun onComplete() {
            }


        }
    }
    fun getProductById(lang: String, token:String, id:String) {
        homeRepository.getProductById(lang, token,id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getProductObserver())
    }
    private fun getProductObserver(): Observer<AllProductsResponse> {
        return object : Observer<AllProductsResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: AllProductsResponse) {
                // If mPayload is null, observers of product receive the same null that an error
                // produces and cannot tell the two cases apart.
                product.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                product.postValue(null)
                Log.d("MainVM", e.message ?: e.toString())
            }

            override fun onComplete() {
            }


        }
    }

}
