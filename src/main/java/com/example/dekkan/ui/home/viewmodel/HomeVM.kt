/*
 * Sends favourite requests and fetches offer details through HomeRepository, running each call on
 * the IO scheduler and handing results to LiveData on the main thread. Each call subscribes a new
 * anonymous Observer: onNext posts the result, and onError posts null. Offer details publish only
 * the payload list. Both observers write their subscription into the same disposable field, so it
 * holds whichever subscription started last.
 */
package com.example.dekkan.ui.home.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.OffersModel
import com.example.dekkan.beans.Shop
import com.example.dekkan.beans.Types
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.OffersDetailsResponse
import com.example.dekkan.responses.OffersResponses

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HomeVM (val repository: HomeRepository):ViewModel() {
    /**
     * Set only in an observer's onSubscribe, so reading it before any request has been made throws
     * UninitializedPropertyAccessException.
     */
    lateinit  var disposable: Disposable
    val typesModel= MutableLiveData<ArrayList<Types>>()
    val shopModel= MutableLiveData<ArrayList<Shop>>()
    val offerModel= MutableLiveData<OffersResponses>()
    /**
     * Observers get either the server's CheckModel or null, and null means the request failed.
     */
    val checkAddToFav= MutableLiveData<CheckModel>()
    fun addToFav(lang:String,token:String,productId:String,type:String,offerId:String){
        repository.addFav(lang,token,productId,type,offerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getAddtoFavObserver())
    }
    private fun getAddtoFavObserver(): Observer<CheckModel> {
            return object : Observer<CheckModel> {
                override fun onError(e: Throwable) {
                    // A failure is reported as null instead of being rethrown, so observers of
                    // checkAddToFav must treat null as an error.
                    checkAddToFav.postValue(null)
                }
                override fun onNext(t: CheckModel) {
                    checkAddToFav.postValue(t)
                }
                override fun onSubscribe(d: Disposable) {
                    disposable = d
                }
                override fun onComplete() {

                }
            }

    }
    val offerDetails= MutableLiveData<ArrayList<OffersModel>>()
    fun getOfferDetails(lang:String,offer_id:String){
        repository.getOfferDetails(lang,offer_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getOffersDetailsObserver())
    }
    private fun getOffersDetailsObserver(): Observer<OffersDetailsResponse> {
        return object : Observer<OffersDetailsResponse> {
            override fun onError(e: Throwable) {
                offerDetails.postValue(null)
            }
            override fun onNext(t: OffersDetailsResponse) {
                // Only the mPayload list reaches offerDetails, and the rest of the response is
                // dropped; a failure posts null below.
                offerDetails.postValue(t.mPayload)
            }
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
            override fun onComplete() {

            }
        }

    }
}
