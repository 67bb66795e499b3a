package com.example.dekkan

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.ui.main.view.MainActivity
import com.velleren.dekkan.R
import java.io.File
import java.nio.file.Paths
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import shopapi.ShopApi

/**
 * The README's start command, not a test: `mvn test -Dtest=StartApp [-Dshop.data=FILE]`.
 * Starts stubs/shop-api, points the app at it and launches Splash as the launcher would, then
 * prints what Home shows and saves a screenshot of it as target/home.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StartApp {
    @Test
    fun start() {
        val api = ShopApi.start(Paths.get(System.getProperty("shop.data", "stubs/shop-api/data.json")))
        System.setProperty("shop.api.url", api.baseUrl())
        // A phone has an ANDROID_ID; Robolectric's device has none until one is set.
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "5f2c9a61d0b4e873")
        val splash = Robolectric.buildActivity(Splash::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        val main = Robolectric.buildActivity(MainActivity::class.java, shadowOf(splash).nextStartedActivity)
            .setup().get()
        val offers = main.findViewById<RecyclerView>(R.id.offers)
        // Waits for the offers, then for their images, which fall back to the logo here.
        for (i in 0 until 100) {
            val card = offers?.getChildAt(0)?.findViewById<ImageView>(R.id.background)
            if (card?.drawable != null) break
            Thread.sleep(100)
            idle()
        }
        val root = main.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(root.width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(root.height, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, root.width, root.height)
        println("Screen: " + main.findViewById<TextView>(R.id.toolbar_title).text)
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/home.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: target/home.png")
        api.stop()
    }

    private fun printTexts(view: View) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
