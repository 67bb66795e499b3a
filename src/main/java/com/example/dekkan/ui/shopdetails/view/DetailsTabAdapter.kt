/*
 * Serves a pager one page per fragment, in the order addFrag received them; the page count is the
 * list size at the moment it is asked.
 */
package com.example.dekkan.ui.shopdetails.view

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * One page per fragment handed to addFrag, in that order.
 */
class DetailsTabAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {
    private val fragments = ArrayList<Fragment>()

    fun addFrag(fragment: Fragment) {
        fragments.add(fragment)
    }

    override fun getItem(position: Int): Fragment {
        // Indexes the list directly, so a position at or beyond getCount throws
        // IndexOutOfBoundsException.
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
