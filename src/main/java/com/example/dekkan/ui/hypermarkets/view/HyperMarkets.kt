/*
 * Fragment that shows two lists backed by HyperMarketsVM: followed hypermarkets and all
 * hypermarkets. onCreateView inflates the binding, sets the activity's toolbar title and builds
 * both adapters. It then creates the view model and calls getData, which requests the lists and
 * observes followed and shopModel. Follow taps from either adapter come to onFollowClicked, which
 * sends addToFav and calls getData again when it succeeds. The language and bearer token are read
 * fresh from Utli and SharedPrefManger on every request.
 */
package com.example.dekkan.ui.hypermarkets.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentHyperMarketsBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Shop
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.hypermarkets.viewmodel.HyperMarketsVM
import com.example.dekkan.ui.hypermarkets.viewmodel.HyperMarketsVMFactory

class HyperMarkets : Fragment() ,HyperMarketListener{
    lateinit var binding: FragmentHyperMarketsBinding
    lateinit var followedAdapter: FollowedHypermarketsAdapter
    lateinit var hyperAdapter: HypermarketsAdapter
    private lateinit var viewModel: HyperMarketsVM
    private var retrofitService = RetrofitService.getInstance()
    private var repository = HomeRepository(retrofitService)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentHyperMarketsBinding.inflate(inflater,container,false)
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text=requireContext().resources.getString(R.string.hypermarkets)

        // Must run before getData, because the observers call setShops on the lateinit adapters.
        initRecycler()
        // The view model comes from the factory directly, not from ViewModelProvider, so the
        // fragment's ViewModelStore does not keep it.
        viewModel=HyperMarketsVMFactory(repository).create(HyperMarketsVM::class.java)
        getData()
        return  binding.root
    }
    fun getData(){
        val lang=requireContext().let { Utli(it).lang }
        // The !! throws if SharedPrefManger.getInstance returns null.
        val user=
            requireContext().let { SharedPrefManger.getInstance(it)!!.user }
        viewModel?.getHyperMarkets(lang, "Bearer "+user.token)
        // getData runs again after each successful follow, so old observers are removed first to
        // avoid stacking duplicates on the same LiveData.
        viewModel.followed?.removeObservers(viewLifecycleOwner)
        viewModel.followed?.observe(viewLifecycleOwner, Observer {
            // A null or empty result hides the followed list and its heading txt together.
            if (!it.isNullOrEmpty()){
                followedAdapter.setShops(it)
                binding.followed.visibility = View.VISIBLE
                binding.txt.visibility = View.VISIBLE
            }else{
                binding.followed.visibility = View.GONE
                binding.txt.visibility = View.GONE
            }
        })

        viewModel?.shopModel?.removeObservers(viewLifecycleOwner)
        viewModel?.shopModel?.observe(viewLifecycleOwner, Observer {
            if (!it.isNullOrEmpty()){
                hyperAdapter.setShops(it)
                binding.hypermarkets.visibility = View.VISIBLE
            }else{
                // A null or empty list hides the hypermarkets list.
                binding.hypermarkets.visibility = View.GONE
            }
        })

    }

    fun initRecycler(){
        hyperAdapter = HypermarketsAdapter(emptyList(),this,requireContext())
        binding?.hypermarkets?.adapter =hyperAdapter

        followedAdapter = FollowedHypermarketsAdapter(emptyList(),this,requireContext())
        binding?.followed?.adapter =followedAdapter

    }


    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments;
         * the parameters are not used.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HyperMarkets().apply {
                arguments = Bundle().apply {
                }
            }
    }

    override fun onFollowClicked(shop: Shop, position: Int) {
        val lang=requireContext().let { Utli(it).lang }
        val user= requireContext().let { SharedPrefManger.getInstance(it)!!.user }
        viewModel.checkFollow.removeObservers(viewLifecycleOwner)
        // Clearing the previous result keeps the new observer from receiving an old success, which
        // would show a stale toast and reload.
        viewModel.checkFollow.value = null
        viewModel.addToFav(lang, "Bearer "+user.token,shop.id)
        // The observer is registered after the request starts. LiveData still delivers the latest
        // value once it arrives.
        viewModel.checkFollow.observe(viewLifecycleOwner, Observer {
            if (it!=null&&it.mSuccess){
                Toast.makeText(context,it.msg,Toast.LENGTH_SHORT).show()
                // Refetching both lists moves the shop between the followed and general sections.
                getData()

            }
        })
    }
}
