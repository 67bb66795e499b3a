/*
 * Lists the products returned by the view model's getFav request and opens a full-screen popup for
 * a product when its row is tapped. onCreateView builds the adapter and view model and calls
 * getFav, whose observer stores each non-empty result in productsList; the popup code indexes into
 * that list by adapter position. A heart tap in a popup sends a request through onAddToFavClicked,
 * and a successful reply calls getFav again, which can replace productsList while a popup is open.
 * The arrows step through the list by closing the current popup and calling onProductClicked for
 * the neighbour, and the share button shortens a dynamic link and passes it to a send intent.
 */
package com.example.dekkan.ui.fav.view

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentFavproductsBinding
import com.velleren.dekkan.databinding.Productpopup2Binding
import com.velleren.dekkan.databinding.ProductpopupBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Product
import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.beans.Subcategory
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.fav.viewmodel.FavMV
import com.example.dekkan.ui.fav.viewmodel.FavMVFactory
import com.example.dekkan.ui.products.view.ProductsAdapter
import com.example.dekkan.ui.products.view.ProductsListener
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase
import java.util.ArrayList
import kotlin.jvm.JvmStatic

/**
 * Acts as the ProductsListener of its own adapter, so row taps arrive in onProductClicked and
 * onAddToFavClicked.
 */
class Favproducts : Fragment(), ProductsListener {
    /**
     * Set in onCreateView; its root is both the parent each popup layout is inflated against and
     * the view the popup is shown over.
     */
    lateinit var binding:FragmentFavproductsBinding
    /**
     * Created in onCreateView through FavMVFactory with homeRepository; holds the products and
     * checkAddToFav LiveData observed here.
     */
    private lateinit var viewModel: FavMV
    /**
     * Starts empty and receives each non-empty list from getFav through setShops; single rows are
     * redrawn after a heart tap in a popup.
     */
    lateinit var productsAdapter: ProductsAdapter
    /**
     * The repository built from this service is handed to the view model factory in onCreateView.
     */
    private val retrofitService = RetrofitService.getInstance()
    private val homeRepository = HomeRepository(retrofitService)
    /**
     * Set only by the getFav observer from a non-empty result, so it stays unset until the first
     * such result and keeps its last contents when a later result is null or empty.
     */
    lateinit var productsList: ArrayList<Product>
    var fragment: Fragment?=null
    /**
     * Replaced by every onProductClicked call; the close and arrow listeners dismiss whichever
     * popup this field holds when they run.
     */
    lateinit var popupWindow: PopupWindow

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
        // Inflated without attaching, because the fragment returns binding.root itself.
        binding=FragmentFavproductsBinding.inflate(inflater,container,false)
        viewModel = FavMVFactory(homeRepository).create(FavMV::class.java)
        // The fragment is passed as the listener, and the list stays empty until the first getFav
        // result arrives.
        productsAdapter = ProductsAdapter(emptyList(), this,requireContext())
        binding.offers.adapter = productsAdapter
        getFav()
        return binding.root

    }
    /**
     * Requests the list with the app language and the stored user token as a Bearer header, then
     * shows either the offers list or the rel view depending on whether the result has items. Runs
     * on view creation and again after each successful favourite request.
     */
    fun getFav(){
        val token: String
            val lang = Utli(requireContext()).lang
            // The !! throws if getInstance returns null; the token is read on each call, not
            // cached.
            token = SharedPrefManger.getInstance(requireContext())!!.user.token
            viewModel.getFav(lang,  "Bearer $token")

        // The observer is bound to the view's lifecycle, and each call first drops the one that an
        // earlier call added.
        viewModel.products.removeObservers(viewLifecycleOwner)
        viewModel.products.observe(viewLifecycleOwner, Observer {
            // A null result and an empty list are treated alike: offers is hidden, rel is shown
            // and productsList is left as it was.
            if (it != null&& it.isNotEmpty()) {
                productsList=it
                // The adapter gets the same list object stored in productsList, so adapter
                // positions match the indices the popup uses.
                productsAdapter.setShops(it)
                binding.offers.visibility=View.VISIBLE
                binding.rel.visibility=View.GONE


            } else {
               binding.offers.visibility=View.GONE
                binding.rel.visibility=View.VISIBLE
            }
        })
    }

    /**
     * Builds and shows a popup for the product at the given adapter position. Type 1 fills the
     * layout with shop, discount, price, time-left and name views; any other type fills a reduced
     * layout with only image, counter, heart, arrows and share. x is the 1-based place shown in
     * the counter, for example position 0 in a list of 5 shows 1/5.
     */
    override fun onProductClicked(product: Product, position: Int) {
        // x is a var because the arrow listeners recompute and step it before reopening the popup
        // for the neighbour.
        var x = position + 1
        if(product.type == 1){
            // Inflated against the fragment root for its layout params but not attached; the popup
            // window holds the view.
            val binding2 = ProductpopupBinding.inflate(layoutInflater, binding.root, false)
            // The final true makes the popup focusable, so it takes touches and the back key until
            // dismissed.
            popupWindow = PopupWindow(binding2.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            binding2.close.setOnClickListener {

                popupWindow.dismiss()
            }
            binding2.num.setText(x.toString()+"/"+productsList.size)

            // Image paths are appended to a fixed base URL; if loading fails Glide shows the logo
            // drawable instead.
            Glide.with(requireContext()).load("https://media.example"+product.image).apply(RequestOptions().error(
                requireContext().resources.getDrawable(
                R.drawable.logo
            )
            )
            ).into(binding2.image)
            // product.shop is read without a null check, so a type 1 product is expected to carry
            // a shop.
            Glide.with(requireContext()).load("https://media.example"+product.shop.image).apply(RequestOptions().error(
                requireContext().resources.getDrawable(
                R.drawable.logo
            )
            )
            ).into(binding2.shopImage)
            // A zero discount hides the old price and the offer label; any other value shows the
            // percent label, the struck-through old price and the time-left view.
            if(product.discount!=0){
                binding2.offerrel.visibility=View.VISIBLE
                binding2.offer.text=product.discount.toString()+" % "+requireContext().resources.getString(R.string.off)
                binding2.offerPrice.visibility=View.VISIBLE
                binding2.timeleft.visibility=View.VISIBLE
                // The flag is OR-ed onto the existing paint flags so flags already set stay on.
                binding2.offerPrice.paintFlags = binding2.offerPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // A price of exactly "0.000" is not written, so the view keeps whatever text the
                // layout gives it.
                if(!product.priceBefore.equals("0.000")){
                    binding2.offerPrice.text=product.priceBefore+" "+requireContext().resources.getString(
                        R.string.bhd
                    )
                }

            }
            else{
                binding2.offerPrice.visibility = View.INVISIBLE
                binding2.offer.visibility = View.INVISIBLE

            }
            // The price is compared as text, so only the exact string "0.000" is skipped; "0" or
            // "0.0" would still be written.
            if(!product.priceAfter.equals("0.000")){
                binding2.price.text=product.priceAfter+" "+requireContext().resources.getString(
                    R.string.bhd
                )
            }
            // The text is set for every product, but the view is made visible only in the discount
            // branch above.
            binding2.timeleft.text=product.remainingDays
            // isFav true shows the favno drawable and false shows fav; the listener below keeps
            // the same mapping.
            if(productsList[position].isFav==true){
                binding2.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno));


            }
            else{
                binding2.fav.setImageDrawable(requireContext().resources.getDrawable( R.drawable.fav ) );


            }
            // The request is sent first, then isFav is flipped locally and the row and icon are
            // redrawn at once without waiting for the reply; a successful reply later reloads the
            // list through getFav.
            binding2.fav.setOnClickListener {
                onAddToFavClicked(product, position)
                product.isFav=!product.isFav
                productsAdapter.notifyItemChanged(position)
                if(product.isFav==true){
                    binding2.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno));


                }
                else{
                    binding2.fav.setImageDrawable(requireContext().resources.getDrawable( R.drawable.fav ) );

                }
            }
            // For Arabic both arrows are mirrored horizontally so they point the other way in a
            // right-to-left layout.
            if(Utli(requireContext()).lang.equals("ar")){
                binding2.arrow1.rotationY = 180f;
                binding2.arrow2.rotationY = 180f;
            }

            // arrow1 steps back and is hidden on the first item; arrow2 steps forward and is shown
            // only while x is below the list size, so x=5 of 5 hides it.
            if(x==1){
                binding2.arrow1.visibility = View.INVISIBLE
            }
            else{
                binding2.arrow1.visibility = View.VISIBLE
            }

            if(productsList.size>0&&x<productsList.size){
                binding2.arrow2.visibility = View.VISIBLE
            }
            else{
                binding2.arrow2.visibility = View.INVISIBLE
            }
            // Name and shop name are read from productsList at position, not from the product
            // argument.
            binding2.name.text=productsList[position].title
            // Only "en" picks title_en; every other language value uses title_ar.
            if(Utli(requireContext()).lang.equals("en")){
                binding2.shopName.text=productsList[position].shop.title_en

            }
            else{
                binding2.shopName.text=productsList[position].shop.title_ar

            }
            // Stepping back: with the product found at index 3, x becomes 4, the image of index 2
            // is loaded, x drops to 3 and the popup is rebuilt for index 2.
            binding2.arrow1.setOnClickListener {
                // A heart tap may have reloaded the list since the popup opened, so x is found
                // again from the shown product.
                productsList.indexOfFirst { it.id == product.id }.let { if (it >= 0) x = it + 1 }


                // The image, counter and arrow updates made here go to the popup that is dismissed
                // a few lines later; the rebuilt popup sets them all again.
                Glide.with(requireContext()).load("https://media.example"+productsList[x-2].image).apply(RequestOptions().error(
                    requireContext().resources.getDrawable(
                    R.drawable.logo
                )
                )
                ).into(binding2.image)
                x--
                binding2.num.setText(x.toString()+"/"+productsList.size)
                if(x==1){
                    binding2.arrow1.visibility = View.INVISIBLE
                }
                else{
                    binding2.arrow1.visibility = View.VISIBLE
                }

                if(productsList.size>0&&x<productsList.size){
                    binding2.arrow2.visibility = View.VISIBLE
                }
                else{
                    binding2.arrow2.visibility = View.INVISIBLE
                }
                // Dismissing before the call keeps one popup on screen; onProductClicked then
                // assigns a new popupWindow.
                popupWindow.dismiss()
                onProductClicked(productsList[x-1], x-1)
            }
            // Stepping forward: with the product found at index 3, x is 4, index 4 is loaded and
            // the popup reopens for index 4. If the product is gone, x drops to 3, index 3 is
            // loaded, x returns to 4 and the popup reopens for index 3.
            binding2.arrow2.setOnClickListener {
                // A product dropped from the reloaded list leaves its successor at its index.
                productsList.indexOfFirst { it.id == product.id }.let { if (it >= 0) x = it + 1 else x-- }

                Glide.with(requireContext()).load("https://media.example"+productsList[x].image).apply(RequestOptions().error(
                    requireContext().resources.getDrawable(
                    R.drawable.logo
                )
                )
                ).into(binding2.image)
                x++
                binding2.num.setText(x.toString()+"/"+productsList.size)
                if(x==1){
                    binding2.arrow1.visibility = View.INVISIBLE
                }
                else{
                    binding2.arrow1.visibility = View.VISIBLE
                }

                if(productsList.size>0&&x<productsList.size){
                    binding2.arrow2.visibility = View.VISIBLE
                }
                else{
                    binding2.arrow2.visibility = View.INVISIBLE
                }
                popupWindow.dismiss()
                onProductClicked(productsList[x-1], x-1)
            }
            // Builds a long dynamic link carrying the product id as a query parameter, asks
            // Firebase to shorten it, and on success sends the short link as plain text; a failure
            // only writes a log line.
            binding2.share.setOnClickListener {
                val dynamicLink = Firebase.dynamicLinks.dynamicLink {
                    link = Uri.parse("https://store.example/product?productID="+product.id)
                    domainUriPrefix = "https://links.example"
                    // Open links with this app on Android
                    androidParameters("YOUR_ANDROID_PACKAGE_NAME") { minimumVersion=1 }
                    // Open links with this app on iOS
                    iosParameters("YOUR_IOS_BUNDLE_ID") { appStoreId="YOUR_APP_STORE_ID" }
                }
                // buildShortDynamicLink returns a Task, so the listeners run later, when the
                // shortening request completes.
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(dynamicLink.uri)
                    .buildShortDynamicLink()
                    .addOnSuccessListener { result ->
                        val shortLink= result.shortLink.toString()
                        val flowChartLink= result.previewLink
                        val err = result.warnings
                        Log.d("w", err.toString())
                        Log.d("s", shortLink)
                        Log.d("f", flowChartLink.toString())

                        // The intent is started directly without a chooser, and the productID
                        // extra is sent along with the text.
                        val intent = Intent()
                        intent.setAction(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_TEXT, shortLink)
                        intent.putExtra("productID", product.id)
                        intent.setType("text/plain")
                        startActivity(intent)
                    }
                    .addOnFailureListener {
                        // Error
                        val err = it.message
                        Log.d("m", err.toString())
                    }
            }
            // Centred over the fragment root with no offset; with MATCH_PARENT width and height it
            // covers the window.
            popupWindow.showAtLocation(
                binding.root, // Location to display popup window
                Gravity.CENTER, // Exact position of layout to display popup
                0, // X offset
                0 // Y offset

            );
        }
        else{
            // The listeners in this branch repeat the type 1 steps for heart, arrows and share, so
            // a change to one branch's stepping or heart handling needs the same change here.
            val binding2 = Productpopup2Binding.inflate(layoutInflater, binding.root, false)

            popupWindow = PopupWindow(binding2.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            binding2.close.setOnClickListener {

                popupWindow.dismiss()
            }
            binding2.num.setText(x.toString()+"/"+productsList.size)

            Glide.with(requireContext()).load("https://media.example"+product.image).apply(RequestOptions().error(
                requireContext().resources.getDrawable(
                R.drawable.logo
            )
            )
            ).into(binding2.image)
            if(productsList[position].isFav==true){
                binding2.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno));


            }
            else{
                binding2.fav.setImageDrawable(requireContext().resources.getDrawable( R.drawable.fav ) );


            }
            binding2.fav.setOnClickListener {
                onAddToFavClicked(product, position)
                product.isFav=!product.isFav
                productsAdapter.notifyItemChanged(position)
                if(product.isFav==true){
                    binding2.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno));


                }
                else{
                    binding2.fav.setImageDrawable(requireContext().resources.getDrawable( R.drawable.fav ) );

                }
            }
            if(Utli(requireContext()).lang.equals("ar")){
                binding2.arrow1.rotationY = 180f;
                binding2.arrow2.rotationY = 180f;
            }

            if(x==1){
                binding2.arrow1.visibility = View.INVISIBLE
            }
            else{
                binding2.arrow1.visibility = View.VISIBLE
            }

            if(productsList.size>0&&x<productsList.size){
                binding2.arrow2.visibility = View.VISIBLE
            }
            else{
                binding2.arrow2.visibility = View.INVISIBLE
            }
            binding2.arrow1.setOnClickListener {
                // A heart tap may have reloaded the list since the popup opened, so x is found
                // again from the shown product.
                productsList.indexOfFirst { it.id == product.id }.let { if (it >= 0) x = it + 1 }


                // Same arithmetic as the type 1 back arrow: index x-2 is the previous product once
                // x has been recomputed.
                Glide.with(requireContext()).load("https://media.example"+productsList[x-2].image).apply(RequestOptions().error(
                    requireContext().resources.getDrawable(
                    R.drawable.logo
                )
                )
                ).into(binding2.image)
                x--
                binding2.num.setText(x.toString()+"/"+productsList.size)
                if(x==1){
                    binding2.arrow1.visibility = View.INVISIBLE
                }
                else{
                    binding2.arrow1.visibility = View.VISIBLE
                }

                if(productsList.size>0&&x<productsList.size){
                    binding2.arrow2.visibility = View.VISIBLE
                }
                else{
                    binding2.arrow2.visibility = View.INVISIBLE
                }
                popupWindow.dismiss()
                onProductClicked(productsList[x-1], x-1)
            }
            binding2.arrow2.setOnClickListener {
                // A product dropped from the reloaded list leaves its successor at its index.
                productsList.indexOfFirst { it.id == product.id }.let { if (it >= 0) x = it + 1 else x-- }

                // Same arithmetic as the type 1 forward arrow, loading into this layout's image
                // view.
                Glide.with(requireContext()).load("https://media.example"+productsList[x].image).apply(RequestOptions().error(
                    requireContext().resources.getDrawable(
                    R.drawable.logo
                )
                )
                ).into(binding2.image)
                x++
                binding2.num.setText(x.toString()+"/"+productsList.size)
                if(x==1){
                    binding2.arrow1.visibility = View.INVISIBLE
                }
                else{
                    binding2.arrow1.visibility = View.VISIBLE
                }

                if(productsList.size>0&&x<productsList.size){
                    binding2.arrow2.visibility = View.VISIBLE
                }
                else{
                    binding2.arrow2.visibility = View.INVISIBLE
                }
                popupWindow.dismiss()
                onProductClicked(productsList[x-1], x-1)
            }
            binding2.share.setOnClickListener {
                val dynamicLink = Firebase.dynamicLinks.dynamicLink {
                    link = Uri.parse("https://store.example/product?productID="+product.id)
                    domainUriPrefix = "https://links.example"
                    // Open links with this app on Android
                    androidParameters("YOUR_ANDROID_PACKAGE_NAME") { minimumVersion=1 }
                    // Open links with this app on iOS
                    iosParameters("YOUR_IOS_BUNDLE_ID") { appStoreId="YOUR_APP_STORE_ID" }
                }
                FirebaseDynamicLinks.getInstance().createDynamicLink()
                    .setLongLink(dynamicLink.uri)
                    .buildShortDynamicLink()
                    .addOnSuccessListener { result ->
                        val shortLink= result.shortLink.toString()
                        val flowChartLink= result.previewLink
                        val err = result.warnings
                        Log.d("w", err.toString())
                        Log.d("s", shortLink)
                        Log.d("f", flowChartLink.toString())

                        val intent = Intent()
                        intent.setAction(Intent.ACTION_SEND)
                        intent.putExtra(Intent.EXTRA_TEXT, shortLink)
                        intent.putExtra("productID", product.id)
                        intent.setType("text/plain")
                        startActivity(intent)
                    }
                    .addOnFailureListener {
                        // Error
                        val err = it.message
                        Log.d("m", err.toString())
                    }
            }
            popupWindow.showAtLocation(
                binding.root, // Location to display popup window
                Gravity.CENTER, // Exact position of layout to display popup
                0, // X offset
                0 // Y offset

            );
        }


    }

    /**
     * Sends the add-to-favourites request for the product with type "product" and an empty last
     * argument; a successful reply shows the server's message and reloads the list through getFav.
     * Called from the adapter and from the heart in both popups.
     */
    override fun onAddToFavClicked(product: Product, position: Int) {
        val token: String
        val lang = Utli(requireContext()).lang
        token = SharedPrefManger.getInstance(requireContext())!!.user.token
        // Observers are removed and the value cleared before observing again because LiveData
        // hands its current value to a new observer at once; without the reset the previous reply
        // would show its toast and reload the list a second time.
        viewModel.checkAddToFav.removeObservers(viewLifecycleOwner)
        viewModel.checkAddToFav.value = null
        viewModel.addToFav(lang,"Bearer $token",product.id,"product","")
        viewModel.checkAddToFav.observe(viewLifecycleOwner, Observer {
            // A null value, including the one set just above, or an mSuccess other than true
            // changes nothing on screen.
            if (it != null&& it.mSuccess==true) {

                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                // The reload replaces productsList, which is why the popup arrows look the shown
                // product up by id before stepping.
                getFav()

            }
        }
        )
    }

    override fun onCategoryClicked(category: ShopCategoriesModel, position: Int) {

    }

    override fun onSubCategoryClicked(subCategory: Subcategory, position: Int) {

    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Favproducts().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
