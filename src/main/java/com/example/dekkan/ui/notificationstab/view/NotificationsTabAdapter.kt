/*
 * Supplies the two fixed pages of the notifications pager. Position 0 is a NotificationsSettings
 * fragment titled with the hypermarkets string, and every other position is Categories with the
 * categories title. getCount returns 2, so only positions 0 and 1 are requested, and getItem
 * builds a new fragment on each call.
 */
package com.example.dekkan.ui.notificationstab.view

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.velleren.dekkan.R
import com.example.dekkan.ui.categories.view.Categories
import com.example.dekkan.ui.notificationssettings.view.NotificationsSettings

class  NotificationsTabAdapter(manager: FragmentManager, var context: Context) : FragmentPagerAdapter(manager) {

    override fun getItem(position: Int): Fragment {
        return if (position == 0) {
            NotificationsSettings()
        } else {
            Categories()
        }
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return if (position == 0) {
            context.resources.getString(R.string.hypermarkets)
        } else {
            context.resources.getString(R.string.categories)
        }
    }

    override fun getCount(): Int {
        return 2
    }
}
