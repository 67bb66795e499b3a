/*
 * Forwards notification and static-page requests unchanged to the RetrofitService it is given,
 * returning its Observables, which run only when subscribed.
 */
package com.example.dekkan.network

import com.example.dekkan.responses.AboutResponse
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.ContactResponse
import com.example.dekkan.responses.NotificationsResponse
import io.reactivex.rxjava3.core.Observable

class SettingRepository(val retrofitService: RetrofitService) {
    fun getNotifications(lang: String, token: String): Observable<NotificationsResponse> {
        return retrofitService.getNotifications(lang, token)
    }

    /**
     * Removal goes out as a GET, with all and id in the query even when empty and the token in the
     * authorization header.
     */
    fun removeNotification(lang: String, token: String, all: String, id: String): Observable<CheckModel> {
        return retrofitService.removeNotification(lang, token, all, id)
    }

    /**
     * getAbout, getPrivacy and getContact send no token header; the first two share the
     * AboutResponse shape.
     */
    fun getAbout(lang: String): Observable<AboutResponse> {
        return retrofitService.getAbout(lang)
    }

    fun getPrivacy(lang: String): Observable<AboutResponse> {
        return retrofitService.getPrivacy(lang)
    }

    fun getContact(lang: String): Observable<ContactResponse> {
        return retrofitService.getContact(lang)
    }
}
