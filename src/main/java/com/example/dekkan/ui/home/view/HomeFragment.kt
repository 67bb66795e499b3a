/*
 * Shows the home screen: a row of type filters, a row of shop filters and a paged list of offers,
 * all filled from one home request. getHome sends the current page and the chosen shop and type
 * filters, then rebuilds the two filter rows and either replaces or extends the offer list from
 * the reply. The page, all_pages and processing fields are shared by getHome and the scroll
 * listener, so a new page is requested only while none is pending. Filter clicks and onResume
 * reset page to 1, which makes the next reply replace the offers instead of appending them.
 * Adapter callbacks lead to favourites, sharing and other screens through MainActivity.
 */
package com.example.dekkan.ui.home.view

import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast

import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager

import com.velleren.al_kanafanyapp.view.home.view.OnClickListener
import com.velleren.al_kanafanyapp.view.home.view.SliderPopupAdapter
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentHomeBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Offer
import com.example.dekkan.beans.PopUp
import com.example.dekkan.beans.Shop
import com.example.dekkan.beans.Types
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.responses.HomeResponse
import com.example.dekkan.ui.home.viewmodel.HomeVM
import com.example.dekkan.ui.home.viewmodel.HomeVMFactory
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.more.view.MoreFragment
import com.example.dekkan.ui.offerdetails.view.OfferDetails
import com.example.dekkan.ui.products.view.Products
import com.example.dekkan.ui.fav.view.Fav
import com.example.dekkan.ui.search.view.Search
import com.example.dekkan.ui.shopdetails.view.ShopDetails
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.component1
import com.google.firebase.dynamiclinks.ktx.component2
import com.google.firebase.dynamiclinks.ktx.component3
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase
import com.smarteist.autoimageslider.SliderView

import java.util.ArrayList

import kotlin.jvm.JvmStatic

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment(), HomeListener,OnClickListener {
    lateinit var shopAdapter: ShopsAdapter
    lateinit var offersAdapter: OffersAdapter
    lateinit var typesAdapter: TypesAdapter
    private lateinit var viewModel: HomeVM
    /**
     * Set to 1 while a scroll-triggered page request is in flight and back to 0 when any response
     * or failure arrives, so scrolling cannot queue the same page twice.
     */
    private var processing: Int = 0
    var bottomNavigationView: BottomNavigationView? = null
    var fragment: Fragment? = null
    private var retrofitService = RetrofitService.getInstance()
    /**
     * Only handed to the view model factory; getHome itself calls the Retrofit service directly.
     */
    private var repository = HomeRepository(retrofitService)
    /**
     * An empty string selects the "All" shop entry, both in the request and when the shop row is
     * rebuilt.
     */
    private var shop_id:String = ""
    /**
     * An empty string marks the "All" type entry as checked; "latest" and "followed" match the
     * fixed entries that getHome adds.
     */
    private var type_id = ""
    lateinit var binding: FragmentHomeBinding
    /**
     * Next page to request. It is reset to 1 by onResume and by filter clicks, and after each
     * non-empty reply it becomes the reply's currentPage plus one.
     */
    private var page = 1
    /**
     * Last page number from the latest accepted reply; the scroll listener stops asking once page
     * passes it.
     */
    private var all_pages = 1
    /**
     * After a reply, these three lists are the payload's own list objects, so the entries added at
     * the front and later pages appended to offers change that same list.
     */
    private var types = ArrayList<Types>()
    private var shops = ArrayList<Shop>()
    private var offers = ArrayList<Offer>()
    /**
     * Assigned only in showPopup, so onClickSliderPop can dismiss it only after the popup has been
     * built.
     */
    private lateinit var adDialog: AlertDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    /**
     * The first load happens here rather than in onCreateView, and returning to this screen always
     * reloads from page 1 with the filters kept.
     */
    override fun onResume() {
        super.onResume()
        page = 1
        getHome()
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =  FragmentHomeBinding.inflate(inflater,container,false)
        // create is called directly on the factory instead of going through a ViewModelProvider.
        viewModel =  HomeVMFactory(repository).create(HomeVM::class.java)
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text =requireContext().resources.getString(R.string.home)
        initRecycler()
        bottomNavigationView = requireActivity().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // Each choice replaces the screen with a new fragment instance, including a fresh
        // HomeFragment for the home item. Returning true lets the tapped item show as selected.
        bottomNavigationView!!.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.navigation_categories -> {
                    (requireActivity() as MainActivity).setCurrentFragment(Products())

                }
                R.id.navigation_fav -> {
                    (requireActivity() as MainActivity).setCurrentFragment(Fav())
                }
                R.id.navigation_home -> {
                    (requireActivity() as MainActivity).setCurrentFragment(HomeFragment())
                }
                R.id.navigation_more -> {
                    (requireActivity() as MainActivity).setCurrentFragment(MoreFragment())

                }
            }
            true
        }
        binding.editSearch.setOnClickListener {
            (requireActivity() as MainActivity).setCurrentFragment(Search())
        }
        return binding.root

    }

    /**
     * All three adapters start empty and get their data only from getHome. This fragment is their
     * click listener.
     */
    fun initRecycler() {
        typesAdapter = TypesAdapter(emptyList(), this@HomeFragment,requireContext())
        binding.types.adapter = typesAdapter

        shopAdapter = ShopsAdapter(emptyList(), this,requireContext())
        binding.shops.adapter = shopAdapter
        offersAdapter = OffersAdapter(emptyList(), this,requireContext())
        binding.offers.adapter = offersAdapter
        // Load the next page of offers when scrolling close to the end of the list
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
            binding.offers.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                val linearLayoutManager: LinearLayoutManager = binding.offers.layoutManager as LinearLayoutManager
                val itemCount = linearLayoutManager.itemCount
                // With 20 loaded offers and item 15 as the last visible one, 15 + 5 >= 20, so the
                // next page is requested.
                val nearEnd = linearLayoutManager.findLastVisibleItemPosition() + 5 >= itemCount
                if (itemCount > 0 && nearEnd && processing != 1) {
                    // When lastpage is 3 and page 3 has loaded, page becomes 4 and scrolling sends
                    // no further requests.
                    if (page <= all_pages) {
                        getHome()
                        processing = 1
                    }
                }
            }

    }

    /**
     * Both filters are sent together, so picking a type keeps the chosen shop. processing is
     * cleared so a pending scroll request cannot block scrolling after the fresh load.
     */
    override fun onTypeClicked(type: Types) {
        type_id = type.id
        processing = 0
        page = 1
        getHome()
    }
    override fun onShopClicked(shop: Shop) {
        shop_id = shop.id
        processing = 0
        page = 1
        getHome()
    }

    override fun onOfferClicked(offer: Offer) {
        (requireActivity() as MainActivity).setCurrentFragment(ShopDetails.newInstance(offer))
    }

    /**
     * Earlier observers are removed and the old result is nulled first, because LiveData hands its
     * current value to a new observer and a stale success would otherwise flip another offer's
     * heart.
     */
    override fun onFavOfferClicked(offer: Offer,position:Int) {
        viewModel.checkAddToFav.removeObservers(viewLifecycleOwner)
        viewModel.checkAddToFav.value = null
        viewModel.addToFav(Utli(requireContext()).lang,"Bearer "+SharedPrefManger.getInstance(requireContext())!!.user.token,"","offer",offer.id.toString())
        viewModel.checkAddToFav.observe(viewLifecycleOwner) { it ->
            if (it != null) {
                if (it.mSuccess) {
                    Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                    // Only the local copy is toggled and one row is redrawn, so the list is not
                    // reloaded.
                    offers.get(position).isFav =!offers.get(position).isFav
                    offersAdapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onShareClicked(offer: Offer,position: Int) {
        // The long link carries the offer id in its query and names the Android and iOS apps that
        // should open it.
        val dynamicLink = Firebase.dynamicLinks.dynamicLink {
            link = Uri.parse("https://shop.example/offer?offerID="+offer.id)
            domainUriPrefix = "https://links.example"
            androidParameters("com.velleren.dekkan") {
                minimumVersion =1
            }
            iosParameters("velleren.dekkan") {
                appStoreId = "APP_STORE_ID"
            }
        }
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLongLink(dynamicLink.uri)
            .buildShortDynamicLink()
            .addOnSuccessListener { (shortLink, flowchartLink, warnings) ->
                val link = shortLink.toString()
                val uri = flowchartLink.toString()
                val warning = warnings.toString()
                Log.d("w",warning)
                Log.d("s",link)
                Log.d("f",uri)
                // The offer id is added to the share intent as an extra as well as being in the
                // link.
                val intent = Intent()
                intent.action = Intent.ACTION_SEND
                intent.putExtra(Intent.EXTRA_TEXT, link)
                intent.putExtra("offerID",offer.id.toString())
                intent.type = "text/plain"
                startActivity(intent)
            }.addOnFailureListener {
                Log.d("m",it.message.toString())
            }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            HomeFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * The request runs asynchronously through Retrofit's enqueue. Its callback clears processing
     * and then applies the reply to the filter rows, the one-time popup and the offer list, in
     * that order.
     */
    private fun getHome(){
        val service = RetrofitService.getInstance()
        Log.d("homePage", page.toString())
        // The request sends the app language, the stored user token as a Bearer header, the page
        // and both filter ids.
        service.getHome(Utli(requireContext()).lang,"Bearer " +SharedPrefManger.getInstance(requireContext())!!.user.token,page,shop_id,type_id).enqueue(object :
            Callback<HomeResponse> {
            override fun onResponse(
                call: Call<HomeResponse>,
                response: Response<HomeResponse>
            ) {
                // A response without a body, such as an HTTP error, leaves the lists unchanged. A
                // reply reaching a fragment that is no longer added is dropped.
                val homeResponse = response.body()
                // The flag is cleared before any early return, so a dropped or stale reply cannot
                // leave scrolling blocked.
                processing = 0
                if (!isAdded) return
                if (homeResponse != null)
                {
                    if (homeResponse.mSuccess) {
                        Log.d("HomeFragment", page.toString());

                        // A page other than the one now awaited answers an older request, e.g. one
                        // sent before a filter was picked, and is ignored.
                        if (homeResponse.mPayload.offers.currentPage != page) return
                        all_pages = homeResponse.mPayload.offers.lastpage
                        // The entries added below mutate the payload list itself, which is also
                        // what the later loop reads.
                        if (!(homeResponse.mPayload.types.isNullOrEmpty()) && homeResponse.mPayload.types.size > 0) {
                            types = homeResponse.mPayload.types

                            if (type_id == ""){

                                // The last argument is the check flag: 1 highlights "All", because
                                // no type is chosen.
                                types.add(0,Types("",requireContext().resources.getString(R.string.all),1))
                                types.add(1,Types("latest",requireContext().resources.getString(R.string.latest),0))
                                types.add(2,Types("followed",requireContext().resources.getString(R.string.followed),0))
                                typesAdapter.setSections(types)

                            }else{
                                types.add(0,Types("",requireContext().resources.getString(R.string.all),0))
                                types.add(1,Types("latest",requireContext().resources.getString(R.string.latest),0))
                                types.add(2,Types("followed",requireContext().resources.getString(R.string.followed),0))
                                // The size is read after the three inserts, so the loop covers
                                // every entry, including the fixed ones. For example, with server
                                // types [A, B] and type_id set to B's id, the list becomes [All,
                                // latest, followed, A, B] and index 4 is checked. With type_id
                                // "latest", index 1 is checked.
                                for (i in 0 until homeResponse.mPayload.types.size) {
                                    if (type_id == homeResponse.mPayload.types.get(i).id) {
                                        types[i].check = 1
                                    }
                                }
                                typesAdapter.setSections(types)

                            }

                        }else{
                            // No types came back, so the row keeps only the three fixed entries
                            // with "All" checked.
                            types.clear()
                            types.add(0,Types("",requireContext().resources.getString(R.string.all),1))
                            types.add(1,Types("latest",requireContext().resources.getString(R.string.latest),0))
                            types.add(2,Types("followed",requireContext().resources.getString(R.string.followed),0))
                            typesAdapter.setSections(types)
                        }
                        if (!(homeResponse.mPayload.shops.isNullOrEmpty()) && homeResponse.mPayload.shops.size > 0) {
                            shops = homeResponse.mPayload.shops
                            if (shop_id == ""){
                                shops.add(0,Shop("",requireContext().resources.getString(R.string.all),1,""))
                                shopAdapter.setShops(shops)
                            }else{
                                shops.add(0,Shop("",requireContext().resources.getString(R.string.all),0,""))
                                // As with types, one entry was added at the front, so index i of
                                // the payload and of shops point to the same entry. A shop
                                // matching shop_id at payload index 2 before the insert is found
                                // and checked at index 3.
                                for (i in 0 until homeResponse.mPayload.shops.size) {
                                    if (shop_id == homeResponse.mPayload.shops.get(i).id) {
                                        shops[i].check = 1
                                    }
                                }
                                shopAdapter.setShops(shops)
                            }

                        }else{
                            shops.clear()
                            shops.add(0,Shop("",requireContext().resources.getString(R.string.all),1,""))
                            shopAdapter.setShops(shops)
                        }
                        // The shared preference ad value moves from "0" to "1" after the first
                        // showing, so the popup appears at most once until that value is set back.
                        if (SharedPrefManger.getInstance(requireContext())!!.ad == "0" && homeResponse.mPayload != null  && homeResponse.mPayload.popup!= null  && homeResponse.mPayload.popup.size > 0 ){
                            Log.d("showPopup","showPopup")
                            showPopup(homeResponse.mPayload.popup)
                            SharedPrefManger.getInstance(requireContext())!!.ad="1"
                        }
                        if (homeResponse.mPayload != null  && homeResponse.mPayload.offers.data.size > 0){
                            // Page 1 replaces the list and shows it again in case an earlier empty
                            // reply had hidden it. Later pages are appended to the same list and
                            // handed to the adapter again.
                            if (page == 1) {
                                offers= homeResponse.mPayload.offers.data
                                binding.offers.isVisible = true
                                binding.rel2.isVisible = false
                                offersAdapter.setShops(offers)
                            } else {
                                for (i in 0 until homeResponse.mPayload.offers.data.size) {
                                    offers.add(homeResponse.mPayload.offers.data[i])
                                }
                                offersAdapter.setShops(offers)
                            }
                            // Taken from the reply rather than incremented locally. A reply for
                            // page 2 sets page to 3.
                            page = homeResponse.mPayload.offers.currentPage + 1
                        }else{
                            // Any reply without offers hides the list and shows the empty-state
                            // view, whichever page was asked for.
                            binding.offers.isVisible = false
                            binding.rel2.isVisible = true
                        }
                    }
                }

            }

            // A failure only shows its message. The lists and page stay as they were, so scrolling
            // can request the same page again.
            override fun onFailure(call: Call<HomeResponse>, t: Throwable) {
                processing = 0
                if (!isAdded) return
                Toast.makeText(requireContext(), t.message, Toast.LENGTH_SHORT).show()
            }
        })

    }


    /**
     * Builds a dialog whose image slider cycles through the popup entries every 3 seconds. Tapping
     * a slide goes to onClickSliderPop.
     */
    private fun showPopup(data: List<PopUp>) {
        val builder = AlertDialog.Builder(requireContext())
        val inflater = LayoutInflater.from(requireContext())
        val dialogLayout = inflater.inflate(R.layout.pop_up_image, null, false)
        val sliderView: SliderView = dialogLayout.findViewById(R.id.slider_img)
        val sliderAdapter = SliderPopupAdapter(data,this)
        sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR)
        sliderView.setSliderAdapter(sliderAdapter)
        sliderView.setScrollTimeInSec(3)
        sliderView.setAutoCycle(true)
        sliderView.startAutoCycle()
        builder.setView(dialogLayout)
        adDialog = builder.create()
        adDialog.setCanceledOnTouchOutside(true)
        adDialog.show()
        // The window attributes are copied from the dialog after show() and then resized to the
        // full display width and half its height. For example, a 1080×2340 display gives
        // 1080×1170.
        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(adDialog.getWindow()!!.getAttributes())
        val displayMetrics = DisplayMetrics()
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        val height: Int = displayMetrics.heightPixels
        val width = displayMetrics.widthPixels
        layoutParams.width = width
        layoutParams.height = height/2
        adDialog.getWindow()!!.setAttributes(layoutParams)

    }

    override fun onClick(id: Int) {
        TODO("Not yet implemented")
    }

    override fun onClickSlider(id: String) {
        TODO("Not yet implemented")
    }

    /**
     * The dialog is closed before navigating, so it does not stay on top of the offer details
     * screen.
     */
    override fun onClickSliderPop(id: String) {
        adDialog.dismiss()
        (requireActivity() as MainActivity).setCurrentFragment(OfferDetails.newInstance(id))

    }


}
