/*
 * Wishlist screen that inflates its binding, sets the host activity's toolbar title and attaches a
 * FavTabAdapter2 to the pager linked with the tab layout. It then restyles the generated tab
 * views, applying a typeface to their text and horizontal margins to each tab. Both restyling
 * steps walk the tab layout's view tree, so they only take effect once tabs exist.
 */
package com.example.dekkan.ui.fav.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentFavBinding
import com.example.dekkan.Utli
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.fav.viewmodel.FavMV

import kotlin.jvm.JvmStatic

class Fav : Fragment() {
    var retrofitService = RetrofitService.getInstance()
    var repository = HomeRepository(retrofitService)

    lateinit var viewModel: FavMV
    lateinit var binding: FragmentFavBinding
    lateinit var mAdapter: FavTabAdapter2
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentFavBinding.inflate(inflater, container, false)
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text=requireContext().resources.getString(R.string.wishlist)

        mAdapter = FavTabAdapter2(childFragmentManager, requireContext())
        binding.tabDots.setupWithViewPager(binding.pager)
        // Because the tab layout is already linked to the pager, assigning the adapter here
        // creates the tabs that changeTabsFont and set_Margins then walk, so those calls must come
        // after this line.
        binding.pager.adapter = mAdapter
        changeTabsFont()
        set_Margins()

        return binding.root
    }


    private fun changeTabsFont() {
        // The tab layout's first child is the strip holding one view per tab; every TextView
        // directly inside a tab view gets the typeface.
        val vg = binding.tabDots.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount


        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildCount = vgTab.childCount

            for (i in 0 until tabChildCount) {

                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.setTypeface(Utli(requireContext()).typeface)
                }
            }
        }
    }

    private fun set_Margins() {

        val vg = binding.tabDots.getChildAt(0) as ViewGroup
        val tabsCount = binding.tabDots.tabCount

        for (j in 0 until tabsCount) {
            val vgTab = binding.tabDots.getChildAt(0) as ViewGroup
            val tabViewChild = vgTab.getChildAt(j)
            val layoutParams = tabViewChild.layoutParams as ViewGroup.MarginLayoutParams
            // Margins are in pixels, 50 on the left and right with no vertical margin, and
            // requestLayout makes the change take effect.
            layoutParams.setMargins(50,0,50,0)
            tabViewChild.requestLayout()
        }
    }
    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                Fav().apply {
                    arguments = Bundle().apply {

                    }
                }
    }
}
