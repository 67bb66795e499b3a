/*
 * Sends a logout request through AuthRepository on the io scheduler and delivers the reply on the
 * main thread into logoutModel. A reply posts its CheckModel; an error posts null and logs the
 * message, so observers must treat null as failure.
 */
package com.example.dekkan.ui.more.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.responses.CheckModel
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class MoreVM (val repository: AuthRepository): ViewModel() {
    /**
     * Set in onSubscribe, this holds only the latest subscription and stays uninitialized until
     * logout is first called.
     */
    lateinit var disposable: Disposable
    val logoutModel: MutableLiveData<CheckModel> = MutableLiveData()
    fun logout(lang : String,token : String) {
        repository.logout(lang,token).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getLogoutObserver())
    }


    private fun getLogoutObserver(): Observer<CheckModel> {
        return object : Observer<CheckModel> {
            override fun onComplete() {}
            override fun onError(e: Throwable) {
                // Null tells observers the request failed.
                logoutModel.postValue(null)
                Log.d("MoreVM", e.message.toString())
            }

            override fun onNext(t: CheckModel) {
                logoutModel.postValue(t)
            }

            override fun onSubscribe(d: Disposable) {
                disposable = d
            }
        }
    }
}
