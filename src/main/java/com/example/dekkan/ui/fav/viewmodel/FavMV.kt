/*
 * Fetches the user's favourite products and offers and sends add-to-favourite requests through the
 * repository, publishing the results as LiveData. Each public call runs the repository request on
 * the io scheduler and delivers it on the Android main thread. It hands the events to a new
 * observer from the matching private factory method. Every observer stores its subscription in the
 * shared disposable field, so that field holds whichever request subscribed last. A failed request
 * posts null, so LiveData observers must treat null as the error case.
 */
package com.example.dekkan.ui.fav.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.Offer
import com.example.dekkan.beans.Product
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.FavResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class FavMV(var repository: HomeRepository): ViewModel() {
    /**
     * Reassigned in every observer's onSubscribe, and reading it before any request has subscribed
     * throws UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable
    val products = MutableLiveData<ArrayList<Product>>()
    val offers = MutableLiveData<ArrayList<Offer>>()
    val checkAddToFav = MutableLiveData<CheckModel>()

    private fun getAddtoFavObserver(): Observer<CheckModel> {

        return object : Observer<CheckModel> {
            override fun onError(e: Throwable) {
                // Null is the failure signal for checkAddToFav, and the Throwable itself is not
                // kept.
                checkAddToFav.postValue(null)

            }

            override fun onComplete() {


            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: CheckModel) {
                // Only onNext posts a real result, and onComplete adds nothing after it.
                checkAddToFav.postValue(t)
            }

        }
    }

    /**
     * Returns immediately, and the outcome arrives later through checkAddToFav.
     */
    fun addToFav(lang: String, token: String, productId: String , type:String , offerId:String ) {
        repository.addFav(lang, token, productId , type , offerId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                getAddtoFavObserver()
            )
    }
    private fun getFavObserver(): Observer<FavResponse> {

        return object : Observer<FavResponse> {
            override fun onError(e: Throwable) {
                // Both lists are cleared together, so observers of either one see null for the
                // same failure.
                products.postValue(null)
                offers.postValue(null)

            }

            override fun onComplete() {


            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: FavResponse) {
                // Both lists come from the same response payload, so products and offers are
                // always posted as a pair.
                products.postValue(t.mPayload.products)
                offers.postValue(t.mPayload.offers)
            }

        }
    }

    /**
     * Each call starts a separate request, and if calls overlap, the response that finishes last
     * decides the posted lists.
     */
    fun getFav(lang: String, token: String) {
        repository.getFav(lang, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                getFavObserver()
            )
    }

}
