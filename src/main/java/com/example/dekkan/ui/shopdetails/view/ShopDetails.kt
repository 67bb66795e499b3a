/*
 * Shows one offer's shop. It reads a parcelled Offer from the fragment arguments, then fills the
 * toolbar title, shop name, date range and logo from the first shop entry. It also hosts three
 * child pages in a ViewPager driven by a tab strip. The fragment should be built through
 * newInstance, because onCreate reads the offer back from the "offer" key and onCreateView depends
 * on it. selectTab and unselectTab switch one tab's custom view between a blue and a gray look.
 */
package com.example.dekkan.ui.shopdetails.view

import android.content.res.ColorStateList
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentShopDetailsBinding
import com.example.dekkan.beans.Offer
import com.example.dekkan.beans.Shop
import com.example.dekkan.ui.branches.view.Branches
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.offerdetails.view.OfferDetails
import com.example.dekkan.ui.products.view.Products
import com.example.dekkan.ui.shopcontact.view.ShopContact
import com.google.android.material.tabs.TabLayout

class ShopDetails : Fragment() {
    lateinit var binding: FragmentShopDetailsBinding
    /**
     * Set only in onCreate; later uses force-unwrap its shop, shopId or id.
     */
    lateinit var offer: Offer
    lateinit var detailsTabAdapter: DetailsTabAdapter




    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // From API 33 the typed getParcelable overload is used, and older releases cast the
            // untyped result. Either way a missing value makes the !! throw, and with no arguments
            // at all offer stays uninitialized, so the first read in onCreateView fails.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                offer = it.getParcelable("offer", Offer::class.java)!!

            } else {
                offer = (it.getParcelable("offer") as Offer?)!!
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentShopDetailsBinding.inflate(inflater, container, false)
        // The first element of offer.shop supplies the title; a null shop list yields null, and
        // the cast to Shop then throws.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text=(offer.shop?.get(0) as Shop).title
        // The adapter must be attached before setupWithViewPager on the next line, which builds
        // the tabs from the adapter's pages.
        binding.pager.let{setupViewPager(it)}
        binding.tabDots.setupWithViewPager(binding.pager)
        binding.shopName.text=(offer.shop?.get(0) as Shop).title
        binding.offerTill.text=offer.fromDate + " - " + offer.toDate
        // The shop's image path is appended to a fixed base address; if loading fails, the logo
        // drawable is shown instead.
        Glide.with(requireContext())
            .load("https://shops.example" + (offer.shop?.get(0) as Shop).image)
            .apply(
                RequestOptions().error(requireContext().resources.getDrawable(R.drawable.logo))
            )
            .into(binding.shopImage)
        binding.branches.setOnClickListener {
            (requireActivity() as MainActivity).setCurrentFragment(Branches.newInstance(offer.shopId!!))
        }


        // Must follow setupWithViewPager, because handleTabs expects tabs 0 to 2 to exist and
        // force-unwraps them.
        handleTabs()
        binding.tabDots.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab?) {

                selectTab(tab!!.position)
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                unselectTab(tab!!.position)
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                selectTab(tab!!.position)
            }

        })
        // Selecting tab 0 after the listener is attached gives it the blue style. When tab 0 is
        // already selected, the listener receives a reselect, which is why onTabReselected also
        // calls selectTab.
        val tab = binding.tabDots.getTabAt(0)
        binding.tabDots.selectTab(tab)
        return binding.root

    }


    private fun setupViewPager(viewPager: ViewPager) {
        detailsTabAdapter = DetailsTabAdapter(childFragmentManager)

        // Pages are added in the order: offer details, products, contact info
        for (i in 2 downTo 0) {
            if (i == 0) {
                detailsTabAdapter.addFrag(ShopContact.newInstance(offer.shop?.get(0) as Shop))
            } else if (i == 1) {
                detailsTabAdapter.addFrag(Products.newInstance(offer.shopId!!))

            } else if (i == 2) {
                detailsTabAdapter.addFrag(OfferDetails.newInstance(offer.id!!))
            }

        }
        viewPager.adapter = detailsTabAdapter

    }
    /**
     * Gives the tab at position a blue rounded background, a white label and a white icon tint. It
     * relies on handleTabs having already set the tab's custom view, otherwise the !! throws.
     */
    fun selectTab(position:Int){
        val tabItem=binding.tabDots?.getTabAt(position)!!
        tabItem.customView!!.findViewById<ConstraintLayout>(R.id.root).background=requireContext().resources.getDrawable(R.drawable.rounded_blue)
        tabItem.customView!!.findViewById<TextView>(R.id.name).setTextColor(requireContext().resources.getColor(R.color.white))
        val imageView=tabItem.customView!!.findViewById<ImageView>(com.hbb20.R.id.image)
        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(
                requireContext().resources.getColor(
                    R.color.white
                )
            )
        )

    }

    /**
     * The reverse of selectTab: gray rounded background, black label and gray icon tint.
     */
    fun unselectTab(position: Int){
        val tabItem=binding.tabDots?.getTabAt(position)!!
        tabItem.customView!!.findViewById<ConstraintLayout>(R.id.root).background=requireContext().resources.getDrawable(R.drawable.rounded_gray)
        tabItem.customView!!.findViewById<TextView>(R.id.name).setTextColor(requireContext().resources.getColor(R.color.black))
        val imageView=tabItem.customView!!.findViewById<ImageView>(com.hbb20.R.id.image)
        ImageViewCompat.setImageTintList(
            imageView,
            ColorStateList.valueOf(
                requireContext().resources.getColor(
                    R.color.gray
                )
            )
        )

    }
    /**
     * Inflates the same item layout for each of the three tabs, then sets each tab's label string
     * and icon. Tabs 0 and 2 hand Glide a Drawable object, while tab 1 passes a resource id.
     */
    fun handleTabs(){
        binding.tabDots.getTabAt(0)?.setCustomView(layoutInflater.inflate(R.layout.tablayoutitem, binding.root, false))
        binding.tabDots.getTabAt(1)?.setCustomView(layoutInflater.inflate(R.layout.tablayoutitem, binding.root, false))
        binding.tabDots.getTabAt(2)?.setCustomView(layoutInflater.inflate(R.layout.tablayoutitem, binding.root, false))


        val items = binding.tabDots?.getTabAt(0)!!
        items.customView!!.findViewById<TextView>(R.id.name).text=requireContext().resources.getString(R.string.offers)
        val imageView=items.customView!!.findViewById<ImageView>(com.hbb20.R.id.image)
        Glide.with(requireContext()).load(requireContext().resources.getDrawable(R.drawable.offers_icon)).into(imageView)


        val items2 = binding.tabDots?.getTabAt(1)!!
        items2.customView!!.findViewById<TextView>(R.id.name).text=requireContext().resources.getString(R.string.products)
        val imageView2=items2.customView!!.findViewById<ImageView>(com.hbb20.R.id.image)
        Glide.with(requireContext()).load(R.drawable.products_icon).into(imageView2)


        val items3 = binding.tabDots?.getTabAt(2)!!
        items3.customView!!.findViewById<TextView>(R.id.name).text=requireContext().resources.getString(R.string.contact_info)
        val imageView3=items3.customView!!.findViewById<ImageView>(com.hbb20.R.id.image)
        Glide.with(requireContext()).load(requireContext().resources.getDrawable(R.drawable.phone_icon)).into(imageView3)


    }

    /**
     * Stores the offer under the "offer" key that onCreate reads back.
     */
    companion object {
        @JvmStatic
        fun newInstance(offer: Offer) =
            ShopDetails().apply {
                arguments = Bundle().apply {
                    putParcelable("offer",offer)

                }
            }
    }
}
