/*
 * Fetches one offer's details from the repository on an IO thread and publishes the payload
 * through the offerDetails LiveData on the main thread. A failed request publishes null instead.
 * Each call to getOfferDetails subscribes a newly built observer, and that observer's onSubscribe
 * stores the subscription in disposable, so disposable always refers to the most recent request.
 */
package com.example.dekkan.ui.offerdetails.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.OffersModel
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.OffersDetailsResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class OffersDetailsVM(val repository: HomeRepository) : ViewModel() {
    /**
     * Assigned only in onSubscribe. Because it is lateinit, reading it before the first
     * getOfferDetails call throws.
     */
    lateinit var disposable: Disposable
    val offerDetails: MutableLiveData<ArrayList<OffersModel>?> =
        MutableLiveData()
    fun getOfferDetails(
        lang: String, offer_id: String
    ) {
        repository.getOfferDetails(lang, offer_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(offersDetailsObserver)
    }
    /**
     * This is a custom getter, so every access creates a separate observer object.
     */
    private val offersDetailsObserver: Observer<OffersDetailsResponse>
        get() = object : Observer<OffersDetailsResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
            override fun onNext(t: OffersDetailsResponse) {
                offerDetails.postValue(t.mPayload)
            }
            override fun onError(e: Throwable) {
                // Observers see null on failure, which is distinct from any payload value.
                offerDetails.postValue(null)
            }
            override fun onComplete() {}
        }
}
