/*
 * Sends a phone-number check to AuthRepository and publishes the reply through checkNumberModel.
 * The request runs on the io scheduler and is observed on the main thread. Its observer records
 * the subscription in disposable and posts either the response or null when the request fails.
 */
package com.example.dekkan.ui.forgetpassword.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.network.AuthRepository
import com.example.dekkan.responses.CheckNumberResponse
import com.google.gson.JsonObject

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ForgetPasswordVM(val repository: AuthRepository):ViewModel() {
    lateinit var disposable: Disposable

    /**
     * Null is a valid value here, and it stands for either a failed request or a reset done by the
     * caller.
     */
    val checkNumberModel = MutableLiveData<CheckNumberResponse>()


    fun checkNumber(
        lang: String, phone: JsonObject
    ) {
        // Each call subscribes anew and overwrites disposable, and overlapping calls post in the
        // order they finish.
        repository.checkNumber(lang, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                getCheckObserver()
            )

    }

    private fun getCheckObserver(): Observer<CheckNumberResponse> {

        return object : Observer<CheckNumberResponse> {
            override fun onError(e: Throwable) {
                // A failure posts null rather than an error object, so callers cannot tell a
                // failure apart from a reset.
                checkNumberModel.postValue(null)

            }

            override fun onComplete() {


            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: CheckNumberResponse) {
                checkNumberModel.postValue(t)
            }

        }
    }
}
