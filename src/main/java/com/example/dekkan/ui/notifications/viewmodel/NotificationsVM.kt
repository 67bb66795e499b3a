/*
 * Runs the notification list request and the removal request through the repository on an IO
 * thread and hands the results back on the main thread. The results are published through two
 * LiveData fields for the screen to observe. Each call subscribes a fresh observer. That observer
 * posts the response on success and null on error, so observers must treat null as failure. Both
 * observers store their subscription in the one shared disposable field, which therefore holds
 * only the most recent one.
 */
package com.example.dekkan.ui.notifications.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.NotificationModel
import com.example.dekkan.network.SettingRepository
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.NotificationsResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

import java.util.ArrayList

class NotificationsVM(val repository: SettingRepository) : ViewModel() {
    /**
     * Holds the latest list payload, or null after a failed fetch.
     */
    val notifications = MutableLiveData<ArrayList<NotificationModel>>()
    val removeNotificationModel = MutableLiveData<CheckModel>()

    /**
     * This is set only in onSubscribe, so reading it before any request has started throws,
     * because it is lateinit.
     */
    lateinit var disposable: Disposable

    fun getNotifications(
        lang: String, token: String
    ) {
        repository.getNotifications(lang,token)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getNotificationsObserver())
    }

    private fun getNotificationsObserver(): Observer<NotificationsResponse> {
        return object : Observer<NotificationsResponse> {
            override fun onComplete() {}

            override fun onError(e: Throwable) {
                // Null tells observers of notifications that the fetch failed, rather than that
                // the list is empty.
                notifications.postValue(null)
            }

            override fun onNext(t: NotificationsResponse) {
                notifications.postValue(t.mPayload)
            }

            override fun onSubscribe(d: Disposable) {
               disposable =d
            }
        }

    }
        /**
         * all and id are passed to the repository unchanged; this class gives them no meaning of
         * its own.
         */
        fun removeNotification(
            lang: String, token: String, all: String, id: String
        ) {
            repository.removeNotification(lang,token,all,id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getRemoveNotificationObserver())
        }

        private fun getRemoveNotificationObserver(): Observer<CheckModel> {
            return object : Observer<CheckModel> {
                override fun onComplete() {}

                override fun onError(e: Throwable) {
                    // As with the list, null signals a failed removal to observers of removeNotificationModel.
                    removeNotificationModel.postValue(null)
                }



                override fun onNext(t: CheckModel) {
                    removeNotificationModel.postValue(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposable =d
                }
            }

        }

    }
