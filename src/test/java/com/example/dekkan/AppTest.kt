package com.example.dekkan

import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.main.view.MainActivity
import com.smarteist.autoimageslider.SliderView
import com.velleren.dekkan.R
import io.reactivex.rxjava3.core.Observable
import java.io.IOException
import java.lang.reflect.Proxy
import java.nio.file.Paths
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Before
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import shopapi.ShopApi

fun idle() = shadowOf(Looper.getMainLooper()).idle()

fun tap(v: View) {
    v.performClick()
    idle()
}

/** Row [i] of [list], scrolled into view. */
fun row(list: RecyclerView, i: Int): View {
    list.scrollToPosition(i)
    idle()
    return list.findViewHolderForAdapterPosition(i)!!.itemView
}

fun latestPopup(): PopupWindow? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow

fun drawableRes(image: ImageView) = shadowOf(image.drawable).createdFromResId

/** The offer gallery shows [counter] on slider page [page], with its back and on arrows as given. */
fun assertGallery(gallery: View, counter: String, page: Int, back: Boolean, on: Boolean) {
    assertEquals(counter, gallery.findViewById<TextView>(R.id.num).text.toString())
    assertEquals(page, gallery.findViewById<SliderView>(R.id.image_slider).currentPagePosition)
    assertEquals(back, gallery.findViewById<View>(R.id.arrow1).visibility == View.VISIBLE)
    assertEquals(on, gallery.findViewById<View>(R.id.arrow2).visibility == View.VISIBLE)
}

/** What Glide was asked to load into [image]. */
fun glideModel(image: ImageView): Any? =
    image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag)!!.let { request ->
        request.javaClass.getDeclaredField("model").apply { isAccessible = true }.get(request)
    }

/**
 * Runs [block] with the backend's [calls] failing as a dropped connection does, with no message.
 * A screen keeps the service that it was built with, so open the screen inside the block.
 */
fun <T> failing(vararg calls: String, block: () -> T): T {
    val real = RetrofitService.getInstance()
    RetrofitService.retrofitService = Proxy.newProxyInstance(real.javaClass.classLoader, arrayOf(RetrofitService::class.java)) { _, call, args ->
        if (call.name in calls) Observable.error<Any>(IOException()) else call.invoke(real, *args.orEmpty())
    } as RetrofitService
    try {
        return block()
    } finally {
        RetrofitService.retrofitService = real
    }
}

/** Lets the answers of requests in flight arrive. */
fun settle() = repeat(10) { idle(); Thread.sleep(20) }

/**
 * Runs the app against one stubs/shop-api per test JVM, as a fresh install on a phone: each test
 * starts with empty preferences and the device's ANDROID_ID set.
 */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    companion object {
        val api: ShopApi by lazy { ShopApi.start(Paths.get("stubs/shop-api/data.json")) }
    }

    @Before
    fun startFresh() {
        System.setProperty("shop.api.url", api.baseUrl())
        // SharedPrefManger keeps the first Context it is given; each test has a new application.
        SharedPrefManger::class.java.getDeclaredField("mInstance").apply { isAccessible = true }.set(null, null)
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-" + System.nanoTime())
    }

    /** Runs the main looper, letting the app's network answers arrive, until [done] holds. */
    fun waitFor(what: String, done: () -> Boolean) {
        for (i in 0 until 200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out waiting for $what")
    }

    /** The token that the visitor login stores. */
    fun visitorToken(main: MainActivity): String {
        val prefs = SharedPrefManger.getInstance(main)!!
        waitFor("visitor token") { prefs.user.token != "null" }
        return prefs.user.token
    }

    /** Starts MainActivity as Splash does, and waits for Home's offers. */
    fun launchMain(intent: Intent = Intent(RuntimeEnvironment.getApplication(), MainActivity::class.java)): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        waitFor("home offers") { main.findViewById<RecyclerView>(R.id.offers)?.adapter?.itemCount ?: 0 > 0 }
        return main
    }

    /** The texts that a person sees under [root]. */
    fun texts(root: View): List<String> {
        val out = ArrayList<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }
}
