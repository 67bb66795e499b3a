/*
 * Tests sharing and opening Firebase Dynamic Links. A shared text is turned back into its deep
 * link with getDynamicLink and read for offerID or productID. Incoming links go as data on a
 * MainActivity intent, and the product popup or offer gallery they open is found as the latest
 * PopupWindow.
 */
package com.example.dekkan

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.ui.main.view.MainActivity
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.velleren.dekkan.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Builds a short link under the links.example prefix and reads the Task's result at once, without
 * waiting on it.
 */
private fun shortLink(deepLink: String): Uri = FirebaseDynamicLinks.getInstance().createDynamicLink()
    .apply { link = Uri.parse(deepLink); domainUriPrefix = "https://links.example" }
    .buildShortDynamicLink().result.shortLink

/** The deep link that a shared link leads to. */
private fun deepLinkOf(link: String): Uri =
    FirebaseDynamicLinks.getInstance().getDynamicLink(Intent(Intent.ACTION_VIEW, Uri.parse(link))).result.link

private fun openedWith(link: Uri): Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java).setData(link)

class LinksTest : AppTest() {
    private fun sharedText(main: MainActivity): String {
        val share = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        val link = share.getStringExtra(Intent.EXTRA_TEXT)!!
        // A link with no query string is the short form, not a long link carrying the ids in the
        // open.
        assertFalse(link, link.contains("?"))
        return link
    }

    @Test
    fun sharingAnOfferOrAProductSendsItsShortLink() {
        val main = launchMain()
        tap(row(main.findViewById(R.id.offers), 0).findViewById(R.id.share))
        assertEquals("1", deepLinkOf(sharedText(main)).getQueryParameter("offerID"))

        tap(main.findViewById(R.id.navigation_categories))
        val products = main.findViewById<RecyclerView>(R.id.products)
        waitFor("products") { products.adapter?.itemCount ?: 0 > 0 }
        tap(row(products, 0))
        // Tapping a product row opens it in a popup, and that popup's own share button is used.
        tap(latestPopup()!!.contentView.findViewById(R.id.share))
        assertEquals("1", deepLinkOf(sharedText(main)).getQueryParameter("productID"))
    }

    @Test
    fun aLinkWithAProductOrOfferIdOpensTheProductOrTheOfferGallery() {
        launchMain(openedWith(shortLink("https://shop.example/product?productID=5")))
        waitFor("product popup") { latestPopup()?.isShowing == true }
        val product = latestPopup()!!
        // 149.000 less 15 % is 126.650, so the popup shows both the old and the reduced price.
        assertTrue(texts(product.contentView).containsAll(listOf("15 % OFF", "126.650 BHD", "149.000 BHD", "5 days")))

        // The long form, with the deep link encoded in the link parameter, must open the same way
        // as a short link.
        launchMain(openedWith(Uri.parse("https://links.example/?link=" + Uri.encode("https://shop.example/offer?offerID=3"))))
        waitFor("offer gallery") { latestPopup() != product }
        assertEquals("1/4", latestPopup()!!.contentView.findViewById<TextView>(R.id.num).text.toString())
    }

    @Test
    fun theLinkedOfferGalleryArrowsMoveTheSliderTheWayTheCounterGoes() {
        launchMain(openedWith(shortLink("https://shop.example/offer?offerID=3")))
        waitFor("offer gallery") { latestPopup()?.isShowing == true }
        val gallery = latestPopup()!!.contentView
        val arrow1 = gallery.findViewById<View>(R.id.arrow1)
        val arrow2 = gallery.findViewById<View>(R.id.arrow2)
        fun shows(counter: String, page: Int, back: Boolean, on: Boolean) = assertGallery(gallery, counter, page, back, on)
        shows("1/4", 0, back = false, on = true)
        tap(arrow2)
        shows("2/4", 1, back = true, on = true)
        tap(arrow2)
        tap(arrow2)
        shows("4/4", 3, back = true, on = false)
        tap(arrow1)
        shows("3/4", 2, back = true, on = true)
        shadowOf(Looper.getMainLooper()).idleFor(4, TimeUnit.SECONDS) // the slider moves on by itself
        // The auto move must have taken the slider from the third page to the fourth. One back tap
        // landing on 3/4 and page 2 therefore shows that the counter and arrows follow the
        // slider's own moves.
        tap(arrow1)
        shows("3/4", 2, back = true, on = true)
    }
}
