/*
 * Drives MainActivity's home screen against the shop-api stub and checks how the offers list
 * reacts to type chips, shop tiles, paging, failed and late pages, the favourite heart and the ad
 * dialog. Rows are read through row, which scrolls each position into view. The app's OkHttpClient
 * is reached by reflection to list requests still running. Several tests hold the stub's lock with
 * synchronized(api), so a request stays unanswered while the test acts; releasing the lock lets
 * the answer through.
 */
package com.example.dekkan

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.main.view.MainActivity
import com.velleren.dekkan.R
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit

/**
 * Scrolls to every adapter position in turn, so rows off screen are read too. The count is taken
 * once, before any scrolling.
 */
private fun offerTitles(offers: RecyclerView): List<String> = (0 until offers.adapter!!.itemCount).map { i ->
    row(offers, i).findViewById<TextView>(R.id.offer_title).text.toString()
}

private fun heartOf(offers: RecyclerView, i: Int): Int =
    drawableRes(row(offers, i).findViewById(R.id.love))

/** The app's HTTP client. */
private fun client(): OkHttpClient {
    // The Retrofit proxy's invocation handler is searched for its Retrofit-typed field. first
    // throws NoSuchElementException if the handler has none.
    val handler = Proxy.getInvocationHandler(RetrofitService.getInstance())
    val retrofit = handler.javaClass.declaredFields.first { it.type == Retrofit::class.java }
        .apply { isAccessible = true }.get(handler) as Retrofit
    return retrofit.callFactory() as OkHttpClient
}

/** The requests the app has sent that the stub has not answered yet. */
private fun pendingRequests(): List<String> = client().dispatcher.runningCalls().map { it.request().url.toString() }

/**
 * Asks the stub directly and blocks for the first answer, so it shows what the server holds rather
 * than what the hearts display.
 */
private fun favOfferIds(token: String): List<String?> =
    RetrofitService.getInstance().getFav("en", "Bearer $token").blockingFirst().mPayload.offers.map { it.id }

class HomeTest : AppTest() {
    private val allOffers = listOf("Weekend fresh deals", "Winter savings", "Smartphone week", "Kitchen festival",
        "Laptops for students", "Family pack prices", "New home collection")

    @Test
    fun aTypeChipAndAShopTileFilterTheOffers() {
        val main = launchMain()
        val types = main.findViewById<RecyclerView>(R.id.types)
        val shops = main.findViewById<RecyclerView>(R.id.shops)
        val offers = main.findViewById<RecyclerView>(R.id.offers)

        tap(row(types, 4))
        waitFor("electronics offers") { offers.adapter!!.itemCount == 2 }
        assertEquals(listOf("Smartphone week", "Laptops for students"), offerTitles(offers))

        // Shop tile 3 combined with chip 4 gives no offers, so the empty-state view rel2 shows and
        // the list hides. Tapping chip 0 next keeps the shop filter and shows that shop's two
        // offers.
        tap(row(shops, 3))
        waitFor("empty state") { main.findViewById<View>(R.id.rel2).isShown }
        assertFalse(offers.isShown)

        tap(row(types, 0))
        waitFor("home corner offers") { offers.isShown }
        assertEquals(listOf("Kitchen festival", "New home collection"), offerTitles(offers))
    }

    @Test
    fun laterPagesAppendPageOneReplacesAndPagingStopsAfterTheLastPage() {
        val main = launchMain()
        val offers = main.findViewById<RecyclerView>(R.id.offers)
        waitFor("second page") { offers.adapter!!.itemCount == 7 }
        assertEquals(allOffers, offerTitles(offers))

        tap(row(main.findViewById(R.id.types), 1))
        // Page one of Latest replaces the list, as the new first title shows. Page two then
        // appends until seven rows are back, in Latest's own order.
        waitFor("latest offers") { offerTitles(offers).first() == "New home collection" }
        waitFor("latest offers, page two") { offers.adapter!!.itemCount == 7 }
        assertEquals(listOf("New home collection", "Family pack prices", "Smartphone week", "Laptops for students",
            "Weekend fresh deals", "Kitchen festival", "Winter savings"), offerTitles(offers))

        // Nothing is in flight before the lock is taken, so any request found after the scroll
        // below was started by that scroll.
        waitFor("no request in flight") { pendingRequests().isEmpty() }
        // The stub answers under its own lock, so while the test holds it a request the scroll starts stays pending.
        synchronized(api) {
            offers.scrollToPosition(0)
            idle()
            offers.scrollBy(0, 100_000)
            // Position 6 is the last of the seven rows, so the list reached its end. With no
            // request pending, reaching the end asked for no page three.
            assertEquals(6, (offers.layoutManager as LinearLayoutManager).findLastVisibleItemPosition())
            assertEquals(emptyList<String>(), pendingRequests())
        }
    }

    /** Picks "Latest", scrolls through its first page and runs [block] while the page two asked for waits at the stub. */
    private fun whileLatestPageTwoWaits(main: MainActivity, block: () -> Unit) {
        val latest = row(main.findViewById(R.id.types), 1)
        val offers = main.findViewById<RecyclerView>(R.id.offers)
        // Tapping under the lock keeps Latest's page one unanswered. After release, the loop below
        // waits until that answer is in, so the only request left to appear is page two.
        synchronized(api) { tap(latest) }
        while (pendingRequests().isNotEmpty()) Thread.sleep(10)
        synchronized(api) {
            waitFor("page two request") {
                // Going to the top and back down gives the list a fresh move to its end on each
                // round. This repeats until a page=2 request is waiting at the stub.
                offers.scrollBy(0, -100_000)
                offers.scrollBy(0, 100_000)
                pendingRequests().any { it.contains("page=2") }
            }
            block()
        }
    }

    @Test
    fun aFailedPageIsAskedAgainOnTheNextScrollAndAPageAnsweredAfterAFilterIsDropped() {
        val main = launchMain()
        val offers = main.findViewById<RecyclerView>(R.id.offers)
        waitFor("second page") { offers.adapter!!.itemCount == 7 }
        whileLatestPageTwoWaits(main) {
            // Cancelling the held call makes page two fail. The next scroll to the bottom must ask
            // for it again and bring the list back to seven rows.
            client().dispatcher.cancelAll()
            waitFor("failure") { pendingRequests().isEmpty() }
        }
        offers.scrollToPosition(0)
        idle()
        offers.scrollBy(0, 100_000)
        waitFor("latest offers, page two") { offers.adapter!!.itemCount == 7 }

        lateinit var electronics: View
        whileLatestPageTwoWaits(main) { electronics = row(main.findViewById(R.id.types), 4) }
        while (pendingRequests().isNotEmpty()) Thread.sleep(10)
        // The stub has answered Latest's page two, but no idle has run the main looper since, so
        // the Electronics tap comes first. The final list holding only the two Electronics offers
        // shows that the late page was dropped.
        tap(electronics)
        waitFor("electronics offers") { pendingRequests().isEmpty() }
        idle()
        assertEquals(listOf("Smartphone week", "Laptops for students"), offerTitles(offers))
    }

    @Test
    fun homeAnswersArrivingAfterTheAppClosedAreDropped() {
        // The activity is destroyed while the stub still holds the /home request. Once the lock is
        // released the answer arrives with no screen left, and the test passes if handling it
        // throws nothing on the looper.
        synchronized(api) {
            Robolectric.buildActivity(MainActivity::class.java).setup().pause().stop().destroy()
            assertTrue(pendingRequests().any { it.contains("/home") })
        }
        waitFor("home answer") { pendingRequests().isEmpty() }
    }

    @Test
    fun theHeartFavouritesAnOfferAndASecondTapUnfavouritesIt() {
        val main = launchMain()
        val token = visitorToken(main)
        val offers = main.findViewById<RecyclerView>(R.id.offers)
        assertEquals(R.drawable.heart_empty, heartOf(offers, 0))

        row(offers, 0).findViewById<View>(R.id.love).performClick()
        waitFor("filled heart") { heartOf(offers, 0) == R.drawable.heart_fill }
        assertEquals("Added to favourites", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("1"), favOfferIds(token))

        row(offers, 0).findViewById<View>(R.id.love).performClick()
        waitFor("removal answer") { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        assertEquals(R.drawable.heart_empty, heartOf(offers, 0))
        assertEquals(emptyList<String>(), favOfferIds(token))

        // Each tap waits for a new toast by count rather than by text, since two answers with the
        // same message could not be told apart.
        for (i in 1..2) {
            val toasts = ShadowToast.shownToastCount()
            row(offers, i).findViewById<View>(R.id.love).performClick()
            waitFor("answer for offer $i") { ShadowToast.shownToastCount() > toasts }
        }
        assertEquals(listOf(R.drawable.heart_empty, R.drawable.heart_fill, R.drawable.heart_fill), (0..2).map { heartOf(offers, it) })
        assertEquals(listOf("2", "3"), favOfferIds(token).sortedBy { it })
    }

    @Test
    fun theAdPopUpShowsOnceALaunch() {
        val main = launchMain()
        assertEquals(1, ShadowDialog.getShownDialogs().size)
        tap(row(main.findViewById(R.id.types), 3))
        waitFor("groceries offers") { main.findViewById<RecyclerView>(R.id.offers).adapter!!.itemCount == 3 }
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        // Advancing the clock two seconds lets Splash start its next activity, which is opened as
        // a second launch.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        launchMain(shadowOf(splash).nextStartedActivity)
        waitFor("the ad again") { ShadowDialog.getShownDialogs().size == 2 }
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
    }
}
