/*
 * Loads hypermarket shops and the user's followed hypermarkets, and follows a shop, through
 * HomeRepository, publishing each result into LiveData for the UI. Each request runs on the io
 * scheduler, with callbacks on the Android main thread. Both observers store their subscription in
 * the shared disposable field, so it only holds whichever request subscribed last. A failed
 * request posts null, so observers can tell failure from data.
 */
package com.example.dekkan.ui.hypermarkets.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.FollowedHyperMarketModel
import com.example.dekkan.beans.Shop
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.HyperMarketsResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class HyperMarketsVM(val repository: HomeRepository) : ViewModel() {
    /**
     * lateinit, so reading it before any request has subscribed throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable
    val shopModel: MutableLiveData<ArrayList<Shop>> = MutableLiveData()
    val followed: MutableLiveData<ArrayList<FollowedHyperMarketModel>> = MutableLiveData()
    val checkFollow: MutableLiveData<CheckModel> = MutableLiveData()


    fun getHyperMarkets(lang: String, token: String) {
        repository.getHyperMarkets(lang, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(gethypermarketsObserver())
    }

    private fun gethypermarketsObserver(): Observer<HyperMarketsResponse> {
        return object : Observer<HyperMarketsResponse> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d

            }

            /**
             * Both LiveData fields are filled from one payload, followed before shops, and each
             * reaches its own observers separately.
             */
            override fun onNext(t: HyperMarketsResponse) {
                followed.postValue(t.mPayload.followed)
                shopModel.postValue(t.mPayload.shops)
            }

            /**
             * Both fields get null on failure, so a screen watching either one sees the error.
             */
            override fun onError(e: Throwable) {
                followed.postValue(null)
                shopModel.postValue(null)
            }

        }

    }

    /**
     * The server's answer to following shopId lands in checkFollow, not in the followed list,
     * which only changes on the next getHyperMarkets call.
     */
    fun addToFav(lang: String, token: String, shopId: String) {
        repository.followShop(lang, token, shopId).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(getAddtoFavObserver())

    }

    private fun getAddtoFavObserver(): Observer<CheckModel> {
        return object : Observer<CheckModel> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d

            }

            override fun onNext(t: CheckModel) {
                checkFollow.postValue(t)


            }

            /**
             * A null in checkFollow means the follow request failed rather than that the server
             * refused it.
             */
            override fun onError(e: Throwable) {
                checkFollow.postValue(null)


            }

        }
    }


}
