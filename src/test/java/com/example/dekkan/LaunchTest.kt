/*
 * Checks a first launch. Splash, after two seconds of looper time, starts MainActivity, which logs
 * the visitor in and fills types, shops and offers.
 */
package com.example.dekkan

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.ui.main.view.MainActivity
import com.velleren.dekkan.R
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class LaunchTest : AppTest() {
    @Test
    fun splashOpensHomeForANewVisitorWithTypesShopsAndOffers() {
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)

        val main = launchMain(next)
        visitorToken(main)
        // A new visitor gets a stored token but no phone, which stays an empty string.
        assertEquals("", SharedPrefManger.getInstance(main)!!.user.phone)

        val types = main.findViewById<RecyclerView>(R.id.types)
        // texts walks shown TextViews depth first, so its first five entries are the chip labels
        // in adapter order.
        assertEquals(listOf("All", "Latest", "Followed", "Groceries", "Electronics"),
            texts(types).take(5))
        assertTrue(main.findViewById<RecyclerView>(R.id.shops).adapter!!.itemCount > 1)
        assertTrue(texts(main.findViewById(R.id.offers)).contains("Weekend fresh deals"))
    }
}
