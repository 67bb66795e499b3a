package com.example.dekkan

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.ui.main.view.MainActivity
import com.velleren.dekkan.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LaunchTest : AppTest() {
    @Test
    fun splashOpensHomeForANewVisitorWithTypesShopsOffersAndTheAdOnce() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = launchMain(next)
        val prefs = SharedPrefManger.getInstance(main)!!
        waitFor("visitor token") { prefs.user.token != "null" }
        assertEquals("", prefs.user.phone)

        val types = main.findViewById<RecyclerView>(R.id.types)
        assertEquals(listOf("All", "Latest", "Followed", "Groceries", "Electronics"),
            texts(types).take(5))
        assertTrue(main.findViewById<RecyclerView>(R.id.shops).adapter!!.itemCount > 1)
        assertTrue(texts(main.findViewById(R.id.offers)).contains("Weekend fresh deals"))

        val ad = ShadowDialog.getLatestDialog()
        assertNotNull(ad)
        assertEquals("1", prefs.ad)
    }
}
