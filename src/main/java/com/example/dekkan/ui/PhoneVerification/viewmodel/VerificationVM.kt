/*
 * Runs the sign-up and OTP-sending requests from AuthRepository and publishes each result to
 * LiveData for the screen to observe. Each call subscribes on the io scheduler and delivers on the
 * main thread to a fresh observer, which posts the response to loginModel or verificationModel. A
 * failure posts null to the same LiveData and logs the message, so observers must treat null as an
 * error. Both observers store their subscription in the one shared disposable field, which holds
 * only the most recent call's.
 */
package com.example.dekkan.ui.PhoneVerification.viewmodel

import android.util.Log

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.responses.LoginResponse
import com.example.dekkan.responses.VerificationResponse
import com.google.gson.JsonObject

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class VerificationVM (val repository: AuthRepository) : ViewModel() {

    /**
     * Set in onSubscribe; it is lateinit, so reading it before any register or sendOTP call
     * throws.
     */
    lateinit var disposable: Disposable
    val loginModel = MutableLiveData<LoginResponse>()
    val verificationModel = MutableLiveData<VerificationResponse>()

    fun register(lang: String, user: User) {
        repository.register(lang, user)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getSignupObserver())
    }

    fun sendOTP(lang: String, phone: JsonObject) {
        repository.sendOTP(lang, phone)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getOtpObserver())
    }

    private fun getSignupObserver(): Observer<LoginResponse> {
        return object : Observer<LoginResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: LoginResponse) {
                loginModel.postValue(t)
            }

            override fun onError(e: Throwable) {
                // Posting null marks the failure instead of leaving the previous value in place.
                loginModel.postValue(null)
                Log.d("VerificationVM", e.message.toString())
            }

            override fun onComplete() {
            }
        }
    }

    private fun getOtpObserver(): Observer<VerificationResponse> {
        return object : Observer<VerificationResponse> {
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: VerificationResponse) {
                verificationModel.postValue(t)
            }

            override fun onError(e: Throwable) {
                verificationModel.postValue(null)
                Log.d("VerificationVM", e.message.toString())
            }

            override fun onComplete() {
            }
        }
    }


}
