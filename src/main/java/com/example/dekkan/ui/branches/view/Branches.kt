/*
 * Shows the branches of one shop. newInstance stores the shop id in the arguments, and
 * onCreateView builds the view model and starts the fetch with the device language and that id. It
 * then feeds each non-null list the view model posts into the adapter. The adapter reports a
 * tapped row back through onBranchClicked, which opens a map at that branch's coordinates.
 */
package com.example.dekkan.ui.branches.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentBranchesBinding
import com.example.dekkan.Utli
import com.example.dekkan.beans.Branch
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.branches.viewmodel.BranchVMFactory
import com.example.dekkan.ui.branches.viewmodel.BranchesVM

class Branches : Fragment(), BranchListener {

    private lateinit var binding: FragmentBranchesBinding
    private val retrofitService = RetrofitService.getInstance()
    private val repository = HomeRepository(retrofitService)
    private lateinit var viewModel: BranchesVM
    private lateinit var mAdapter: BranchesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = FragmentBranchesBinding.inflate(inflater, container, false)
        // Built straight from the factory, so each call of onCreateView makes a new view model and
        // starts a new fetch.
        viewModel = BranchVMFactory(repository).create(
            BranchesVM::class.java
        )
        // The toolbar title lives in the host activity; if there is no activity or no such view,
        // the null checks skip the update.
        val toolname: TextView? = activity?.findViewById(
            R.id.toolbar_title
        )
        toolname?.setText(requireContext().resources.getString(R.string.stores))

        // Starts empty; rows appear once the first list arrives from the view model.
        mAdapter = BranchesAdapter(emptyList<Branch>(), this, requireContext())
        binding.branches.adapter = mAdapter

        // Requires the "shop" argument set by newInstance; without it this line throws.
        viewModel.getBranches(Utli(requireContext()).lang, arguments?.getString("shop")!!)
        // Tied to viewLifecycleOwner so updates stop with this view; the null posted after a
        // failed request is ignored and the list keeps what it showed.
        viewModel.branches.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                mAdapter.setShops(it)
            }
        })
        return binding.root
    }

    // Opens the branch location in Google Maps when both coordinates are present
    override fun onBranchClicked(branch: Branch) {
        val lat = branch.latitude
        val lon = branch.longitude
        if (!lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {
            Log.d("Branches", lat)
            // For lat 12.5 and lon 77.6 the query becomes loc:12.5,77.6, which pins those exact
            // coordinates.
            val gmmIntentUri = Uri.parse("http://maps.google.com/maps?q=loc:$lat,$lon")
            val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
            // Limits the view intent to this one package instead of letting the system choose a
            // handler.
            mapIntent.setPackage("com.google.android.apps.maps")
            startActivity(mapIntent)
        }
    }


    companion object {

        /**
         * Puts the shop id under "shop", the key onCreateView reads back.
         */
        @JvmStatic
        fun newInstance(shopID: String) =
            Branches().apply {
                arguments = Bundle().apply {
                    putString("shop",shopID)

                }
            }
    }
}
