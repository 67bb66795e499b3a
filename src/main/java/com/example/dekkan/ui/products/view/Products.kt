/*
 * Shows product categories, their subcategories and the products of the chosen subcategory, either
 * for one shop (when a shop id argument is present) or across all shops. onCreateView picks the
 * mode from shopId and asks ProductsVM for categories. When they arrive, it checks the first
 * category and its first subcategory and loads products for that pair. Category and subcategory
 * taps come back through ProductsListener and repeat that load. In the all-shops mode
 * getAllProducts pages through Retrofit, with page, all_pages and processing coordinating
 * scroll-triggered requests. A product tap opens a full-screen popup whose arrows step through
 * productsList and whose share button builds a Firebase short dynamic link.
 */
package com.example.dekkan.ui.products.view

import android.content.Intent
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentProductsBinding
import com.velleren.dekkan.databinding.Productpopup2Binding
import com.velleren.dekkan.databinding.ProductpopupBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Product
import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.beans.Subcategory
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.responses.AllProductsResponse
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.products.viewmodel.ProductsVM
import com.example.dekkan.ui.products.viewmodel.ProductsVMFactory
import com.example.dekkan.ui.search.view.Search
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Bundle key for the shop id; newInstance writes it, onCreate reads it, and a non-empty value
 * switches the fragment into single-shop mode.
 */
private const val ARG_SHOP_ID = "shop_id"


/**
 * Acts as its own ProductsListener, so all three adapters call back into this fragment for taps,
 * and every callback and network reply works on the shared fields below.
 */
class Products : Fragment(), ProductsListener {
    /**
     * Assigned in onCreateView; every handler and reply reaches the views through it, so none of
     * them may run before the view is created.
     */
    lateinit var binding: FragmentProductsBinding

    /**
     * The adapters are created empty in initRecycler and refilled through setShops whenever
     * categories, subcategories or products arrive.
     */
    private lateinit var categoriesAdapter: ShopCategoriesAdapter
    private lateinit var subCategoryAdapter: SubCategoriesAdapter
    private lateinit var productsAdapter: ProductsAdapter

    /**
     * Backs the repository used by ProductsVM, while getAllProducts calls
     * RetrofitService.getInstance() directly instead.
     */
    val retrofitService = RetrofitService.getInstance()
    private val repository = HomeRepository(retrofitService)
    private lateinit var viewModel: ProductsVM

    /**
     * Set from the first category in all-shops mode and from each category tap; getAllProducts
     * sends it, and both paths set it before calling that.
     */
    private lateinit var categoryID: String
    /**
     * Set before every products request in both modes; as a lateinit, reading it before the first
     * assignment throws.
     */
    private lateinit var subCategoryID: String
    /**
     * Backs productsAdapter and the popup's counter and arrows. It is replaced on page 1 and on
     * each shop reply, and appended to for later pages, so adapter positions index straight into
     * it.
     */
    var productsList:ArrayList<Product> = ArrayList()
    /**
     * Holds the currently open product popup so its close and arrow handlers can dismiss it; each
     * product tap replaces it with a new one.
     */
    private lateinit var popupWindow: PopupWindow
    /**
     * Empty unless a shop id argument was passed; every mode branch tests its length to choose
     * between shop and all-products behaviour.
     */
    private var shopId =""
    /**
     * Next page getAllProducts will request. It resets to 1 for a new subcategory and advances to
     * currentPage + 1 after each non-empty reply; for example, a reply with currentPage 2 sets it
     * to 3.
     */
    private var page:Int=1
    /**
     * Last page number reported by the server; the scroll listener stops requesting once page
     * exceeds it.
     */
    private var all_pages:Int=1
    /**
     * 1 while a getAllProducts request is pending, 0 otherwise; the scroll listener only starts a
     * request when it is not 1, and both Retrofit callbacks clear it.
     */
    private var processing=0
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only runs when arguments exist; without them shopId stays empty and the all-products
        // mode is used.
        arguments?.let {
            shopId = it.getString(ARG_SHOP_ID).toString()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentProductsBinding.inflate(inflater, container, false)
        // The toolbar belongs to the host activity, so the title is set through a lookup that is
        // skipped when the activity or view is absent.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text =
            requireContext().resources.getString(R.string.products)

        // The adapters must exist before either observer below can call setShops on them.
        initRecycler()
        viewModel = ProductsVMFactory(requireContext(), repository).create(ProductsVM::class.java)


        // In shop mode the search field is hidden and categories come from the shop-specific call,
        // which sends no token; the other branch needs the user's bearer token.
        if(shopId.length>0){
            binding.editSearch.visibility=View.GONE
            viewModel.getShopCategories(Utli(requireContext()).lang,shopId)
            // On arrival it checks the first category and its first subcategory and loads that
            // subcategory's products. A first category with no subcategories hides the lower
            // lists, and a null or empty reply hides all three.
            viewModel.shopCategories.observe(viewLifecycleOwner, Observer {
                if (it != null && it.isNotEmpty()) {
                    binding.categories.visibility = View.VISIBLE
                    it[0].check = 1
                    categoriesAdapter.setShops(it)
                    if(it[0].subcategory!=null&&it[0].subcategory.size>0){
                        binding.subcategories.visibility = View.VISIBLE
                        it[0].subcategory[0].check=1
                        subCategoryAdapter.setShops(it[0].subcategory)
                        subCategoryID = it[0].subcategory[0].id
                        // Shop products use only subCategoryID and shopId, so categoryID stays
                        // unset on this path until a category is tapped.
                        getShopProducts()
                    }else{
                        binding.subcategories.visibility = View.GONE
                        binding.products.visibility = View.GONE
                    }
                }else{
                    binding.categories.visibility = View.GONE
                    binding.subcategories.visibility = View.GONE
                    binding.products.visibility = View.GONE
                }
            })



        }else {
            binding.editSearch.visibility=View.VISIBLE
            // Tapping the search field swaps in the Search screen through MainActivity instead of
            // editing in place.
            binding.editSearch.setOnClickListener {
                (requireActivity() as MainActivity).setCurrentFragment(Search())
            }
            // Requires a stored user, since both the manager instance and its token are read
            // through a non-null assertion.
            viewModel.getCategories(
                Utli(requireContext()).lang,
                "Bearer " + SharedPrefManger.getInstance(requireContext())!!.user.token
            )
            // Same selection of the first category and subcategory as in shop mode, with both ids
            // also saved to SharedPrefManger.
            viewModel.shopCategories.observe(viewLifecycleOwner, Observer {
                if (it != null && it.isNotEmpty()) {
                    binding.categories.visibility = View.VISIBLE
                    it[0].check = 1
                    categoriesAdapter.setShops(it)
                    categoryID=it[0].id
                    SharedPrefManger.getInstance(requireContext())?.catID = categoryID
                    if(it[0].subcategory!=null&&it[0].subcategory.size>0){
                        binding.subcategories.visibility = View.VISIBLE
                        it[0].subcategory[0].check=1
                        subCategoryAdapter.setShops(it[0].subcategory)
                        subCategoryID = it[0].subcategory[0].id
                        SharedPrefManger.getInstance(requireContext())?.subID = subCategoryID

                        // A new subcategory resets page to 1 and clears the list, so the page-1
                        // reply replaces rather than appends. processing is set after the call,
                        // since getAllProducts only enqueues it and the flag is 1 before any reply
                        // clears it.
                        page=1
                        productsList.clear()
                        getAllProducts()
                        processing=1
                    }else{
                        binding.subcategories.visibility = View.GONE
                        binding.products.visibility = View.GONE
                    }
                }else{
                    binding.categories.visibility = View.GONE
                    binding.subcategories.visibility = View.GONE
                    binding.products.visibility = View.GONE
                }
            })
        }


        return binding.root
    }

    /**
     * Binds each RecyclerView to a fresh adapter holding an empty list and this fragment as
     * listener; requireContext means it may only run while attached.
     */
    fun initRecycler() {
        categoriesAdapter = ShopCategoriesAdapter(emptyList(), this, requireContext())
        binding.categories.adapter = categoriesAdapter

        subCategoryAdapter = SubCategoriesAdapter(emptyList(), this, requireContext())
        binding.subcategories.adapter = subCategoryAdapter

        productsAdapter = ProductsAdapter(emptyList(), this, requireContext())
        binding.products.adapter = productsAdapter
    }

    companion object {
        /**
         * Creates a Products fragment showing the products of the given shop.
         *
         * @param shop_id Id of the shop.
         * @return A new instance of fragment Products.
         */
        @JvmStatic
        fun newInstance(shop_id: String) =
            Products().apply {
                arguments = Bundle().apply {
                    // The key matches ARG_SHOP_ID, which onCreate reads back into shopId.
                    putString("shop_id", shop_id)
                }
            }

    }

    /**
     * page goes back to 1 on every resume, so the next getAllProducts request, such as one from
     * the scroll listener, asks for page 1 and its reply replaces productsList instead of
     * appending.
     */
    override fun onResume() {
        page=1

        super.onResume()
    }
    /**
     * Saves the tapped category, leaves only its first subcategory checked, and loads products for
     * that subcategory in the current mode. A category without subcategories hides both lower
     * lists and loads nothing.
     */
    override fun onCategoryClicked(category: ShopCategoriesModel, position: Int) {
        categoryID = category.id
        SharedPrefManger.getInstance(requireContext())?.catID = categoryID
        if (category.subcategory != null && category.subcategory.isNotEmpty()) {
            // The adapter gets the list before the check flags change; notifyDataSetChanged below
            // redraws it with the new flags.
            subCategoryAdapter.setShops(category.subcategory)
            binding.subcategories.visibility = View.VISIBLE
            for (i in 0 until category.subcategory.size) {
                category.subcategory[i].check = 0
            }
            category.subcategory[0].check = 1
            subCategoryAdapter.notifyDataSetChanged()
            subCategoryID = category.subcategory[0].id
            SharedPrefManger.getInstance(requireContext())?.subID = subCategoryID

            if(shopId.length>0){
                getShopProducts()
            }
            else{
                // Same reset as the initial load: page 1, an empty list, then the request marked
                // pending.
                page=1
                productsList.clear()
                getAllProducts()
                processing=1
            }
        }else{
            binding.subcategories.visibility=View.GONE
            binding.products.visibility=View.GONE
        }
    }

    /**
     * Switches products to the tapped subcategory without touching categoryID. The shop path
     * refetches the whole list, and the all-products path restarts paging from page 1.
     */
    override fun onSubCategoryClicked(subCategory: Subcategory, position: Int) {
        subCategoryID = subCategory.id
        SharedPrefManger.getInstance(requireContext())?.subID = subCategoryID
        if(shopId.length>0){
            getShopProducts()
        }
        else {
            page=1
            productsList.clear()
            getAllProducts()
            processing=1
        }
    }

    /**
     * Opens a full-screen popup for the product at position. Type 1 gets the detailed layout with
     * shop, discount, prices and remaining days; any other type gets a simpler layout. Both have
     * favourite, share and previous/next arrows, and each arrow dismisses this popup and calls
     * onProductClicked for the neighbour, so popupWindow always refers to the latest popup.
     */
    override fun onProductClicked(product: Product, position: Int) {
        // 1-based counter: position 3 gives pos 4, shown as 4/size. The arrows read the previous
        // item at index pos-2 and the next at index pos.
        var pos =position+1
        if(product.type==1) {
            val view = ProductpopupBinding.inflate(layoutInflater, binding.root, false)
            // Fills the screen and is focusable (last argument true), so it takes touches until
            // dismissed.
            popupWindow = PopupWindow(view.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            view.close.setOnClickListener {
                popupWindow.dismiss()
            }
            view.num.text="$pos/${productsList.size}"
            // Image paths from the product are relative and get the store host prepended; a failed
            // load shows the logo instead.
            Glide.with(requireContext())
                .load("https://store.example"+product.image)
                .apply(
                    RequestOptions()
                        .error(requireContext().resources.getDrawable(R.drawable.logo))
                )
                .into(view.image)
            Glide.with(requireContext())
                .load("https://store.example"+product.shop.image)
                .apply(
                    RequestOptions()
                        .error(requireContext().resources.getDrawable(R.drawable.logo))
                )
                .into(view.shopImage)
            // A non-zero discount shows the offer badge, the struck-through old price and the
            // remaining time; zero hides the old price and the badge.
            if(product.discount!=0) {
                view.offerrel.visibility = View.VISIBLE

                // For example, discount 15 gives "15 % " followed by the localized off text.
                view.offer.text= product.discount.toString()+" % "+requireContext().resources.getString(R.string.off)

                    view.offerPrice.visibility = View.VISIBLE
                    view.timeleft.visibility = View.VISIBLE
                    // The strike-through flag is combined with a bitwise or, so the view's other
                    // paint flags are kept.
                    view.offerPrice.paintFlags = view.offerPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                // A priceBefore of exactly "0.000" leaves the old-price text unset, and a
                // priceAfter of exactly "0.000" leaves the price text unset.
                if(!product.priceBefore.equals("0.000"))
                    view.offerPrice.text = product.priceBefore +" "+ requireContext().resources.getString(R.string.bhd)
                }else{
                view.offerPrice.visibility = View.INVISIBLE
                view.offer.visibility = View.INVISIBLE
            }
            if(!product.priceAfter.equals("0.000")) {
                view.price.text = product.priceAfter + " " + requireContext().resources.getString(R.string.bhd)
            }
            view.timeleft.text = product.remainingDays

            // Favourite state is read from productsList[position]; the favno drawable is shown
            // when isFav is true and fav when it is false.
            if (productsList[position].isFav) {
                view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno))
            } else {
                view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.fav))
            }

            // Sends the favourite request, then flips isFav locally without waiting for the reply,
            // refreshes that row in the list and swaps the icon to match.
            view.fav.setOnClickListener {
                onAddToFavClicked(productsList[position], position)

                productsList[position].isFav = !productsList[position].isFav
                productsAdapter.notifyItemChanged(position)
                if (productsList[position].isFav) {
                    view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno))
                } else {
                    view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.fav))
                }
            }

            // In Arabic both arrow icons are mirrored horizontally.
            if(Utli(requireContext()).lang=="ar"){
                view.arrow1.setRotationY(180f);
                view.arrow2.setRotationY(180f);
            }


            // The previous arrow hides on the first item and the next arrow on the last; with 5
            // products, pos 1 hides arrow1 and pos 5 hides arrow2.
            if(pos==1){
                view.arrow1.visibility= View.INVISIBLE
            }
            else{
                view.arrow1.visibility= View.VISIBLE
            }
            if(productsList.size>0&&pos<productsList.size){
                view.arrow2.visibility= View.VISIBLE
            }else{
                view.arrow2.visibility= View.INVISIBLE
            }
            view.name.setText(productsList[position].title)
            // Only "en" picks title_en; any other language shows title_ar.
            if(Utli(requireContext()).lang=="en") {
                view.shopName.setText(productsList[position].shop.title_en)
            }
            else{
                view.shopName.setText(productsList[position].shop.title_ar)
            }
            view.arrow1.setOnClickListener {
                // arrow1 is only visible when pos is above 1, and invisible views take no clicks,
                // so index pos-2 is at least 0 here.
                Glide.with(requireContext())
                    .load("https://store.example"+productsList[pos-2].image)
                    .apply(
                        RequestOptions()
                            .error(requireContext().resources.getDrawable(R.drawable.logo))
                    )
                    .into(view.image)
                pos--
                view.num.text="$pos/${productsList.size}"
                if(pos==1){
                    view.arrow1.visibility=View.INVISIBLE
                }
                else{
                    view.arrow1.visibility=View.VISIBLE
                }
                if(productsList.size>0&&pos<productsList.size){
                    view.arrow2.visibility=View.VISIBLE
                }else{
                    view.arrow2.visibility=View.INVISIBLE
                }
                // The neighbour then opens through this same function, in the popup for its
                // type, so its details, favourite and share follow the counter too.
                popupWindow.dismiss()
                onProductClicked(productsList[pos-1], pos-1)
            }
            view.arrow2.setOnClickListener {
                // arrow2 is only visible while pos is below the list size, so index pos is in
                // range; after pos++ the reopen uses pos-1, the same item.
                Glide.with(requireContext())
                    .load("https://store.example"+productsList[pos].image)
                    .apply(
                        RequestOptions()
                            .error(requireContext().resources.getDrawable(R.drawable.logo))
                    )
                    .into(view.image)
                pos++
                view.num.text="$pos/${productsList.size}"
                if(pos==1){
                    view.arrow1.visibility=View.INVISIBLE
                }
                else{
                    view.arrow1.visibility=View.VISIBLE
                }
                if(productsList.size>0&&pos<productsList.size){
                    view.arrow2.visibility=View.VISIBLE
                }else{
                    view.arrow2.visibility=View.INVISIBLE
                }
                popupWindow.dismiss()
                onProductClicked(productsList[pos-1], pos-1)
            }

            // Builds a long dynamic link carrying the product id and shortens it through Firebase
            // asynchronously. Only on success is a plain-text share intent sent with the short
            // link; a failure is only logged.
            view.share.setOnClickListener {
                val dynamicLink: DynamicLink =
                    Firebase.dynamicLinks.dynamicLink {
                        link =
                            Uri.parse("https://shop.example/product?productID=" + productsList[position].id)
                        domainUriPrefix = "https://links.example"
                        androidParameters("ANDROID_PACKAGE_NAME") {

                            minimumVersion = 1
                        }
                        iosParameters("IOS_BUNDLE_ID") {
                            setAppStoreId("APP_STORE_ID")
                        }
                    }
                val linkTask: Task<ShortDynamicLink> = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLongLink(dynamicLink.uri)
                    .buildShortDynamicLink()
                // Runs when shortening succeeds; the warnings and preview link are only logged.
                linkTask.addOnSuccessListener {

                    // Short link created
                    val shortLink = it.shortLink
                    val flowchartLink = it.previewLink
                    var info = it.warnings
                    Log.d("w", info.toString())
                    Log.d("s", shortLink.toString())
                    Log.d("f", flowchartLink.toString())
                    // An implicit ACTION_SEND intent whose text is the short link, with the
                    // product id added as an extra.
                    val shareIntent = Intent();
                    shareIntent.action = Intent.ACTION_SEND;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                    shareIntent.putExtra("productID", productsList[position].id);

                    shareIntent.type = "text/plain";
                    startActivity(shareIntent);
                }.addOnFailureListener {
                    Log.d("m", it.message.toString())

                }
            }


            // Shown centred over the fragment root with no offset.
            popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)
        }
        else{
            // Simpler layout for products whose type is not 1: only the counter, image, favourite,
            // arrows and share are filled in.
            val view = Productpopup2Binding.inflate(layoutInflater, binding.root, false)
            popupWindow = PopupWindow(view.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)

            view.close.setOnClickListener {
                popupWindow.dismiss()
            }
            view.num.text="$pos/${productsList.size}"
            Glide.with(requireContext())
                .load("https://store.example"+product.image)
                .apply(
                    RequestOptions()
                        .error(requireContext().resources.getDrawable(R.drawable.logo))
                )
                .into(view.image)


            if (productsList[position].isFav) {
                view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno))
            } else {
                view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.fav))
            }

            // Same immediate local toggle as in the detailed popup, kept in step with the list
            // row.
            view.fav.setOnClickListener {
                onAddToFavClicked(productsList[position], position)

                productsList[position].isFav = !productsList[position].isFav
                productsAdapter.notifyItemChanged(position)
                if (productsList[position].isFav) {
                    view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno))
                } else {
                    view.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.fav))
                }
            }

            if(Utli(requireContext()).lang=="ar"){
                view.arrow1.setRotationY(180f);
                view.arrow2.setRotationY(180f);
            }


            if(pos==1){
                view.arrow1.visibility= View.INVISIBLE
            }
            else{
                view.arrow1.visibility= View.VISIBLE
            }
            if(productsList.size>0&&pos<productsList.size){
                view.arrow2.visibility= View.VISIBLE

            }else{
                view.arrow2.visibility= View.INVISIBLE
            }
            view.arrow1.setOnClickListener {
                // As in the detailed popup, this arrow is hidden at pos 1, so index pos-2 exists
                // whenever it can be clicked.
                Glide.with(requireContext())
                    .load("https://store.example"+productsList[pos-2].image)
                    .apply(
                        RequestOptions()
                            .error(requireContext().resources.getDrawable(R.drawable.logo))
                    )
                    .into(view.image)
                pos--
                view.num.text="$pos/${productsList.size}"
                if(pos==1){
                    view.arrow1.visibility=View.INVISIBLE
                }
                else{
                    view.arrow1.visibility=View.VISIBLE
                }
                if(productsList.size>0&&pos<productsList.size){
                    view.arrow2.visibility=View.VISIBLE
                }else{
                    view.arrow2.visibility=View.INVISIBLE
                }
                // The neighbour then opens through this same function, in the popup for its
                // type, so its details, favourite and share follow the counter too.
                popupWindow.dismiss()
                onProductClicked(productsList[pos-1], pos-1)
            }
            view.arrow2.setOnClickListener {
                // Hidden once pos reaches the list size, so index pos exists here; the reopen
                // below then uses pos-1 after the increment.
                Glide.with(requireContext())
                    .load("https://store.example"+productsList[pos].image)
                    .apply(
                        RequestOptions()
                            .error(requireContext().resources.getDrawable(R.drawable.logo))
                    )
                    .into(view.image)
                pos++
                view.num.text="$pos/${productsList.size}"
                if(pos==1){
                    view.arrow1.visibility=View.INVISIBLE

                }
                else{
                    view.arrow1.visibility=View.VISIBLE

                }
                if(productsList.size>0&&pos<productsList.size){
                    view.arrow2.visibility=View.VISIBLE

                }else{
                    view.arrow2.visibility=View.INVISIBLE
                }
                popupWindow.dismiss()
                onProductClicked(productsList[pos-1], pos-1)
            }
            // Same short-link sharing as in the detailed popup, for the product at position.
            view.share.setOnClickListener {
                val dynamicLink: DynamicLink =
                    Firebase.dynamicLinks.dynamicLink {
                        link =
                            Uri.parse("https://shop.example/product?productID=" + productsList[position].id)
                        domainUriPrefix = "https://links.example"
                        androidParameters("ANDROID_PACKAGE_NAME") {

                            minimumVersion = 1
                        }
                        iosParameters("IOS_BUNDLE_ID") {
                            setAppStoreId("APP_STORE_ID")
                        }
                    }
                val linkTask: Task<ShortDynamicLink> = FirebaseDynamicLinks.getInstance()
                    .createDynamicLink()
                    .setLongLink(dynamicLink.uri)
                    .buildShortDynamicLink()
                linkTask.addOnSuccessListener {

                    // Short link created
                    val shortLink = it.shortLink
                    val flowchartLink = it.previewLink
                    var info = it.warnings
                    Log.d("w", info.toString())
                    Log.d("s", shortLink.toString())
                    Log.d("f", flowchartLink.toString())
                    val shareIntent = Intent();
                    shareIntent.action = Intent.ACTION_SEND;
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shortLink.toString());
                    shareIntent.putExtra("productID", productsList[position].id);
                    shareIntent.type = "text/plain";
                    startActivity(shareIntent);
                }.addOnFailureListener {
                    Log.d("m", it.message.toString())

                }
            }

            popupWindow.showAtLocation(binding.root, Gravity.CENTER, 0, 0)

            }


    }

    /**
     * Removes the earlier observer and nulls the last result before the request, so a success from
     * an earlier tap cannot toast again when observing restarts. Only a successful reply shows its
     * message.
     */
    override fun onAddToFavClicked(product: Product, position: Int) {
        viewModel.checkAddToFav.removeObservers(viewLifecycleOwner)
        viewModel.checkAddToFav.value = null
        viewModel.addToFav(Utli(requireContext()).lang,
            "Bearer " + SharedPrefManger.getInstance(requireContext())!!.user.token,
            product.id,
            "product",""
        )
        viewModel.checkAddToFav.observe(viewLifecycleOwner, Observer {
            if (it != null) {
                if (it.mSuccess) {
                  Toast.makeText(context,it.msg, Toast.LENGTH_SHORT).show()
                }
            }
        })

    }

    /**
     * Asks the view model for one shop's products in the current subcategory, without paging, and
     * replaces productsList with the whole reply; a null or empty reply hides the list. The old
     * observer is removed first, so repeated taps do not stack observers.
     */
    private fun getShopProducts() {
        viewModel.getProducts(Utli(requireContext()).lang,subCategoryID,shopId)
        viewModel.products.removeObservers(viewLifecycleOwner)
        viewModel.products.observe(viewLifecycleOwner, Observer {
            if (it != null && it.isNotEmpty()) {
                binding.products.visibility = View.VISIBLE
                // The reply list itself becomes productsList, so later favourite toggles change
                // the same objects the view model's value holds.
                productsList=it
                productsAdapter.setShops(productsList)
            }else{
                binding.products.visibility = View.GONE
            }
        })
    }

    /**
     * Requests one page of all-shops products for categoryID and subCategoryID directly through
     * Retrofit, with empty strings for the other filter arguments. Page 1 replaces the list and
     * installs the scroll listener; later pages append.
     */
    private fun getAllProducts(){
        RetrofitService.getInstance().getAllProducts(
            Utli(requireContext()).lang,
            "Bearer "+SharedPrefManger.getInstance(requireContext())!!.user.token,
            page,
            "",
            categoryID,
            subCategoryID,
            ""
        ).enqueue(object :
            Callback<AllProductsResponse> {
            override fun onResponse(
                call: Call<AllProductsResponse>,
                response: Response<AllProductsResponse>
            ) {
                val productsResponse = response.body()
                // The in-flight flag is cleared by any reply, also an error, a bodiless or an empty
                // one, so scrolling can ask again.
                processing=0
                // A null body, as Retrofit gives for an unsuccessful HTTP status, or an
                // unsuccessful payload leaves the list untouched.
                if (productsResponse!=null) {
                    if (productsResponse.mSuccess) {
                        Log.d("Products",page.toString())
                        // A reply for another page than the one now awaited (say the next page of
                        // the category left meanwhile) is stale and ignored.
                        if (productsResponse.mPayload.currentPage!=page) return
                       // all_pages is updated from every reply for the awaited page, even an empty
                       // one.
                       all_pages=productsResponse.mPayload.lastpage
                        // An empty page hides the list and leaves page unchanged.
                        if (productsResponse.mPayload.data==null||productsResponse.mPayload.data.isEmpty()) {
                            binding.products.visibility=View.GONE
                        }
                        else {
                            if(page==1){
                                // Page 1 takes the payload's own list as productsList, so later
                                // pages are appended into that same list object.
                                productsList=productsResponse.mPayload.data
                                binding.products.visibility = View.VISIBLE
                                productsAdapter.setShops(productsList)
                                // A View's setOnScrollChangeListener needs API 23, so on older
                                // devices no further pages are requested by scrolling.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                                    // Load the next page when the list is scrolled near its end
                                    binding.products.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                                        val pos =
                                            ((binding.products.layoutManager as LinearLayoutManager)?.findLastVisibleItemPosition()?:0)+5
                                        val numItemCount:Int =
                                            ((binding.products.layoutManager as LinearLayoutManager)?.itemCount?:0)
                                        // With all_pages 3, a reply for page 3 sets page to 4, and
                                        // 4 <= 3 fails, so no further request starts.
                                        if (numItemCount > 0 && pos >= numItemCount && processing!=1 && page<=all_pages){
                                            getAllProducts()
                                            processing=1
                                        }
                                    }

                                }
                            }
                            else{
                                // Later pages append item by item, and the whole list is handed to
                                // the adapter again.
                                for( i  in 0 until productsResponse.mPayload.data.size){
                                    productsList.add(productsResponse.mPayload.data[i])
                                }

                                    productsAdapter.setShops(productsList)


                            }

                            // Advances from the reply's own page number rather than incrementing,
                            // so page follows the last page actually received.
                            page= productsResponse.mPayload.currentPage+1
                        }
                    }
                }


            }

            // A network failure shows the error message, unless the screen has gone meanwhile, and
            // ends the request, so scrolling can ask again.
            override fun onFailure(call: Call<AllProductsResponse>, t: Throwable) {
                if (context != null) Toast.makeText(context,t.message,Toast.LENGTH_SHORT).show()
                processing=0

            }
        })
    }
}
