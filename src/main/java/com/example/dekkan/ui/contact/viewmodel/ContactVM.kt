/*
 * Loads contact details for a language from the repository on an IO thread and delivers them on
 * the main thread to the `contact` LiveData. The observer posts the response payload on success,
 * or null on any error. It also keeps its subscription handle in `disposable`.
 */
package com.example.dekkan.ui.contact.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.ContactModel
import com.example.dekkan.network.SettingRepository
import com.example.dekkan.responses.ContactResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ContactVM(var repository: SettingRepository) : ViewModel() {

    /**
     * This is assigned only in onSubscribe, so reading it before the first getContact call throws
     * UninitializedPropertyAccessException.
     */
    lateinit var disposable: Disposable

    val contact: MutableLiveData<ContactModel> = MutableLiveData()

    fun getContact(lang: String) {
        repository.getContact(lang)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(getContactObserver())
    }

    private fun getContactObserver(): Observer<ContactResponse> {
        return object : Observer<ContactResponse> {
            override fun onComplete() {

            }

            override fun onError(e: Throwable) {
                // Observers of `contact` must handle null, because null here means the request
                // failed.
                contact.postValue(null)
            }

            override fun onNext(t: ContactResponse) {
                contact.postValue(t.mPayload)
            }

            override fun onSubscribe(d: Disposable) {
               disposable = d
            }
        }
    }

}
