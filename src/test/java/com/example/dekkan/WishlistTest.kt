/*
 * Checks the wishlist and followed-shops screens against the favourites the service holds for the
 * visitor's token. Each test seeds data straight through RetrofitService with a Bearer header and
 * opens the screen from the bottom navigation. It then waits for the container fragment's child
 * pages, taps hearts, and reads the service again to confirm each change reached the server. Toast
 * counts taken before a round of taps show that each tap answers exactly once. One test leaves the
 * wishlist while requests are in flight to check that late answers touch nothing.
 */
package com.example.dekkan

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.fav.view.FavOffers
import com.example.dekkan.ui.fav.view.Favproducts
import com.example.dekkan.ui.main.view.MainActivity
import com.google.android.material.tabs.TabLayout
import com.velleren.dekkan.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class WishlistTest : AppTest() {
    /**
     * A getter, so each use asks RetrofitService.getInstance() again.
     */
    private val service get() = RetrofitService.getInstance()


    /**
     * Returns the fragment now in the container; the wishlist's two tab pages are its child
     * fragments.
     */
    private fun shown(main: MainActivity): Fragment? = main.supportFragmentManager.findFragmentById(R.id.container)

    @Test
    fun wishlistShowsFavouriteOffersAndProductsAndRemovesOneOfEach() {
        val main = launchMain()
        val auth = "Bearer " + visitorToken(main)
        // An offer is added by the fifth argument with an empty third, and a product by the third
        // with an empty fifth. These four calls seed offers 1 and 2 and products 1 and 3.
        service.addFav("en", auth, "", "offer", "1").blockingFirst()
        service.addFav("en", auth, "", "offer", "2").blockingFirst()
        service.addFav("en", auth, "1", "product", "").blockingFirst()
        service.addFav("en", auth, "3", "product", "").blockingFirst()

        main.findViewById<View>(R.id.navigation_fav).performClick()
        // Waits until both FavOffers and Favproducts are attached before reading them.
        waitFor("wishlist") { shown(main)?.childFragmentManager?.fragments?.size == 2 }
        val pages = shown(main)!!.childFragmentManager.fragments
        val offersPage = pages.first { it is FavOffers }.requireView()
        val offers = offersPage.findViewById<RecyclerView>(R.id.offers)
        waitFor("favourite offers") { offers.adapter!!.itemCount == 2 && texts(offers).contains("Weekend fresh deals") }
        // A favourited offer shows heart_fill.
        assertEquals(R.drawable.heart_fill, drawableRes(row(offers, 0).findViewById(R.id.love)))
        // Toast count before the two removals; each removal must add exactly one, giving toasts +
        // 2.
        val toasts = ShadowToast.shownToastCount()
        row(offers, 0).findViewById<View>(R.id.love).performClick()
        waitFor("one favourite offer") { offers.adapter!!.itemCount == 1 }
        row(offers, 0).findViewById<View>(R.id.love).performClick()
        // Removing the last offer shows rel as the empty state, and the offer list turns GONE.
        waitFor("no favourite offers") { offersPage.findViewById<View>(R.id.rel).visibility == View.VISIBLE }
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        assertEquals(View.GONE, offers.visibility)
        assertTrue(service.getFav("en", auth).blockingFirst().mPayload.offers.isEmpty())

        val tabs = main.findViewById<TabLayout>(R.id.tabDots)
        // Products is tab 1. The click below goes to its view, the second child of the strip that
        // is the TabLayout's first child.
        assertEquals("Products", tabs.getTabAt(1)!!.text)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val products = pages.first { it is Favproducts }.requireView().findViewById<RecyclerView>(R.id.offers)
        waitFor("favourite products") { texts(products).containsAll(listOf("Red apples 1 kg", "Fresh milk 2 L")) }
        // Removing row 0, product 1, leaves product 3. The list then holds one row with the milk,
        // and the server returns ids [3].
        row(products, 0).findViewById<View>(R.id.fav).performClick()
        waitFor("one favourite product") { products.adapter!!.itemCount == 1 && texts(products).contains("Fresh milk 2 L") }
        assertEquals(listOf("3"), service.getFav("en", auth).blockingFirst().mPayload.products.map { it.id })
    }

    @Test
    fun favouriteProductPopupArrowsShowTheNeighbourWhoseHeartTheyToggle() {
        val main = launchMain()
        val auth = "Bearer " + visitorToken(main)
        // Three favourite products, 1, 3 and 4, give a popup counter out of 3.
        for (id in listOf("1", "3", "4")) service.addFav("en", auth, id, "product", "").blockingFirst()
        main.findViewById<View>(R.id.navigation_fav).performClick()
        waitFor("wishlist") { shown(main)?.childFragmentManager?.fragments?.size == 2 }
        (main.findViewById<TabLayout>(R.id.tabDots).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val products = shown(main)!!.childFragmentManager.fragments.first { it is Favproducts }.requireView().findViewById<RecyclerView>(R.id.offers)
        waitFor("favourite products") { products.adapter?.itemCount == 3 }
        fun popup() = latestPopup()!!.contentView
        fun counter() = popup().findViewById<TextView>(R.id.num).text.toString()
        // Row 0 opens the popup at 1/3, and each arrow2 steps to the next product in list order.
        row(products, 0).performClick()
        popup().findViewById<View>(R.id.arrow2).performClick()
        assertEquals("2/3", counter())
        assertTrue(texts(popup()).contains("Fresh milk 2 L"))
        assertEquals(R.drawable.favno, drawableRes(popup().findViewById(R.id.fav)))
        popup().findViewById<View>(R.id.arrow2).performClick()
        assertEquals("3/3", counter())
        // The image is checked through the model handed to Glide, here the upload URL of product
        // 4.
        assertEquals("https://media.example/uploads/products/4.jpg", glideModel(popup().findViewById(R.id.image)))
        // At 3/3, arrow2 is hidden as INVISIBLE.
        assertEquals(View.INVISIBLE, popup().findViewById<View>(R.id.arrow2).visibility)
        popup().findViewById<View>(R.id.arrow1).performClick()
        assertEquals("2/3", counter())
        assertTrue(texts(popup()).contains("Fresh milk 2 L"))

        // The heart keeps to the shown product after the list drops it, and each tap answers once.
        val toasts = ShadowToast.shownToastCount()
        // The first tap removes the milk (3 rows to 2) and the second re-adds it (back to 3). The
        // server keeps the ids in the order 1, 3, 4.
        popup().findViewById<View>(R.id.fav).performClick()
        waitFor("milk removed") { products.adapter!!.itemCount == 2 }
        popup().findViewById<View>(R.id.fav).performClick()
        waitFor("milk back") { products.adapter!!.itemCount == 3 }
        assertEquals(listOf("1", "3", "4"), service.getFav("en", auth).blockingFirst().mPayload.products.map { it.id })
        assertEquals(toasts + 2, ShadowToast.shownToastCount())
        // Forward from a product that the reloaded list has dropped shows its successor.
        popup().findViewById<View>(R.id.fav).performClick()
        waitFor("milk removed again") { products.adapter!!.itemCount == 2 }
        // With the milk gone the list is [1, 4]. arrow2 from the milk shows product 4 at 2/2, its
        // successor in the reloaded list.
        popup().findViewById<View>(R.id.arrow2).performClick()
        assertEquals("2/2", counter())
        assertEquals("https://media.example/uploads/products/4.jpg", glideModel(popup().findViewById(R.id.image)))
    }

    @Test
    fun aFavouriteAnswerAfterLeavingTheWishlistIsDropped() {
        val main = launchMain()
        val auth = "Bearer " + visitorToken(main)
        service.addFav("en", auth, "", "offer", "1").blockingFirst()
        service.addFav("en", auth, "1", "product", "").blockingFirst()
        main.findViewById<View>(R.id.navigation_fav).performClick()
        waitFor("wishlist") { shown(main)?.childFragmentManager?.fragments?.size == 2 }
        val pages = shown(main)!!.childFragmentManager.fragments
        val offers = pages.first { it is FavOffers }.requireView().findViewById<RecyclerView>(R.id.offers)
        val products = pages.first { it is Favproducts }.requireView().findViewById<RecyclerView>(R.id.offers)
        waitFor("favourites") { offers.adapter?.itemCount == 1 && products.adapter?.itemCount == 1 }
        // Both hearts are tapped and the screen is left at once, so the removals are still in
        // flight when the wishlist goes.
        val hearts = listOf(row(offers, 0).findViewById<View>(R.id.love), row(products, 0).findViewById(R.id.fav))
        hearts.forEach { it.performClick() }
        main.onBackPressed()
        // Polls the server until both removals have landed.
        waitFor("favourites removed") { service.getFav("en", auth).blockingFirst().mPayload.let { it.offers.isEmpty() && it.products.isEmpty() } }
        // The answers reach the main looper after the wishlist has gone, and must touch nothing of it.
        Thread.sleep(200)
        // The sleep lets the answers arrive, then idle runs them on the main looper. The test
        // passes only if that throws nothing.
        idle()
    }

    @Test
    fun marketsFollowAShopFromAllShopsAndUnfollowItFromTheFollowed() {
        val main = launchMain()
        val auth = "Bearer " + visitorToken(main)
        // Returns the ids of the shops the visitor follows, read straight from the hypermarkets
        // endpoint.
        fun followed() = service.getHypermarkets("en", auth).blockingFirst().mPayload.followed.map { it.shop.id }
        main.findViewById<View>(R.id.navigation_more).performClick()
        // Waits until row 1 of the more menu is bound, then opens it; that entry leads to the list
        // of all four shops.
        waitFor("more menu") { main.findViewById<RecyclerView>(R.id.sections_recycle)?.findViewHolderForAdapterPosition(1) != null }
        row(main.findViewById(R.id.sections_recycle), 1).performClick()
        waitFor("all shops") { main.findViewById<RecyclerView>(R.id.hypermarkets)?.adapter?.itemCount == 4 }
        val all = main.findViewById<RecyclerView>(R.id.hypermarkets)
        val followedList = main.findViewById<RecyclerView>(R.id.followed)
        // Nothing is followed yet, so the followed list starts GONE.
        assertEquals(View.GONE, followedList.visibility)

        val like = row(all, 1).findViewById<ImageView>(R.id.like)
        assertEquals(R.drawable.like, drawableRes(like))
        // Liking row 1 follows shop 2. The followed list then appears with one row, and both
        // hearts switch to like_selected.
        like.performClick()
        waitFor("followed list") { followedList.visibility == View.VISIBLE && followedList.adapter!!.itemCount == 1 }
        assertEquals(listOf("2"), followed())
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.txt).visibility)
        assertEquals(R.drawable.like_selected, drawableRes(row(all, 1).findViewById(R.id.like)))
        assertEquals(R.drawable.like_selected, drawableRes(row(followedList, 0).findViewById(R.id.like)))

        ShadowToast.reset()
        row(followedList, 0).findViewById<View>(R.id.like).performClick()
        // No toast appears right after the tap. It comes with the answer and is counted as 1 once
        // the followed list hides.
        assertEquals(0, ShadowToast.shownToastCount())
        waitFor("nothing followed") { followedList.visibility == View.GONE }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals(emptyList<String>(), followed())
        // Unfollowing from the followed list also resets the heart in the all-shops row to like.
        assertEquals(R.drawable.like, drawableRes(row(all, 1).findViewById(R.id.like)))
    }
}
