/*
 * Runs a login request through the repository and reports the outcome through a LiveData. login
 * subscribes on the RxJava IO scheduler and observes on the main thread. It hands off to an
 * Observer built by getLoginObserver, which keeps the subscription handle, posts the whole
 * response on success and posts null on error.
 */
package com.example.dekkan.ui.login.viewmodel

import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.responses.LoginResponse
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class LoginVM(val repository: AuthRepository) : ViewModel() {
    /**
     * Assigned in onSubscribe, so reading it before the first login call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable
    val loginModel = MutableLiveData<LoginResponse?>()
    fun login(lang: String, user: User) {
        repository.login(lang, user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getLoginObserver())

    }

    private fun getLoginObserver(): Observer<LoginResponse> {
        return object : Observer<LoginResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: LoginResponse) {
                loginModel.postValue(t)
            }

            override fun onError(e: Throwable) {
                // Posting null on each failure lets observers tell a failed attempt apart from the
                // last success.
                loginModel.postValue(null)
                Log.d("LoginVM", e.message ?: e.toString())
            }

            override fun onComplete() {
            }


        }
    }
}
