/*
 * Fetches a shop's branches for a language and publishes them as LiveData. getBranches subscribes
 * a new observer to the repository stream on the io scheduler and receives results on the main
 * thread. Each emission posts its payload into branches, and an error posts null.
 */
package com.example.dekkan.ui.branches.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.example.dekkan.beans.Branch
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.responses.BranchesResponse

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers

class BranchesVM (var repository: HomeRepository):ViewModel() {
    /**
     * Assigned in onSubscribe, so it holds only the latest subscription; reading it before any
     * getBranches call throws.
     */
    lateinit var disposable: Disposable
    val branches: MutableLiveData<ArrayList<Branch>> = MutableLiveData()


    fun getBranches(lang:String,shop_id:String){
        repository.getBranches(lang,shop_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(getBranchesObserver())
    }
    private fun getBranchesObserver(): Observer<BranchesResponse> {
        return object : Observer<BranchesResponse>{
            override fun onSubscribe(d: Disposable) {
                disposable = d
            }

            override fun onNext(t: BranchesResponse) {
                branches.postValue(t.mPayload)
            }

            override fun onError(e: Throwable) {
                branches.postValue(null)
            }

            override fun onComplete() {
            }

        }
    }
}
