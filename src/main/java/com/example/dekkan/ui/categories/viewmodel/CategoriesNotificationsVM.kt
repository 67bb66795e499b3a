/*
 * Loads shop categories and toggles category notifications through HomeRepository, running each
 * request on the IO scheduler and handling results on the main thread. Each result is pushed into
 * its own LiveData, and a failure posts null instead. Both requests keep their subscription in the
 * one shared disposable field, so whichever subscribes last replaces the earlier one.
 */
package com.example.dekkan.ui.categories.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.ShopCategoriesResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class CategoriesNotificationsVM (val repository: HomeRepository)  : ViewModel() {
    /**
     * Assigned in onSubscribe by both observers, so it holds only the latest subscription; reading
     * it before any request has subscribed throws because it is lateinit.
     */
    lateinit var disposable : Disposable
    val categories =  MutableLiveData<ArrayList<ShopCategoriesModel>>()
    val enableNotificationModel =  MutableLiveData<CheckModel>()

    fun getCategories(lang: String, token: String) {
        repository.getCategories(lang, token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getCategoriesObserver())
    }

    private fun getCategoriesObserver(): Observer<ShopCategoriesResponse> {
        return object : Observer<ShopCategoriesResponse> {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                // Null means the load failed, the same rule as for enableNotificationModel, so
                // observers of categories must handle it.
                categories.postValue(null)
            }

            override fun onNext(t: ShopCategoriesResponse) {
                // The payload is posted as is, so a null mPayload looks the same as a failure to
                // observers.
                categories.postValue(t.mPayload)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

        }
    }

    /**
     * The all and id values go to the repository unchanged.
     */
    fun enableNotification(lang: String, token: String, all: String, id : String) {
        repository.enableCategoryNotification(lang, token, all, id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getEnableNotificationObserver())
    }

    private fun getEnableNotificationObserver(): Observer<CheckModel> {
        return object : Observer<CheckModel> {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                // Null marks a failed request, so observers of enableNotificationModel must treat it as
                // failure.
                enableNotificationModel.postValue(null)
            }

            override fun onNext(t: CheckModel) {
                enableNotificationModel.postValue(t)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

        }
    }
}
