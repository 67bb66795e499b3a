/*
 * Drives the shop screen reached by tapping the first row of the home offers list. It checks the
 * header, the three tab pages, the browser and map intents started from it, and the image gallery
 * popup of an offer page. openFirstOffersShop returns both the hosting activity and the
 * ShopDetails fragment found in the container. Pages are then read through the page extension,
 * which picks the one child fragment of a given type. Each tab is tapped before the page behind it
 * is looked up, and started intents are read from the activity shadow in the order they were
 * started.
 */
package com.example.dekkan

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.os.Parcel
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.example.dekkan.beans.Offer
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.offerdetails.view.OfferDetails
import com.example.dekkan.ui.products.view.Products
import com.example.dekkan.ui.shopcontact.view.ShopContact
import com.example.dekkan.ui.shopdetails.view.ShopDetails
import com.google.android.material.tabs.TabLayout
import com.smarteist.autoimageslider.SliderView
import com.velleren.dekkan.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf


/**
 * Finds a pager page among the fragment's child fragments by type. single() throws when there is
 * none or more than one, so the test fails loudly if a page is not attached yet or appears twice.
 */
private inline fun <reified T> ShopDetails.page(): T = childFragmentManager.fragments.filterIsInstance<T>().single()

class ShopDetailsTest : AppTest() {
    // Opens the home screen and taps offer row 0. The cast assumes that tap has already put
    // ShopDetails in the container, and it fails the test otherwise.
    private fun openFirstOffersShop(): Pair<MainActivity, ShopDetails> {
        val main = launchMain()
        tap(row(main.findViewById(R.id.offers), 0))
        return main to main.supportFragmentManager.findFragmentById(R.id.container) as ShopDetails
    }

    @Test
    fun anOffersShopShowsItsPagesProductsContactAndBranchesWithAMapLink() {
        val (main, details) = openFirstOffersShop()
        val root = details.requireView()
        // Saving the app's state parcels the screen's arguments.
        val parcel = Parcel.obtain().apply { details.requireArguments().writeToParcel(this, 0); setDataPosition(0) }
        // Setting the Offer class loader lets getParcelable rebuild the Offer. The round trip
        // shows the offer argument survives parcelling with its first shop intact.
        val saved = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = Offer::class.java.classLoader }
        assertEquals("Green Basket Market", saved.getParcelable<Offer>("offer")!!.shop[0].title)
        assertEquals("Green Basket Market", root.findViewById<TextView>(R.id.shop_name).text.toString())
        assertEquals("2026-12-10 - 2026-12-24", root.findViewById<TextView>(R.id.offer_till).text.toString())
        val tabs = root.findViewById<TabLayout>(R.id.tabDots)
        // Each tab's label lives in the name TextView of its custom view, not in the tab's own
        // text, so labels are read through customView.
        assertEquals(listOf("Offers", "Products", "Contact info"),
            (0..2).map { tabs.getTabAt(it)!!.customView!!.findViewById<TextView>(R.id.name).text.toString() })
        val pager = root.findViewById<ViewPager>(R.id.pager)
        assertEquals(0, pager.currentItem)
        val pages = details.page<OfferDetails>().requireView().findViewById<RecyclerView>(R.id.offers)
        // The offer list fills asynchronously. Numbering starts at 1 for row 0, so three pages
        // read 1, 2, 3.
        waitFor("offer pages") { pages.adapter!!.itemCount == 3 }
        assertEquals(listOf("1", "2", "3"), (0..2).map { row(pages, it).findViewById<TextView>(R.id.num).text.toString() })

        tap(tabs.getTabAt(1)!!.view)
        assertEquals(1, pager.currentItem)
        waitFor("shop products") { texts(details.page<Products>().requireView()).contains("Red apples 1 kg") }
        // The Products page's search box is not visible while it sits inside the shop screen.
        assertFalse(details.page<Products>().requireView().findViewById<View>(R.id.edit_search).isShown)

        tap(tabs.getTabAt(2)!!.view)
        assertEquals(2, pager.currentItem)
        // rel2 on the contact page starts a plain ACTION_VIEW intent on the shop's site.
        tap(details.page<ShopContact>().requireView().findViewById(R.id.rel2))
        val site = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, site.action)
        assertEquals("http://greenbasket.example", site.dataString)

        tap(root.findViewById(R.id.branches))
        // The list shown after the tap reuses the branches id and is found through the activity
        // rather than the fragment's root.
        val branches = main.findViewById<RecyclerView>(R.id.branches)
        waitFor("branches") { branches.adapter?.itemCount == 2 }
        idle()
        assertTrue(texts(branches).containsAll(listOf("Green Basket Seef", "Seef District, Road 2825", "Green Basket Riffa")))
        tap(row(branches, 0).findViewById(R.id.viewonmaprel))
        val map = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, map.action)
        // The map link is a loc: query of latitude and longitude, each with four decimals, and is
        // pinned to the maps app package.
        assertEquals("http://maps.google.com/maps?q=loc:26.2330,50.5400", map.dataString)
        assertEquals("com.google.android.apps.maps", map.`package`)
    }

    @Test
    fun anOfferPageOpensTheGalleryWhoseArrowsMoveTheSliderTheWayTheCounterGoes() {
        val (_, details) = openFirstOffersShop()
        waitFor("offer pages") { details.page<OfferDetails>().view?.findViewById<RecyclerView>(R.id.offers)?.adapter?.itemCount == 3 }
        // Tapping row 1 opens the gallery at the second image, so the counter starts at 2/3.
        tap(row(details.page<OfferDetails>().requireView().findViewById(R.id.offers), 1))
        val gallery = latestPopup()!!.contentView
        val slider = gallery.findViewById<SliderView>(R.id.image_slider)
        val arrow1 = gallery.findViewById<View>(R.id.arrow1)
        val arrow2 = gallery.findViewById<View>(R.id.arrow2)
        // Bundles the gallery checks: the counter text, the slider's zero-based page (one below
        // the counter, so 2/3 is page 1), and the back and on flags passed to assertGallery.
        fun shows(counter: String, page: Int, back: Boolean, on: Boolean) = assertGallery(gallery, counter, page, back, on)
        shows("2/3", 1, back = true, on = true)
        tap(arrow2)
        // At the last image, 3/3, on is false while back stays true. At the first image, 1/3, back
        // is false.
        shows("3/3", 2, back = true, on = false)
        tap(arrow1)
        shows("2/3", 1, back = true, on = true)
        tap(arrow1)
        shows("1/3", 0, back = false, on = true)

        val play = gallery.findViewById<ImageView>(R.id.play)
        // Autocycling starts on. Each tap on play toggles it and swaps the icon: the play drawable
        // when paused, pause when running.
        assertTrue(play.isShown && slider.isAutoCycle)
        tap(play)
        assertFalse(slider.isAutoCycle)
        assertEquals(R.drawable.play, drawableRes(play))
        tap(play)
        assertTrue(slider.isAutoCycle)
        assertEquals(R.drawable.pause, drawableRes(play))
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS) // the slider moves on by itself
        // Before the wait the gallery showed 1/3. arrow2 landing on 3/3 holds only if the arrow
        // steps from the page the slider auto-advanced to, not from the counter's last value.
        tap(arrow2)
        shows("3/3", 2, back = true, on = false)
    }
}
