/*
 * Sends a phone-number check through AuthRepository and holds the result as LiveData for a
 * registration screen. checkNumber does the network work on the IO scheduler and delivers on the
 * main thread. The observer there keeps its Disposable and posts each response it receives into
 * checkNumberModel.
 */
package com.example.dekkan.ui.Register.viewmodel

import android.annotation.SuppressLint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.network.AuthRepository
import com.example.dekkan.responses.CheckNumberResponse
import com.google.gson.JsonObject

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Any failure from the number check is published to checkNumberModel as null, so observers must treat
 * null as an error rather than as "no result yet".
 */
class RegisterVM(val repository: AuthRepository) :ViewModel() {

    /**
     * Set only in onSubscribe, so it refers to the most recent checkNumber call. Because it is
     * lateinit, reading it before the first call throws.
     */
    lateinit var disposable: Disposable
    val checkNumberModel=MutableLiveData<CheckNumberResponse?>()

@SuppressLint("CheckResult")
fun checkNumber(lang:String,phone: JsonObject){
    repository.checkNumber(lang,phone)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(getCheckObserver())
}

    private fun getCheckObserver(): Observer<CheckNumberResponse> {
        return object : Observer<CheckNumberResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable=d
            }

            override fun onError(e: Throwable) {
                checkNumberModel.postValue(null)
            }

            override fun onComplete() {
            }

            override fun onNext(t: CheckNumberResponse) {
                // postValue is used although delivery is already on the main thread. A second post
                // before dispatch replaces the first.
                checkNumberModel.postValue(t)
            }

        }
    }


    }
