/*
 * Robolectric tests of the notifications list reached from More, its delete actions, and the
 * notification settings pages for shops and categories. They also cover push messages handled by
 * MyFirebaseMessagingService. Most tests enter through openNotifications, which opens More, clicks
 * row 2 and waits for a list of four rows with the first one bound. openSettings then waits until
 * the container's fragment holds two child pages. Each check reads the screens and then reads the
 * backend again through RetrofitService with a bearer visitor token, so both the view and the
 * stored state are verified.
 */
package com.example.dekkan

import android.app.Notification
import android.app.NotificationManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.categories.view.Categories
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.notifications.view.Notifications
import com.example.dekkan.ui.notificationssettings.view.NotificationsSettings
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.velleren.dekkan.R
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class NotificationsTest : AppTest() {
    /**
     * A getter, so each use calls RetrofitService.getInstance() again instead of keeping one
     * instance.
     */
    private val service get() = RetrofitService.getInstance()

    /**
     * The direct service calls in these tests need an Authorization value, so the visitor token of
     * the given activity is put in bearer form.
     */
    private fun auth(main: MainActivity) = "Bearer " + visitorToken(main)

    private fun openNotifications(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.navigation_more).performClick()
        // Row 2 is clicked through its view, so the wait is for position 2 to have a bound view
        // holder, not just for the list to exist.
        waitFor("more menu") { main.findViewById<RecyclerView>(R.id.sections_recycle)?.findViewHolderForAdapterPosition(2) != null }
        row(main.findViewById(R.id.sections_recycle), 2).performClick()
        // Both conditions are needed: the item count can reach four before layout has created the
        // row views that the tests read.
        waitFor("notifications") { main.findViewById<RecyclerView>(R.id.notifications)?.let { it.adapter!!.itemCount == 4 && it.findViewHolderForAdapterPosition(0) != null } == true }
        return main.findViewById(R.id.notifications)
    }

    private fun openSettings(main: MainActivity): List<Fragment> {
        main.findViewById<View>(R.id.settingrel).performClick()
        // The settings screen keeps its pages as child fragments; a count of two means the shop
        // page and the category page both exist.
        waitFor("settings tabs") { main.supportFragmentManager.findFragmentById(R.id.container)?.childFragmentManager?.fragments?.size == 2 }
        return main.supportFragmentManager.findFragmentById(R.id.container)!!.childFragmentManager.fragments
    }

    /** Taps [v]; no earlier reply may be toasted again before this tap's own reply comes. */
    private fun tapFresh(v: View) {
        // The reset makes the count right after the click cover only toasts the click shows at
        // once, which must be none; the toast for the reply is checked later by the caller.
        ShadowToast.reset()
        v.performClick()
        assertEquals(0, ShadowToast.shownToastCount())
    }

    /**
     * True only while the latest popup is showing and its image view was given exactly this url,
     * as read back through glideModel.
     */
    private fun productPopupShows(url: String) =
        latestPopup()?.isShowing == true && latestPopup()!!.contentView.findViewById<ImageView>(R.id.image)?.let { glideModel(it) } == url

    /**
     * The num text holds position and total, for example "1/4" for the first of four.
     */
    private fun offerGalleryShows(count: String) =
        latestPopup()?.isShowing == true && latestPopup()!!.contentView.findViewById<TextView>(R.id.num)?.text?.toString() == count

    @Test
    fun notificationsListOpensTheProductAndTheOfferTheyTellOf() {
        val main = launchMain()
        val list = openNotifications(main)
        assertEquals("Notifications", main.findViewById<TextView>(R.id.toolbar_title).text.toString())
        // Row 0 has no remaining-days view, unlike row 1, whose texts include a start date, an end
        // date and the days left.
        assertTrue(texts(row(list, 0)).containsAll(listOf("Welcome", "Find the best offers around you", "2026-12-01")))
        assertEquals(View.GONE, row(list, 0).findViewById<View>(R.id.remain).visibility)
        assertTrue(texts(row(list, 1)).containsAll(listOf("Smartphone week", "2026-12-15", "2026-12-22", "5 days")))

        // Row 2 tells of a product and opens the product popup with its image, discount and both
        // prices.
        row(list, 2).performClick()
        waitFor("product popup") { productPopupShows("https://images.example/uploads/products/1.jpg") }
        assertTrue(texts(latestPopup()!!.contentView).containsAll(listOf("25 % OFF", "0.900 BHD", "1.200 BHD")))
        latestPopup()!!.contentView.findViewById<View>(R.id.close).performClick()

        // The product popup is closed before row 1 is tapped, so the gallery check reads the
        // offer's new popup.
        row(list, 1).performClick()
        waitFor("offer gallery") { offerGalleryShows("1/4") }
    }

    @Test
    fun notificationsDeleteOneThenAll() {
        val main = launchMain()
        val auth = auth(main)
        val list = openNotifications(main)
        // The delete icon on row 0 removes the first notification. The backend is read afterwards
        // to check that ids 2 to 4 remain, not only the adapter count.
        row(list, 0).findViewById<View>(R.id.delete).performClick()
        waitFor("three left") { list.adapter!!.itemCount == 3 }
        assertEquals("Notification deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(listOf("2", "3", "4"), service.getNotifications("en", auth).blockingFirst().mPayload.map { it.id })
        assertFalse(texts(list).contains("Welcome"))

        // tapFresh makes sure the earlier "deleted" toast is not repeated by this tap; exactly one
        // toast follows it, the delete-all one.
        tapFresh(main.findViewById(R.id.deleterel))
        // An empty list hides the recycler and the delete-all control and shows rel2 instead.
        waitFor("empty notifications") { main.findViewById<View>(R.id.rel2).visibility == View.VISIBLE }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("All notifications deleted", ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, list.visibility)
        assertEquals(View.GONE, main.findViewById<View>(R.id.deleterel).visibility)
        assertTrue(service.getNotifications("en", auth).blockingFirst().mPayload.isEmpty())
    }

    @Test
    fun notificationSettingsSwitchOneShopOneCategoryAndAllAtOnce() {
        val main = launchMain()
        val auth = auth(main)
        // These read the backend's isNotify flags in server order, 1 meaning on and 0 off, so each
        // switch can be checked against stored state.
        fun shops() = service.getShops("en", auth).blockingFirst().payload.map { it.isNotify }
        fun categories() = service.getCatgories("en", auth).blockingFirst().mPayload.map { it.isNotify }
        openNotifications(main)
        val pages = openSettings(main)
        assertEquals("Notification settings", main.findViewById<TextView>(R.id.toolbar_title).text.toString())

        val shopsPage = pages.first { it is NotificationsSettings }.requireView()
        val shopList = shopsPage.findViewById<RecyclerView>(R.id.notifications)
        val allShops = shopsPage.findViewById<View>(R.id.enablerel).findViewById<SwitchMaterial>(R.id.enable)
        // The check switch of each of the four shop rows, read in adapter order.
        fun shopSwitches() = (0 until 4).map { row(shopList, it).findViewById<SwitchMaterial>(R.id.enable).isChecked }
        // The all switch starts checked while every shop is on, and its label then reads "Disable
        // all".
        waitFor("shop switches") { shopList.adapter!!.itemCount == 4 && allShops.isChecked }
        assertEquals("Disable all", shopsPage.findViewById<TextView>(R.id.enablealltxt).text.toString())

        // Switching off the shop at position 1 gives [1, 0, 1, 1] on the server; the all switch
        // must then uncheck and its label change to "Enable all".
        row(shopList, 1).findViewById<View>(R.id.enable).performClick()
        waitFor("one shop off") { shops() == listOf(1, 0, 1, 1) && !allShops.isChecked }
        waitFor("its switch off") { shopSwitches() == listOf(true, false, true, true) }
        assertEquals("Enable all", shopsPage.findViewById<TextView>(R.id.enablealltxt).text.toString())
        // Tapping the unchecked all switch turns every shop on, so [1, 0, 1, 1] becomes [1, 1, 1,
        // 1], redraws each row switch and shows one toast.
        tapFresh(allShops)
        waitFor("all shops on") { shops() == listOf(1, 1, 1, 1) && shopSwitches().all { it } }
        assertEquals(1, ShadowToast.shownToastCount())
        assertEquals("Disable all", shopsPage.findViewById<TextView>(R.id.enablealltxt).text.toString())
        // Tapping it again while it is checked turns all four off.
        allShops.performClick()
        waitFor("all shops off") { shops() == listOf(0, 0, 0, 0) && shopSwitches().none { it } }

        val tabs = main.findViewById<TabLayout>(R.id.tabDots)
        // Tab 1 is Categories; the tab is clicked through the TabLayout's first child, the strip
        // that holds one view per tab.
        assertEquals("Categories", tabs.getTabAt(1)!!.text)
        (tabs.getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        val categoriesPage = pages.first { it is Categories }.requireView()
        val categoryList = categoriesPage.findViewById<RecyclerView>(R.id.notifications)
        val allCategories = categoriesPage.findViewById<View>(R.id.enablerel).findViewById<SwitchMaterial>(R.id.enable)
        // The category page repeats the flow with three rows: position 2 off gives [1, 1, 0], then
        // the all switch turns all three back on.
        waitFor("category switches") { categoryList.adapter!!.itemCount == 3 && allCategories.isChecked }
        row(categoryList, 2).findViewById<View>(R.id.enable).performClick()
        waitFor("one category off") { categories() == listOf(1, 1, 0) && !allCategories.isChecked }
        tapFresh(allCategories)
        waitFor("all categories on") { categories() == listOf(1, 1, 1) }
        waitFor("their switches on") { (0 until 3).all { row(categoryList, it).findViewById<SwitchMaterial>(R.id.enable).isChecked } }
        assertEquals(1, ShadowToast.shownToastCount())
    }

    @Test
    fun aFailedDeleteOrSwitchLeavesTheScreensStanding() = failing("removeNotification", "enableShopNotification", "enableCategoryNotification") {
        val main = launchMain()
        val list = openNotifications(main)
        row(list, 0).findViewById<View>(R.id.delete).performClick()
        settle()
        main.findViewById<View>(R.id.deleterel).performClick()
        settle()
        assertEquals(4, list.adapter!!.itemCount)

        // Both settings pages get the same taps: one row switch first, then the all switch.
        for (page in openSettings(main).map { it.requireView() }) {
            val switches = page.findViewById<RecyclerView>(R.id.notifications)
            val all = page.findViewById<View>(R.id.enablerel).findViewById<SwitchMaterial>(R.id.enable)
            waitFor("switches") { switches.adapter!!.itemCount > 0 && all.isChecked }
            row(switches, 0).findViewById<View>(R.id.enable).performClick()
            settle()
            all.performClick()
            settle()
        }
    }

    @Test
    fun pushMessagePostsANotificationThatOpensNotificationsAndTheProductOrOffer() {
        auth(launchMain())
        val app = RuntimeEnvironment.getApplication()
        // The messaging service is built through Robolectric, which gives it an attached context,
        // and messages are passed to it by direct calls.
        val fcm = Robolectric.setupService(MyFirebaseMessagingService::class.java)
        val manager = shadowOf(app.getSystemService(NotificationManager::class.java))
        fun push(type: String, id: String, text: String): MainActivity {
            val data = Bundle().apply {
                // The data keys used here are text, a shop image path, type (product or offer) and
                // type_id.
                putString("text", text); putString("shop", "/uploads/shops/1.png"); putString("type", type); putString("type_id", id)
            }
            // onMessageReceived runs on its own thread, as incoming messages do, and join makes
            // sure the notification is posted before it is inspected.
            thread { fcm.onMessageReceived(RemoteMessage(data)) }.join()
            // single() also requires exactly one posted notification, and this holds for the
            // second push as well, so that push must leave only one notification in place.
            val posted = manager.allNotifications.single()
            assertEquals("Dekkan", posted.extras.getString(Notification.EXTRA_TITLE))
            assertEquals(text, posted.extras.getString(Notification.EXTRA_TEXT))
            assertEquals("channel-01", posted.channelId)
            // Sending the content intent records the activity it starts. That intent then builds
            // MainActivity, which must open Notifications and from there the product or offer
            // named in the payload.
            posted.contentIntent.send()
            val started = shadowOf(app).nextStartedActivity
            assertEquals(MainActivity::class.java.name, started.component!!.className)
            val main = Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
            waitFor("notifications list") { main.findViewById<RecyclerView>(R.id.notifications)?.adapter?.itemCount == 4 }
            assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is Notifications)
            return main
        }

        val main = push("product", "1", "25 % off at Green Basket Market")
        waitFor("product popup") { productPopupShows("https://images.example/uploads/products/1.jpg") }
        latestPopup()!!.dismiss()
        // Back from Notifications must show Home beneath it, with its offers list filled.
        main.onBackPressed()
        waitFor("home under it") { main.findViewById<RecyclerView>(R.id.offers)?.adapter?.itemCount ?: 0 > 0 }

        push("offer", "3", "New offer from City Electronics")
        waitFor("offer gallery") { offerGalleryShows("1/4") }
    }
}
