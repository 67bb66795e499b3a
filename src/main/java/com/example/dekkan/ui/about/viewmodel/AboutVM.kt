/*
 * Fetches two texts, the about text and the privacy text, from a SettingRepository and exposes
 * each through its own LiveData. Each getter subscribes on the IO scheduler and observes on the
 * main thread. It uses a dedicated observer that posts the response's mPayload on success or null
 * on error. Both observers write the same disposable field, so it holds only the subscription
 * started last.
 */
package com.example.dekkan.ui.about.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.network.SettingRepository
import com.example.dekkan.responses.AboutResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AboutVM(var repository: SettingRepository) : ViewModel() {
    lateinit var disposable: Disposable
    val about=MutableLiveData<String?>()
    val privacy=MutableLiveData<String?>()

    @SuppressLint("CheckResult")
    fun getAbout(lang:String){
        repository.getAbout(lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getAboutObserver())
    }

    private fun getAboutObserver(): Observer<AboutResponse> {
        return object : Observer<AboutResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onError(e: Throwable) {
                about.postValue(null)
            }

            override fun onComplete() {
            }

            override fun onNext(t: AboutResponse) {
                // Only mPayload reaches the screen, and the rest of the AboutResponse is dropped
                // here.
                about.postValue(t.mPayload)
            }

        }
    }

    /**
     * getPrivacy is independent of getAbout. Calling both leaves two requests in flight, and each
     * one writes only its own LiveData.
     */
    @SuppressLint("CheckResult")
    fun getPrivacy(lang:String){
        repository.getPrivacy(lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getPrivacyObserver())
    }

    private fun getPrivacyObserver(): Observer<AboutResponse> {
        return object : Observer<AboutResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onError(e: Throwable) {
                privacy.postValue(null)
            }

            override fun onComplete() {
            }

            override fun onNext(t: AboutResponse) {
                privacy.postValue(t.mPayload)
            }

        }
    }

}
