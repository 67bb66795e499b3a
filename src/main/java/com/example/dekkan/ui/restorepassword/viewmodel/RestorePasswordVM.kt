/*
 * Sends a password update through AuthRepository on an IO thread and delivers the outcome to
 * updatePasswordModel on the main thread. updatePassword builds the Rx chain and subscribes the
 * observer from getCheckObserver. That observer stores its subscription in disposable and posts
 * either the server's CheckModel or null.
 */
package com.example.dekkan.ui.restorepassword.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.network.AuthRepository
import com.example.dekkan.responses.CheckModel
import com.google.gson.JsonObject

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * Holds the result of the password-restore request. Observers read a null value in updatePasswordModel as a
 * failed request.
 */
class RestorePasswordVM(val repository: AuthRepository) :ViewModel(){
    /**
     * Each new subscription's onSubscribe overwrites this. Reading it before the first
     * updatePassword call throws, because a lateinit property has no value until then.
     */
    lateinit var disposable: Disposable
    val updatePasswordModel = MutableLiveData<CheckModel>()


    fun updatePassword(lang: String, body: JsonObject){
        repository.updatePassword(lang, body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getCheckObserver())
    }

    private fun getCheckObserver(): Observer<CheckModel> {
        return object : Observer<CheckModel>{
            override fun onSubscribe(d: Disposable) {
                disposable=d
            }

            override fun onNext(t: CheckModel) {
                updatePasswordModel.postValue(t)
            }

            override fun onError(e: Throwable) {
                updatePasswordModel.postValue(null)
            }

            override fun onComplete() {
            }

        }
    }
}
