/*
 * Shows the images of one offer in a list and opens a full-screen slider popup when an image is
 * tapped. onCreate reads the offer id from the arguments that newInstance builds. onCreateView
 * requests the offer details for the current language and pushes each non-null result into both
 * the images field and the adapter. The adapter reports taps back through OfferImageListener, and
 * onOfferImageClicked builds the popup from images, with a page counter, arrows, play/pause and a
 * share action that shortens a dynamic link and hands it to a send intent.
 */
package com.example.dekkan.ui.offerdetails.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentOfferDetailsBinding
import com.velleren.dekkan.databinding.OfferpopupBinding
import com.example.dekkan.SliderAdapterExample
import com.example.dekkan.Utli
import com.example.dekkan.beans.OffersModel
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.offerdetails.viewmodel.OffersDetailsVM
import com.example.dekkan.ui.offerdetails.viewmodel.OffersDetailsVMFactory
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import com.smarteist.autoimageslider.SliderView

class OfferDetails : Fragment() ,OfferImageListener {
    /**
     * The repository below is built from this field when the fragment is constructed, before any
     * lifecycle callback runs.
     */
    val retrofitService : RetrofitService = RetrofitService.getInstance()
    private val repository = HomeRepository(retrofitService)
    /**
     * Assigned in onCreateView, so nothing may use it before the view is created.
     */
    private lateinit var viewModel: OffersDetailsVM
    lateinit var mAdapter: OffersAdapter2
    lateinit var binding:FragmentOfferDetailsBinding
    /**
     * Set only in onCreate from the arguments, so the fragment must carry an "offer_id" argument
     * (as newInstance provides) or onCreateView fails when it reads this.
     */
    lateinit var offer_id:String
    /**
     * Filled by the observer before the same list reaches the adapter, so a tap on any bound row
     * finds it initialized; the popup indexes it with the tapped position.
     */
    lateinit var images:ArrayList<OffersModel>
    /**
     * Both this binding and popupWindow are rebuilt on every tap, and the close listener dismisses
     * the popup from that same tap.
     */
    lateinit var binding2: OfferpopupBinding
    lateinit var popupWindow: PopupWindow
    companion object {
        @JvmStatic
        fun newInstance(offer_id:String) =
            OfferDetails().apply {
                // The key must match the one read in onCreate.
                arguments = Bundle().apply {
                    putString("offer_id",offer_id)
                }
            }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The string template turns a missing value into the text "null" rather than a Kotlin
            // null, so offer_id is initialized whenever arguments exist.
            offer_id = "${it.getString("offer_id")}"
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentOfferDetailsBinding.inflate(inflater, container, false)
        // The view model is made by calling the factory directly with the shared repository.
        viewModel = OffersDetailsVMFactory(repository).create(OffersDetailsVM::class.java)
        mAdapter = OffersAdapter2(listOf(),this,requireContext())
        binding.offers.adapter = mAdapter
        // The request goes out before the observer is attached; the result arrives later through
        // the offerDetails LiveData.
        viewModel.getOfferDetails(Utli(requireContext()).lang,offer_id)
        viewModel.offerDetails.observe(requireActivity()) {
            // A null result is ignored, so the list keeps whatever it showed before.
            if (it != null) {
                images = it
                mAdapter.setShops(it)
            }
        }
        return binding.root
    }

    override fun onOfferImageClicked(position: Int) {
        // Converts the 0-based adapter position to the 1-based number shown to the user; tapping
        // the first row gives pos 1.
        var pos = position+1
        // Inflated against the fragment root for layout parameters but not attached; the
        // PopupWindow hosts it.
        binding2 = OfferpopupBinding.inflate(layoutInflater, binding.root, false)
        // MATCH_PARENT in both directions makes the popup cover the screen, and the last argument
        // makes it focusable.
        popupWindow = PopupWindow(binding2.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        binding2.close.setOnClickListener {
            popupWindow.dismiss()
        }
        // With three images and the first tapped, the counter reads "1/3".
        binding2.num.text = "$pos/${images.size}"
        // The slider receives the whole list; the start page is chosen further down with
        // currentPagePosition.
        val sliderAdapterExamples = SliderAdapterExample(requireContext(),images)
        binding2.imageSlider.setSliderAdapter(sliderAdapterExamples)
        binding2.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM)
        binding2.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        binding2.imageSlider.setAutoCycleDirection(SliderView.AUTO_CYCLE_DIRECTION_RIGHT)
        // Auto-cycle is started right away every 4 seconds, so the first tap on the play button
        // stops it.
        binding2.imageSlider.setScrollTimeInSec(4)
        binding2.imageSlider.startAutoCycle()
        // This later call replaces the WORM indicator animation set above.
        binding2.imageSlider.setIndicatorAnimation(IndicatorAnimationType.SLIDE)
        binding2.imageSlider.currentPagePosition = position
        // Play/pause only matters with more than one image to cycle through.
        if(images.size>1){
            binding2.play.visibility = View.VISIBLE
        }else{
            binding2.play.visibility = View.GONE
        }
        binding2.play.setOnClickListener {
            // Toggles cycling, and the icon shows the action the next tap will take: a stopped
            // slider shows play.
            if (binding2.imageSlider.isAutoCycle){
                binding2.imageSlider.stopAutoCycle()
                binding2.imageSlider.setAutoCycle(false)
                binding2.play.setImageDrawable(requireContext().getDrawable(R.drawable.play))
            }else{
                binding2.imageSlider.startAutoCycle()
                binding2.imageSlider.setAutoCycle(true)
                binding2.play.setImageDrawable(requireContext().getDrawable(R.drawable.pause))
            }
        }

        // The back arrow is hidden on the first page; INVISIBLE keeps its layout space so the
        // other controls don't shift.
        if(pos==1) {
            binding2.arrow1.visibility = View.INVISIBLE
        }else{
            binding2.arrow1.visibility = View.VISIBLE
        }
        // The forward arrow shows only while pos is below the count: with 3 images, pos 2 shows it
        // and pos 3 hides it.
        if (images.size>0&& pos<images.size) {
            binding2.arrow2.visibility = View.VISIBLE
        }else{
            binding2.arrow2.visibility = View.INVISIBLE
        }
        // Each arrow reads pos back from the slider's page, which may also have moved by itself,
        // and then reapplies the same visibility rules as the initial setup.
        binding2.arrow1.setOnClickListener {
            binding2.imageSlider.slideToPreviousPosition()
            pos = binding2.imageSlider.currentPagePosition+1
            binding2.num.text = "$pos/${images.size}"
            if(pos==1) {
                binding2.arrow1.visibility = View.INVISIBLE
            }else{
                binding2.arrow1.visibility = View.VISIBLE
            }
            if (images.size>0&& pos<images.size) {
                binding2.arrow2.visibility = View.VISIBLE
            }else{
                binding2.arrow2.visibility = View.INVISIBLE
            }
        }
        // For Arabic the arrows are mirrored horizontally so they point along right-to-left
        // reading.
        if(Utli(requireContext()).lang.equals("ar")){
            binding2.arrow1.rotationY = 180f
            binding2.arrow2.rotationY = 180f
        }
        binding2.arrow2.setOnClickListener {
            binding2.imageSlider.slideToNextPosition()
            pos = binding2.imageSlider.currentPagePosition+1
            binding2.num.text = "$pos/${images.size}"
            if(pos==1) {
                binding2.arrow1.visibility = View.INVISIBLE
            }else{
                binding2.arrow1.visibility = View.VISIBLE
            }
            if (images.size>0&& pos<images.size) {
                binding2.arrow2.visibility = View.VISIBLE
            }else{
                binding2.arrow2.visibility = View.INVISIBLE
            }
        }

        binding2.share.setOnClickListener {
            // Build a long dynamic link to the offer, then shorten it and share it
            val dynamicLink = Firebase.dynamicLinks.dynamicLink {
                // Uses the offer of the image tapped to open the popup, captured in position, even
                // if the slider has moved since.
                link = Uri.parse("https://shop.example/offer?offerID="+images.get(position).offerId)
                domainUriPrefix = "https://links.shop.example"
                androidParameters ("com.example.offers")
                {
                    minimumVersion =  1
                }
                iosParameters("example.offers") {
                    appStoreId = "YOUR_APP_STORE_ID"
                }
            }
            val dynamicLinkUri = dynamicLink.uri
            // Shortening is asynchronous, so sharing happens only in the success listener once the
            // short link returns.
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLinkUri)
                .buildShortDynamicLink()
                .addOnSuccessListener { result ->
                val shortLink = result.shortLink.toString()
                // The preview link and warnings are only logged; only the short link is shared.
                val flowchartLink = result.previewLink.toString()
                val warnings = result.warnings.toString()
                Log.d("w", warnings)
                Log.d("s", shortLink)
                Log.d("f", flowchartLink)
                val  intent =  Intent();
                intent.setAction(Intent.ACTION_SEND)
                intent.putExtra(Intent.EXTRA_TEXT, shortLink);
                // The offer id travels as an extra beside the short link in the text.
                intent.putExtra("offerID", images.get(position).offerId);
                intent.setType("text/plain");
                startActivity(intent)
            }
                .addOnFailureListener{
                    // On failure the error is only logged and nothing is shared.
                    Log.d("m", it.message.toString())
                }

        }
        // Shown centered over the fragment's root with no offset.
        popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
    }
}
