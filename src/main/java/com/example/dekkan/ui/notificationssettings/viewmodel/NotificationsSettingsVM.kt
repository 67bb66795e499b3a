/*
 * Loads the shop list and sends per-shop notification changes through HomeRepository, running each
 * request on the io scheduler and delivering the result on the main thread. Results land in
 * LiveData for the view to observe: shops gets the response payload and enableNotificationModel
 * gets the CheckModel, and each is set to null when its request fails. Both observers store their
 * subscription in the single disposable field.
 */
package com.example.dekkan.ui.notificationssettings.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.dekkan.beans.Shop
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.ShopsResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class NotificationsSettingsVM(val repository: HomeRepository) : ViewModel() {
    /**
     * Holds only the subscription started most recently, because each observer overwrites it in
     * onSubscribe; reading it before any request starts throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable
    val shops = MutableLiveData<ArrayList<Shop>>()
    val enableNotificationModel = MutableLiveData<CheckModel>()

    fun getShops(lang: String, token: String) {
        repository.getShops(lang, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getShopsObserver())
    }

    private fun getShopsObserver(): Observer<ShopsResponse> {
        return object :
            Observer<ShopsResponse> {
            override fun onError(e: Throwable) {
                // Null, rather than an empty list, tells observers that loading failed.
                shops.postValue(null)
            }

            override fun onNext(t: ShopsResponse) {
                shops.postValue(t.payload)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            /**
             * Completion posts nothing, so only onNext and onError change shops.
             */
            override fun onComplete() {

            }

        }
    }

    /**
     * The result goes to enableNotificationModel, which is set to null on failure.
     */
    fun enableNotification(lang: String, token: String, all: String, id: String) {
        // The four arguments are passed to the repository unchanged.
        repository.enableShopNotification(lang, token, all, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getEnableNotificationObserver())
    }

    private fun getEnableNotificationObserver(): Observer<CheckModel> {
        return object :
            Observer<CheckModel> {
            override fun onError(e: Throwable) {
                enableNotificationModel.postValue(null)
            }

            override fun onNext(t: CheckModel) {
                enableNotificationModel.postValue(t)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onComplete() {

            }

        }
    }

}
