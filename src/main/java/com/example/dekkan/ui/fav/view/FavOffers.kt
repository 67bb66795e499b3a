/*
 * Shows the stored user's favourite offers in a list and handles the adapter's click callbacks for
 * them. onCreateView inflates the binding, builds FavMV through its factory over a repository on
 * the shared Retrofit service, attaches an empty OffersAdapter and starts the first load through
 * getFav. getFav sends the language and bearer token to the view model and observes its offers
 * LiveData, switching between the list and the rel panel. A successful add-to-favourite response
 * re-runs getFav, and sharing builds a dynamic link whose short form goes into a send intent.
 */
package com.example.dekkan.ui.fav.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.velleren.dekkan.databinding.FragmentFavOffersBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Offer
import com.example.dekkan.beans.Shop
import com.example.dekkan.beans.Types
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.fav.viewmodel.FavMV
import com.example.dekkan.ui.fav.viewmodel.FavMVFactory
import com.example.dekkan.ui.home.view.HomeListener
import com.example.dekkan.ui.home.view.OffersAdapter
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.shopdetails.view.ShopDetails
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase

class FavOffers : Fragment(), HomeListener {
 lateinit var binding: FragmentFavOffersBinding
    private lateinit var viewModel: FavMV
    private val retrofitService = RetrofitService.getInstance()
    private val repository = HomeRepository(retrofitService)
    var fragment: Fragment? = null


    lateinit var offersAdapter: OffersAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentFavOffersBinding.inflate(inflater, container, false)
        // The factory's create is called directly rather than through a ViewModelProvider, so
        // every new view gets a fresh FavMV and no earlier request state carries over.
        viewModel = FavMVFactory(repository).create(FavMV::class.java)
        // The adapter starts with an empty list and must exist before getFav, because the observer
        // fills it through setShops.
        offersAdapter = OffersAdapter(listOf(), this, requireContext())
        binding.offers.adapter = offersAdapter
        getFav()

        return binding.root
    }

    fun getFav() {
        val lang = Utli(requireContext()).lang
        val sharedPrefManager = SharedPrefManger.getInstance(requireContext())
        // The !! throws if getInstance returns null; the stored token is sent with a "Bearer "
        // prefix.
        viewModel.getFav(lang, "Bearer " + sharedPrefManager!!.user.token)
        // The observer is tied to the fragment view's lifecycle, and each call first drops the one
        // that an earlier call added.
        viewModel.offers.removeObservers(viewLifecycleOwner)
        viewModel.offers.observe(viewLifecycleOwner) { data ->
            if (data != null && !data.isEmpty()) {
                offersAdapter.setShops(data)
                binding.offers.visibility = View.VISIBLE
                binding.rel.visibility = View.GONE
            } else {
                binding.offers.visibility = View.GONE
                binding.rel.visibility = View.VISIBLE
            }
        }
    }

    override fun onTypeClicked(type: Types) {
        TODO("Not yet implemented")
    }

    override fun onShopClicked(shop: Shop) {
        TODO("Not yet implemented")
    }

    /**
     * The cast throws if this fragment is hosted by any activity other than MainActivity.
     */
    override fun onOfferClicked(offer: Offer) {
        (requireActivity() as MainActivity).setCurrentFragment(ShopDetails.newInstance(offer))

    }

    override fun onFavOfferClicked(offer: Offer, position: Int) {
        SharedPrefManger.getInstance(requireContext())!!
        val lang = Utli(requireContext()).lang
        viewModel.checkAddToFav.removeObservers(viewLifecycleOwner)
        // LiveData replays its current value to a newly added observer, so clearing it first stops
        // a stale success from showing a toast and reloading before this request answers.
        viewModel.checkAddToFav.value = null
        // Sends the kind "offer" and the offer id as a string, in the order addToFav expects.
        viewModel.addToFav(
            lang,
            "Bearer " + SharedPrefManger.getInstance(requireContext())!!.user.token,
            "",
            "offer",
            offer.id.toString()
        )
        viewModel.checkAddToFav.observe(viewLifecycleOwner) { data ->
            if (data != null && data.mSuccess) {
                Toast.makeText(context, data.msg,Toast.LENGTH_SHORT).show()

                // Reloading after a success makes the list match the server's favourites.
                getFav()
            }
        }

    }

    override fun onShareClicked(offer: Offer, position: Int) {
        // The long link carries the offer id as a query parameter and sets the Android minimum
        // version to 1.
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse("https://shop.example/offer?offerID="+offer.id)
            domainUriPrefix = "https://links.example"
            androidParameters("com.velleren.dekkan") {
                minimumVersion = 1
            }
            iosParameters("velleren.dekkan") {
                appStoreId = "YOUR_APP_STORE_ID"
            }
        }
        // Shortening runs asynchronously, so the share sheet opens only in the success listener,
        // and a failure is only logged.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(dynamicLink.uri)
            .buildShortDynamicLink()
            .addOnSuccessListener { shortDynamicLink ->

                val shortLink = shortDynamicLink.shortLink.toString()
                val previewLink = shortDynamicLink.previewLink.toString()
                Log.d("w", shortDynamicLink.getWarnings().toString())
                Log.d("s", shortLink)
                Log.d("f", previewLink)
                // The short link goes out as plain text, and the offer id is added as a separate
                // extra.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, shortLink)
                intent.putExtra("offerID", offer.id.toString())
                intent.type = "text/plain"
                startActivity(intent)
            }
            .addOnFailureListener { exception ->
                Log.d("m", exception.message.toString())
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FavOffers().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
