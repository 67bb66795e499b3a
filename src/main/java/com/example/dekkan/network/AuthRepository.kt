/*
 * Passes each auth call straight through to the RetrofitService it is given, with no logic of its
 * own. Every method returns the service's Observable, which sends its request only when
 * subscribed. lang becomes the first path segment of the URL.
 */
package com.example.dekkan.network

import com.example.dekkan.beans.User
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.CheckNumberResponse
import com.example.dekkan.responses.LoginResponse
import com.example.dekkan.responses.VerificationResponse
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable

class AuthRepository(val retrofitService: RetrofitService) {
    fun register(lang: String, user: User): Observable<LoginResponse> {
        return retrofitService.register(lang, user)
    }

    fun login(lang: String, user: User): Observable<LoginResponse> {
        return retrofitService.login(lang, user)
    }

    fun loginVisitor(lang: String, user: User): Observable<LoginResponse> {
        return retrofitService.loginVisitor(lang, user)
    }

    /**
     * The token goes out in a header named bearerToken, not authorization as elsewhere, and is
     * sent exactly as given.
     */
    fun logout(lang: String, token: String): Observable<CheckModel> {
        return retrofitService.logout(lang, token)
    }

    /**
     * The phone JsonObject becomes the request body unchanged, so its field names are set by the
     * caller.
     */
    fun sendOTP(lang: String, phone: JsonObject): Observable<VerificationResponse> {
        return retrofitService.sendOTP(lang, phone)
    }

    fun checkNumber(lang: String, phone: JsonObject): Observable<CheckNumberResponse> {
        return retrofitService.checkNumber(lang, phone)
    }

    fun updatePassword(lang: String, body: JsonObject): Observable<CheckModel> {
        return retrofitService.updatePassword(lang, body)
    }
}
