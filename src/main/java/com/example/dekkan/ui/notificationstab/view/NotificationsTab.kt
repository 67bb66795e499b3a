/*
 * Shows a two-page pager whose tabs come from NotificationsTabAdapter, with the tabDots tab layout
 * linked to it. When the view is created, the fragment sets the host activity's toolbar title and
 * attaches the adapter. It then changes the font of the tab labels and adds side margins to each
 * tab. Both of those steps walk the tab views under the tab layout's first child, which exist only
 * once the pager has its adapter, so they must run after the adapter is set. No arguments are
 * read.
 */
package com.example.dekkan.ui.notificationstab.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentNotificationsTabBinding
import com.example.dekkan.Utli

/**
 * A simple [Fragment] subclass.
 * Use the [NotificationsTab.newInstance] factory method to
 * create an instance of this fragment.
 */
class NotificationsTab : Fragment() {
    lateinit var binding: FragmentNotificationsTabBinding
    lateinit var mAdapter: NotificationsTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentNotificationsTabBinding.inflate(inflater, container, false)
        // If the fragment has no activity, or the activity has no toolbar_title view, the title is
        // simply not set.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text =
            requireContext().resources.getString(R.string.notificationsettings)
        mAdapter = NotificationsTabAdapter(childFragmentManager, requireContext())
        binding.tabDots.setupWithViewPager(binding.pager)
        binding.pager.adapter = mAdapter
        changeTabsFont()
        set_Margins()
        return binding.root
    }

    private fun changeTabsFont() {
        // The first child of the tab layout holds one view group per tab, and every TextView
        // directly inside a tab gets the Utli typeface.
        val vg = binding.tabDots.getChildAt(0) as ViewGroup
        val tabsCount = vg.childCount
        for (j in 0 until tabsCount) {
            val vgTab = vg.getChildAt(j) as ViewGroup
            val tabChildsCount = vgTab.childCount
            for (i in 0 until tabChildsCount) {
                val tabViewChild = vgTab.getChildAt(i)
                if (tabViewChild is TextView) {
                    tabViewChild.typeface = Utli(requireContext()).typeface
                }
            }
        }
    }

    // Adds horizontal margins around each tab view
    private fun set_Margins() {
        val vg = binding.tabDots.getChildAt(0) as ViewGroup
        val tabsCount = binding.tabDots.tabCount
        for (j in 0 until tabsCount) {
            val vgTab = binding.tabDots.getChildAt(0) as ViewGroup;
            val tabViewChild = vgTab.getChildAt(j)
            val layoutParams = tabViewChild.layoutParams as ViewGroup.MarginLayoutParams
            // Each tab gets 50 on the left and right. setMargins takes raw pixels, so the actual
            // spacing changes with screen density.
            layoutParams.setMargins(50, 0, 50, 0);
            tabViewChild.requestLayout();
        }
    }

    companion object {
        /**
         * Creates a new instance of this fragment with empty arguments;
         * the parameters are not used.
         *
         * @return A new instance of fragment NotificationsTab.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NotificationsTab().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
