/*
 * Lists one shop's products for browsing and search. The fragment loads the categories through
 * SearchVM, picks the first category and its first subcategory, and fetches matching products one
 * page at a time from RetrofitService. Each request is filtered by the search text, category,
 * subcategory and shop id. Category clicks, subcategory clicks and debounced typing all reset page
 * to 1 and call getAllProducts. A page-1 reply replaces productsList and a later page appends to
 * it, while page, all_pages and processing are shared with the scroll listener that asks for
 * further pages. A tapped product opens a full-screen popup that steps through productsList and
 * can toggle the product's favourite through the view model.
 */
package com.example.dekkan.ui.search.view

import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentSearchBinding
import com.velleren.dekkan.databinding.ProductpopupBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Product
import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.beans.Subcategory
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.responses.AllProductsResponse
import com.example.dekkan.ui.products.view.ProductsAdapter
import com.example.dekkan.ui.products.view.ProductsListener
import com.example.dekkan.ui.products.view.ShopCategoriesAdapter
import com.example.dekkan.ui.products.view.SubCategoriesAdapter
import com.example.dekkan.ui.search.viewmodel.SearchVM
import com.example.dekkan.ui.search.viewmodel.SearchVMFactory
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Acts as the ProductsListener for all three adapters built in initRecycler, so category,
 * subcategory, product and favourite clicks all arrive in the methods below.
 */
class Search : Fragment(), ProductsListener {

    lateinit var binding:FragmentSearchBinding
    private lateinit var viewModel: SearchVM
    private lateinit var categoriesAdapter: ShopCategoriesAdapter
    private lateinit var subCategoryAdapter: SubCategoriesAdapter
    private lateinit var productsAdapter: ProductsAdapter
    /**
     * Products loaded so far across pages; the popup indexes it and shows its size as the total.
     */
    private var productsList = ArrayList<Product>()
    /**
     * Shop whose products are searched, read from the shop_id argument in onCreate and sent with
     * every product request.
     */
    private var shopId = ""
    /**
     * Next page to request: set to 1 for every new query and to the reply's currentPage + 1 after
     * each reply with data, so after page 2 arrives it holds 3.
     */
    private var page = 1
    /**
     * Last page reported by the server; with lastpage 4 the scroll listener stops asking once page
     * 4 has loaded and page has become 5.
     */
    private var all_pages = 1
    /**
     * This and categoryID are the current selections, sent with every product request and also
     * written to SharedPrefManger as subID and catID.
     */
    private var subCategoryID = ""
    private var categoryID =""

    /**
     * Paging guard: 1 while a product request is in flight, 0 again when its reply or failure
     * arrives. The scroll listener skips loading while it is 1.
     */
    private var processing=0

    /**
     * Time of the last non-empty edit, compared against by the debounce runnable.
     */
    var last_text_edit: Long = 0
    /**
     * Handler() uses the Looper of the thread that builds the fragment; the debounce runnable is
     * posted to it and cancelled on it.
     */
    var handler = Handler()
    /**
     * Each keystroke cancels the pending check and posts it again after this many milliseconds, so
     * a search starts only after 100 ms without typing.
     */
    var delay: Long = 100 //milliseconds

    val retrofitService = RetrofitService.getInstance()
    /**
     * This repository feeds the view model only; getAllProducts calls
     * RetrofitService.getInstance() directly.
     */
    private val repository = HomeRepository(retrofitService)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            shopId = it.getString("shop_id","")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding= FragmentSearchBinding.inflate(inflater,container,false)

        initRecycler()

        // The factory's create is called directly, not through a ViewModelProvider.
        viewModel = SearchVMFactory(requireContext(),repository).create(SearchVM::class.java)

        val lang = context?.let { Utli(it).lang }
        val sharedPrefManager = context?.let { SharedPrefManger.getInstance(it) }
        // Both the language and the stored user token, sent as a Bearer header, must be present;
        // the !! operators throw if either is null.
        viewModel.getCategories(lang!!, "Bearer " + sharedPrefManager!!.user.token)
        // A non-empty category reply checks the first category and starts a page-1 load for its
        // first subcategory. A category without subcategories hides both lower lists, and an empty
        // or null reply hides all three.
        viewModel.shopCategories.observe(viewLifecycleOwner) {
            if (it != null && it.isNotEmpty()) {
                it[0].check = 1
                categoriesAdapter.setShops(it)

                categoryID = it[0].id

                if(SharedPrefManger.getInstance(requireContext())!=null) {
                    SharedPrefManger.getInstance(requireContext())!!.catID = categoryID
                }
                if(it[0].subcategory!=null && it[0].subcategory.size>0){
                    it[0].subcategory[0].check=1
                    subCategoryAdapter.setShops(it[0].subcategory)

                    subCategoryID = it[0].subcategory[0].id
                    if(SharedPrefManger.getInstance(requireContext())!=null) {
                        SharedPrefManger.getInstance(requireContext())!!.subID = subCategoryID
                    }

                    page =1
                    productsList.clear()
                    getAllProducts()
                    // Setting this after the call still works: enqueue returns at once and
                    // Retrofit delivers the reply later on the main thread. So the flag is up
                    // before onResponse can clear it, and the scroll listener cannot start a
                    // second request in between.
                    processing=1
                }else{
                    binding.subcategories.visibility=View.GONE
                    binding.products.visibility=View.GONE
                }
            }else{
                binding.categories.visibility=View.GONE
                binding.subcategories.visibility=View.GONE
                binding.products.visibility=View.GONE
            }
        }

        // Runs delay ms after the last keystroke. With delay 100, the test reduces to now >
        // last_text_edit, which a post delayed by 100 ms passes. Non-empty text then starts a
        // page-1 search.
        val inputFinishChecker = Runnable {
            if(System.currentTimeMillis() > last_text_edit + delay - 100){
                if(binding.editSearch.text!=null && binding.editSearch.text!!.length>0){
                    page=1
                    getAllProducts()
                }else{
                    binding.products.visibility=View.VISIBLE
                }
            }
        }

        binding.editSearch.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
               // Cancels the pending check on every change, so only the last edit's post survives.
               handler.removeCallbacks(inputFinishChecker)
            }

            override fun afterTextChanged(s: Editable?) {
                // Non-empty text re-arms the debounce and blanks the list meanwhile. Only the
                // adapter is emptied; productsList keeps the old items until the page-1 reply
                // replaces it.
                if(s!!.length>0){
                    last_text_edit = System.currentTimeMillis()
                    handler.postDelayed(inputFinishChecker, delay)

                    productsAdapter.setShops(emptyList())
                }else{
                    binding.products.visibility=View.VISIBLE

                    productsAdapter.setShops(emptyList())
                    // An emptied box lists the selected subcategory's products again, as before
                    // any text was typed.
                    page=1
                    getAllProducts()
                }
            }

        })




        return binding.root
    }


    /**
     * Binds the three lists to adapters that start empty. It runs before the observers and
     * watchers that call setShops on them.
     */
    fun initRecycler(){
        categoriesAdapter = ShopCategoriesAdapter(emptyList(),this,requireContext())
        binding.categories.apply {
            adapter=categoriesAdapter
        }

        subCategoryAdapter = SubCategoriesAdapter(emptyList(),this,requireContext())
        binding.subcategories.apply {
            adapter=subCategoryAdapter
        }

        productsAdapter = ProductsAdapter(emptyList(),this,requireContext())
        binding.products.apply {
            adapter=productsAdapter
        }
    }

    /**
     * Switches to the clicked category and reloads page 1 for its first subcategory. Without
     * subcategories, both lower lists are hidden and productsList is left as it is.
     */
    override fun onCategoryClicked(category: ShopCategoriesModel, position: Int) {
        categoryID = category.id
        if(SharedPrefManger.getInstance(requireContext())!=null) {
            SharedPrefManger.getInstance(requireContext())!!.catID = categoryID
        }

        if(category.subcategory!=null && category.subcategory.size>0){
            subCategoryAdapter.setShops(category.subcategory)
            binding.subcategories.visibility=View.VISIBLE
            for (i in 0 until category.subcategory.size){
                category.subcategory[i].check=0
            }
            category.subcategory[0].check=1
            // setShops ran before the check flags were changed, so the list is redrawn to show
            // them.
            subCategoryAdapter.notifyDataSetChanged()
            subCategoryID = category.subcategory[0].id
            if(SharedPrefManger.getInstance(requireContext())!=null) {
                SharedPrefManger.getInstance(requireContext())!!.subID = subCategoryID
            }

            page =1
            productsList.clear()
            getAllProducts()
            processing=1

        }else{
            binding.subcategories.visibility=View.GONE
            binding.products.visibility=View.GONE
        }
    }

    /**
     * Reloads page 1 for the clicked subcategory, keeping the current category and search text.
     */
    override fun onSubCategoryClicked(subCategory: Subcategory, position: Int) {
        subCategoryID = subCategory.id
        if(SharedPrefManger.getInstance(requireContext())!=null) {
            SharedPrefManger.getInstance(requireContext())!!.subID = subCategoryID
        }

        page =1
        productsList.clear()
        getAllProducts()
        processing=1
    }

    /**
     * Held as a field so the close and arrow listeners can dismiss it; each open replaces it.
     */
    private lateinit var popupWindow: PopupWindow
    override fun onProductClicked(product: Product, position: Int) {
        // One-based counter of the shown product, so position 0 shows 1/size.
        var pos = position+1

        // This local binding shadows the fragment's, which is why fragment views are reached
        // through this.binding.
        val binding = ProductpopupBinding.inflate(layoutInflater,this.binding.root,false)
        // Full-screen and focusable, so it takes input until dismissed.
        popupWindow = PopupWindow(binding.root,
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT, true)

        binding.close.setOnClickListener { popupWindow.dismiss() }

        binding.num.text = "${pos}/${productsList.size}"

        // Image paths are appended to the API base; the logo is shown if loading fails.
        Glide.with(requireContext()).load("https://shop-api.example" + product.image)
            .apply(RequestOptions()
                .error(requireContext().resources.getDrawable(R.drawable.logo)))
            .into(binding.image)

        Glide.with(requireContext()).load("https://shop-api.example" + product.shop.image)
            .apply(RequestOptions()
                .error(requireContext().resources.getDrawable(R.drawable.logo)))
            .into(binding.shopImage)

        // A non-zero discount shows the percentage and the struck-through priceBefore next to
        // priceAfter.
        if (product.discount != 0) {
            binding.offerrel.visibility=View.VISIBLE
            binding.offer.setText("${product.discount} % "+requireContext().resources.getString(R.string.off))
            binding.offerPrice.visibility = View.VISIBLE
            binding.timeleft.visibility = View.VISIBLE
            binding.offerPrice.setPaintFlags(binding.offerPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            binding.offerPrice.setText("${product.priceBefore} "+requireContext().resources.getString(R.string.bhd))
        }else{
            binding.offerPrice.visibility = View.INVISIBLE
            binding.offer.visibility = View.INVISIBLE
        }

        binding.price.setText("${product.priceAfter} "+requireContext().resources.getString(R.string.bhd))
        binding.timeleft.setText(product.remainingDays)
        // Reads the flag from productsList[position], which is the same item as product whenever
        // the adapter or the arrows pass productsList[position].
        if(productsList[position].isFav){
            binding.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno))
        }else{
            binding.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.fav))
        }

        // Sends the favourite request, then flips the local flag at once without waiting for the
        // reply, and refreshes that row and the icon.
        binding.fav.setOnClickListener {
            onAddToFavClicked(productsList.get(position),position)
            productsList[position].isFav = !productsList[position].isFav
            productsAdapter.notifyItemChanged(position)

            if(productsList[position].isFav){
                binding.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.favno))
            }else{
                binding.fav.setImageDrawable(requireContext().resources.getDrawable(R.drawable.fav))
            }
        }

        // The back arrow is hidden on the first item and the forward arrow on the last, so pos
        // stays within 1..size.
        if(pos==1){
            binding.arrow1.visibility=View.INVISIBLE
        }else {
            binding.arrow1.visibility = View.VISIBLE
        }
        if(productsList.size>0 && pos<productsList.size){
            binding.arrow2.visibility=View.VISIBLE
        }else {
            binding.arrow2.visibility = View.INVISIBLE
        }

        binding.arrow1.setOnClickListener {
            // Example: position 3 gives pos 4. The back arrow loads index 2, sets pos to 3, shows
            // 3/size and reopens at index 2.
            Glide.with(requireContext()).load("https://shop-api.example" + productsList[pos-2].image)
                .apply(
                    RequestOptions()
                        .error(requireContext().resources.getDrawable(R.drawable.logo))
                )
                .into(binding.image)

            pos=pos-1
            binding.num.text = "${pos}/${productsList.size}"

            if(pos==1){
                binding.arrow1.visibility=View.INVISIBLE
            }else {
                binding.arrow1.visibility = View.VISIBLE
            }
            if(productsList.size>0 && pos<productsList.size){
                binding.arrow2.visibility=View.VISIBLE
            }else {
                binding.arrow2.visibility = View.INVISIBLE
            }
            // The neighbour then opens through this same function, so its image, prices and
            // favourite follow the counter too.
            popupWindow.dismiss()
            // The neighbour then opens through this same function, so its image, prices and
            // favourite follow the counter too.
            onProductClicked(productsList[pos-1], pos-1)
        }

        binding.arrow2.setOnClickListener {
            // With the one-based pos, productsList[pos] is the next item; from pos 4 it loads
            // index 4 and reopens at index 4 as 5/size.
            Glide.with(requireContext()).load("https://shop-api.example" + productsList[pos].image)
                .apply(
                    RequestOptions()
                        .error(requireContext().resources.getDrawable(R.drawable.logo))
                )
                .into(binding.image)

            pos=pos+1
            binding.num.text = "${pos}/${productsList.size}"

            if(pos==1){
                binding.arrow1.visibility=View.INVISIBLE
            }else {
                binding.arrow1.visibility = View.VISIBLE
            }
            if(productsList.size>0 && pos<productsList.size){
                binding.arrow2.visibility=View.VISIBLE
            }else {
                binding.arrow2.visibility = View.INVISIBLE
            }
            popupWindow.dismiss()
            onProductClicked(productsList[pos-1], pos-1)
        }

        // Shown centred over the fragment's root view.
        popupWindow.showAtLocation(this.binding.root, Gravity.CENTER, 0, 0)
    }

    override fun onAddToFavClicked(product: Product,position: Int) {
        val lang = context?.let { Utli(it).lang }
        val sharedPrefManager = context?.let { SharedPrefManger.getInstance(it) }
        // Dropping old observers and nulling the value stops an earlier result from toasting
        // again, since LiveData hands its current value to a new observer.
        viewModel.checkAddToFav.removeObservers(viewLifecycleOwner)
        viewModel.checkAddToFav.value = null
        // Sends the product id with the type "product" and an empty last argument.
        viewModel.addToFav(lang!!, "Bearer " + sharedPrefManager!!.user.token,
            product.id, "product","")
        viewModel.checkAddToFav.observe(viewLifecycleOwner) {
            // Only a successful result shows its message; a failure shows nothing.
            if (it != null && it.mSuccess) {
                Toast.makeText(context,it.msg,Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Requests page `page` for the current text, category, subcategory and shop. A page-1 reply
     * replaces the list and installs the paging scroll listener; a later page appends.
     */
    private fun getAllProducts() {
        RetrofitService.getInstance().getAllProducts(
            Utli(requireContext()).lang, "Bearer "+ SharedPrefManger.getInstance(
                requireContext()
            )!!.user.token,page,binding.editSearch.text.toString(), categoryID, subCategoryID, shopId)
            .enqueue(object :
                Callback<AllProductsResponse> {
                override fun onResponse(
                    call: Call<AllProductsResponse>,
                    response: Response<AllProductsResponse>,
                ) {
                    val productsResponse = response.body()
                    // Any reply, also an error or a bodiless one, ends the request.
                    processing=0
                    if (productsResponse != null && productsResponse.mSuccess) {
                        // A reply for another page than the one now awaited (say the next page of
                        // the category left meanwhile) is stale and ignored.
                        if (productsResponse.mPayload.currentPage!=page) return
                        // Updated from every accepted reply, so the scroll limit follows the
                        // latest query.
                        all_pages = productsResponse.mPayload.lastpage
                        if(productsResponse.mPayload.data!=null && productsResponse.mPayload.data.size>0){
                           binding.products.visibility=View.VISIBLE
                            if(page==1){
                                // The list reference is replaced, and the adapter gets that same
                                // list.
                                productsList = productsResponse.mPayload.data
                                productsAdapter.setShops(productsList)

                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                    // Each page-1 reply replaces the previous listener. Below API
                                    // 23 no listener is set, so only the first page is ever
                                    // loaded.
                                    binding.products.setOnScrollChangeListener { _, _, _, _, _ ->
                                        // load the next page when the list is scrolled near its end
                                        val itemCount = (binding.products.layoutManager as LinearLayoutManager).itemCount
                                        val lastVisibleItemPosition = (binding.products.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()

                                        // Example: with 20 items and item 15 the last visible, 15
                                        // + 5 >= 20, so the next page is requested.
                                        if ( itemCount > 0 && lastVisibleItemPosition + 5 >= itemCount
                                        ) {
                                            // The guard stops a second request while one is in
                                            // flight and stops paging past the last page.
                                            if (processing!=1 && page<=all_pages) {
                                                getAllProducts()
                                                processing=1
                                            }
                                        }
                                    }
                                }

                            }else{
                                // Appends the page to the existing items, then hands the whole
                                // list to the adapter again.
                                for (i in 0 until productsResponse.mPayload.data.size){
                                    productsList.add(productsResponse.mPayload.data[i])
                                }
                                productsAdapter.setShops(productsList)
                            }
                            // Advances from the page the server reports, not from the page that
                            // was asked for.
                            page=productsResponse.mPayload.currentPage+1
                        }else{
                            // An empty data list hides the products view, whichever page was
                            // requested.
                            binding.products.visibility=View.GONE
                        }

                    }
                }

                // On failure a toast is shown, unless the screen has gone meanwhile, and processing
                // is reset, so scrolling can ask again.
                override fun onFailure(call: Call<AllProductsResponse>, t: Throwable) {
                    if (context != null) Toast.makeText(context, t.message, Toast.LENGTH_SHORT).show()
                    processing=0
                }
            })
    }

    companion object {
        @JvmStatic
        fun newInstance(shop_id: String) =
            Search().apply {
                arguments = Bundle().apply {
                    putString("shop_id", shop_id)
                }
            }
    }
}
