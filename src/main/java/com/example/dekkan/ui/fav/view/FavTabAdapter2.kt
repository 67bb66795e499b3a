/*
 * Supplies the two pages of the favourites pager, offers at position 0 and products at every other
 * position, with titles read from string resources.
 */
package com.example.dekkan.ui.fav.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velleren.dekkan.R

class FavTabAdapter2(fm: FragmentManager?, context: Context) : FragmentPagerAdapter(fm!!) {


    var context=context
    override fun getCount(): Int {
        return 2
    }
    override fun getPageTitle(position: Int): CharSequence? {
        // returns tab titles
        return when (position) {
            0 -> context.getResources().getString(R.string.offers)
            else -> context.getResources().getString(R.string.products)
        }
    }
    /**
     * FragmentPagerAdapter calls this only when it holds no fragment for the position, so each
     * call builds a new instance.
     */
    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            FavOffers()
        } else{
            Favproducts()
        }
    }
}
