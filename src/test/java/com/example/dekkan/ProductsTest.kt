/*
 * Robolectric tests of the product lists opened from the bottom bar and from the home search
 * field. They cover category and subcategory filtering, and the product popup with its arrows,
 * favourite heart and share. They also cover paging on scroll and leaving a screen while its
 * requests are in flight. recording replaces RetrofitService's singleton with a
 * java.lang.reflect.Proxy that logs each call and can send chosen calls to a service aimed at a
 * closed port, so a test can both see which requests were made and make one fail. withNineFruits
 * starts a second stub backend whose Fruits hold nine products; each helper restores what it
 * changed in a finally block.
 */
package com.example.dekkan

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.main.view.MainActivity
import com.google.gson.JsonParser
import com.velleren.dekkan.R
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.nio.file.Files
import java.time.Duration
import java.util.Collections
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import shopapi.ShopApi

class ProductsTest : AppTest() {


    /**
     * The backend's favourite product ids for the token, read directly so the hearts shown can be
     * compared with stored state.
     */
    private fun favProducts(token: String) =
        RetrofitService.getInstance().getFav("en", "Bearer $token").blockingFirst().mPayload.products.map { it.id }

    /**
     * Fruits is the first list shown under the categories tab, so its bananas row shows that the
     * products have loaded.
     */
    private fun openProducts(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.navigation_categories).performClick()
        waitFor("fruits") { texts(main.findViewById(R.id.container)).contains("Bananas 1 kg") }
        return main.findViewById(R.id.products)
    }

    /**
     * Tapping the search field opens the search screen, which lists products before anything is
     * typed.
     */
    private fun openSearch(main: MainActivity): RecyclerView {
        main.findViewById<View>(R.id.edit_search).performClick()
        waitFor("search results") { texts(main.findViewById(R.id.container)).contains("Red apples 1 kg") }
        return main.findViewById(R.id.products)
    }

    /**
     * Runs [block] with the app's RetrofitService calls, against [url], recorded as name and arguments;
     * [hook] sees each call first, and a call that it answers true for goes to a closed port.
     */
    private fun recording(url: String = api.baseUrl(), hook: (String, List<Any?>) -> Boolean = { _, _ -> false },
                          block: (List<Pair<String, List<Any?>>>) -> Unit) {
        // The current singleton is kept so it can be put back afterwards.
        val saved = RetrofitService.retrofitService
        // Two services are built by clearing the singleton and calling getInstance with a
        // different shop.api.url each time: first one for port 1 on localhost, where nothing
        // listens, then one for url.
        System.setProperty("shop.api.url", "http://127.0.0.1:1/api/")
        RetrofitService.retrofitService = null
        val closed = RetrofitService.getInstance()
        System.setProperty("shop.api.url", url)
        RetrofitService.retrofitService = null
        val real = RetrofitService.getInstance()
        val calls = Collections.synchronizedList(ArrayList<Pair<String, List<Any?>>>())
        // The proxy records name and arguments before choosing a target, so calls sent to the
        // closed service are logged too; args is null for methods with no parameters, hence
        // orEmpty.
        RetrofitService.retrofitService = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RetrofitService::class.java)) { _, m, args ->
            calls.add(m.name to args.orEmpty().toList())
            val to = if (hook(m.name, args.orEmpty().toList())) closed else real
            // Method.invoke wraps whatever the target throws, so the wrapper is unwrapped to hand
            // the service's own exception to the caller.
            try { m.invoke(to, *args.orEmpty()) } catch (e: InvocationTargetException) { throw e.targetException }
        } as RetrofitService
        try {
            block(calls)
        } finally {
            // The saved instance and the stub's url are restored even if block throws, so later
            // tests reach api again.
            RetrofitService.retrofitService = saved
            System.setProperty("shop.api.url", api.baseUrl())
        }
    }

    /** Tells [list]'s scroll listener that it moved, as it hears when the user scrolls it. */
    private fun scrolled(list: RecyclerView) = View::class.java.getDeclaredMethod("onScrollChanged", Int::class.java,
        Int::class.java, Int::class.java, Int::class.java).apply { isAccessible = true }.invoke(list, 0, 1, 0, 0)

    /** Runs [block] against a stub whose Fruits hold nine products, three pages. */
    private fun withNineFruits(block: (ShopApi) -> Unit) {
        // The stub's data file is parsed and extended in memory only; the file itself is not
        // changed.
        val data = JsonParser.parseString(File("stubs/shop-api/data.json").readText()).asJsonObject
        // Ids 101 to 107 join category 1, subcategory 11, with titles in both languages. With the
        // two existing fruits that makes nine, read below as pages of four, four and one.
        for (i in 1..7) {
            data.getAsJsonArray("products").add(JsonParser.parseString("""{"id": "${100 + i}", "title": {"en": "Fruit $i",
                "ar": "فاكهة $i"}, "shop_id": "1", "category_id": "1", "subcategory_id": "11", "price_before": "1.000",
                "discount": 0, "price_after": "1.000", "remaining_days": {"en": "3 days", "ar": "3 أيام"},
                "image": "/uploads/products/f$i.jpg", "type": 1}"""))
        }
        // The extended data goes to a temp file, which is deleted after the extra stub has
        // stopped.
        val file = Files.createTempFile("shop-api", ".json")
        Files.writeString(file, data.toString())
        val more = ShopApi.start(file)
        try {
            block(more)
        } finally {
            more.stop()
            Files.delete(file)
        }
    }

    @Test
    fun productsFromTheBottomBarShowCategoriesSubcategoriesAndTheirProducts() {
        val main = launchMain()
        val products = openProducts(main)
        val categories = main.findViewById<RecyclerView>(R.id.categories)
        val subcategories = main.findViewById<RecyclerView>(R.id.subcategories)
        // Food, the first category, is selected on opening, with Fruits, its first subcategory,
        // supplying the products.
        assertEquals(listOf("Food", "Devices", "Household"), texts(categories))
        assertEquals(listOf("Fruits", "Dairy"), texts(subcategories))
        assertTrue(texts(products).containsAll(listOf("Red apples 1 kg", "25 % OFF", "0.900 BHD", "1.200 BHD", "7 days")))

        // Choosing Devices replaces the subcategories with its own and loads the products of the
        // first one, Phones.
        row(categories, 1).performClick()
        waitFor("phones") { texts(products).contains("Smartphone 128 GB") }
        assertEquals(listOf("Phones", "Laptops"), texts(subcategories))
        assertEquals(2, products.adapter!!.itemCount)

        row(subcategories, 1).performClick()
        waitFor("laptops") { texts(products).contains("Student laptop 14 inch") }
        assertEquals(2, products.adapter!!.itemCount)
        val earbuds = listOf("Wireless earbuds", "25 % OFF", "20.000 BHD", "15.000 BHD")
        assertTrue(texts(row(products, 1)).containsAll(earbuds))
        // Tapping a row opens a popup with the same name, discount and prices as the row.
        row(products, 1).performClick()
        assertTrue(texts(latestPopup()!!.contentView).containsAll(earbuds))
    }

    @Test
    fun productPopupArrowsShowTheNeighbourWithItsImageNameFavouriteAndShare() {
        val main = launchMain()
        val products = openProducts(main)
        // Bananas is made a favourite first, so its popup can be checked for the other heart
        // drawable.
        row(products, 1).findViewById<View>(R.id.fav).performClick()
        waitFor("added") { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        row(products, 0).performClick()
        val first = latestPopup()!!
        var view = first.contentView
        assertEquals("1/2", view.findViewById<TextView>(R.id.num).text.toString())
        assertTrue(texts(view).contains("Red apples 1 kg"))
        assertEquals("https://store.example/uploads/products/1.jpg", glideModel(view.findViewById(R.id.image)))
        // Apples, not a favourite, shows R.drawable.fav here, while bananas shows R.drawable.favno
        // below.
        assertEquals(R.drawable.fav, drawableRes(view.findViewById(R.id.fav)))
        // The back arrow is invisible on the first product and the forward arrow on the last, so
        // stepping never goes past the ends of the list.
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.arrow1).visibility)

        // Each arrow replaces the popup with a new one for the neighbour, so contentView is
        // fetched again from latestPopup after every step.
        view.findViewById<View>(R.id.arrow2).performClick()
        view = latestPopup()!!.contentView
        assertFalse(first.isShowing)
        assertEquals("2/2", view.findViewById<TextView>(R.id.num).text.toString())
        assertTrue(texts(view).containsAll(listOf("Bananas 1 kg", "0.800 BHD")))
        assertEquals("https://store.example/uploads/products/2.jpg", glideModel(view.findViewById(R.id.image)))
        assertEquals(R.drawable.favno, drawableRes(view.findViewById(R.id.fav)))
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.arrow2).visibility)
        // Share starts an activity that carries the shown product's id, here 2, as productID.
        tap(view.findViewById(R.id.share))
        assertEquals("2", shadowOf(main).nextStartedActivity.getStringExtra("productID"))
        view.findViewById<View>(R.id.arrow1).performClick()
        view = latestPopup()!!.contentView
        assertEquals("1/2", view.findViewById<TextView>(R.id.num).text.toString())
        assertTrue(texts(view).contains("Red apples 1 kg"))
        assertEquals("https://store.example/uploads/products/1.jpg", glideModel(view.findViewById(R.id.image)))
        view.findViewById<View>(R.id.close).performClick()

        // In Dairy the second row's popup shows 2/2, and its back arrow goes to product 3, so the
        // arrows follow the list currently shown.
        row(main.findViewById(R.id.subcategories), 1).performClick()
        waitFor("dairy") { texts(products).contains("Fresh milk 2 L") }
        row(products, 1).performClick()
        view = latestPopup()!!.contentView
        assertEquals("2/2", view.findViewById<TextView>(R.id.num).text.toString())
        assertEquals("https://store.example/uploads/products/4.jpg", glideModel(view.findViewById(R.id.image)))
        view.findViewById<View>(R.id.arrow1).performClick()
        view = latestPopup()!!.contentView
        assertEquals("1/2", view.findViewById<TextView>(R.id.num).text.toString())
        assertTrue(texts(view).contains("Fresh milk 2 L"))
        assertEquals("https://store.example/uploads/products/3.jpg", glideModel(view.findViewById(R.id.image)))
    }

    @Test
    fun searchPopupHeartToastsOncePerTapAndItsArrowsShowTheNeighbour() {
        val main = launchMain()
        val products = openSearch(main)
        row(products, 0).performClick()
        val first = latestPopup()!!
        val fav = first.contentView.findViewById<ImageView>(R.id.fav)
        fav.performClick()
        waitFor("added") { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        // Two taps must give exactly two toasts: added, then removed.
        fav.performClick()
        waitFor("removed") { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        assertEquals(2, ShadowToast.shownToastCount())

        first.contentView.findViewById<View>(R.id.arrow2).performClick()
        var view = latestPopup()!!.contentView
        assertFalse(first.isShowing)
        // Only the counter and the prices are compared: the second product has one BHD price, the
        // first two, 0.900 and then 1.200.
        assertEquals(listOf("2/2", "0.800 BHD"), texts(view).filter { it == "2/2" || it.endsWith("BHD") })
        assertEquals("https://shop-api.example/uploads/products/2.jpg", glideModel(view.findViewById(R.id.image)))
        assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.arrow2).visibility)
        view.findViewById<View>(R.id.arrow1).performClick()
        view = latestPopup()!!.contentView
        assertEquals(listOf("1/2", "0.900 BHD", "1.200 BHD"), texts(view).filter { it == "1/2" || it.endsWith("BHD") })
        assertEquals("https://shop-api.example/uploads/products/1.jpg", glideModel(view.findViewById(R.id.image)))
    }

    @Test
    fun productHeartTogglesTheFavouriteOnInTheListAndOffInThePopup() {
        val main = launchMain()
        val token = visitorToken(main)
        val products = openProducts(main)
        row(products, 0).findViewById<View>(R.id.fav).performClick()
        waitFor("added") { ShadowToast.getTextOfLatestToast() == "Added to favourites" }
        assertEquals(listOf("1"), favProducts(token))
        // After adding, the backend holds id 1 and the row's heart shows favno. Removing it in the
        // popup must then update both the popup's heart and the row's.
        assertEquals(R.drawable.favno, drawableRes(row(products, 0).findViewById(R.id.fav)))

        row(products, 0).performClick()
        val fav = latestPopup()!!.contentView.findViewById<ImageView>(R.id.fav)
        assertEquals(R.drawable.favno, drawableRes(fav))
        fav.performClick()
        waitFor("removed") { ShadowToast.getTextOfLatestToast() == "Removed from favourites" }
        assertEquals(emptyList<String>(), favProducts(token))
        assertEquals(R.drawable.fav, drawableRes(fav))
        assertEquals(R.drawable.fav, drawableRes(row(products, 0).findViewById(R.id.fav)))
        // Exactly two toasts in all: one for adding in the list, one for removing in the popup.
        assertEquals(2, ShadowToast.shownToastCount())
    }

    @Test
    fun productsAndSearchLoadTheNextPageOnScrollAlsoAfterAFailedOneAndStopAtTheLastPage() = withNineFruits { more ->
        var failPage2 = true
        // The hook fails only the first getAllProducts call whose third argument, the page, is 2:
        // failPage2.also yields true once and clears the flag, so the retry goes to the stub.
        recording(more.baseUrl(), { m, args -> m == "getAllProducts" && args[2] == 2 && failPage2.also { failPage2 = false } }) { calls ->
            val main = launchMain()
            var products = openProducts(main)
            var from = 0
            for (screen in listOf("Products", "Search")) {
                // The failed request's toast names the closed host; at that point only page 1's
                // four fruits are shown.
                waitFor("$screen's failed page 2") { ShadowToast.getTextOfLatestToast()?.contains("127.0.0.1") == true }
                assertEquals(4, products.adapter!!.itemCount)
                // A single scroll is enough to reach all nine items; the recorded pages are 1, the
                // failed 2, 2 again, then 3.
                scrolled(products)
                waitFor("three pages") { products.adapter!!.itemCount == 9 }
                // One more idle second gives any further request time to appear; the list must
                // still end at page 3, so nothing is asked for past the last page.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertEquals(listOf(1, 2, 2, 3), calls.drop(from).filter { it.first == "getAllProducts" }.map { it.second[2] })
                assertEquals(View.VISIBLE, products.visibility)
                assertTrue(texts(products).containsAll(listOf("Red apples 1 kg", "Fruit 4", "Fruit 7")))
                ShadowToast.reset()
                // from marks where the next screen's calls begin, and failPage2 is set again so
                // Search meets its own failed page 2.
                from = calls.size
                failPage2 = true
                if (screen == "Products") products = openSearch(main)
            }
        }
    }

    @Test
    fun aPageOfTheCategoryLeftWhileItLoadedDoesNotShow() = withNineFruits { more ->
        lateinit var main: MainActivity
        var switched = false
        // Once page 2 of Fruits is asked for, the user taps Devices before that page arrives.
        recording(more.baseUrl(), { m, args ->
            if (m == "getAllProducts" && args[2] == 2 && !switched) {
                switched = true
                // The tap is posted to the main looper, so it runs there after the hook returns;
                // the sleep holds it back so that page 2 is already under way when Devices is
                // chosen.
                Handler(Looper.getMainLooper()).post {
                    Thread.sleep(300)
                    main.findViewById<RecyclerView>(R.id.categories).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
                }
            }
            // The hook always answers false, so page 2 itself is served normally; only its timing
            // against the tap matters.
            false
        }) { _ ->
            main = launchMain()
            for (open in listOf(R.id.navigation_categories, R.id.edit_search)) {
                switched = false
                tap(main.findViewById(open))
                val products = main.findViewById<RecyclerView>(R.id.products)
                // The list must end with Devices' two phones only; the extra idle second gives the
                // late Fruits page time to arrive, and it must not be added.
                waitFor("phones") { switched && texts(products).contains("Smartphone 128 GB") }
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
                assertEquals(2, products.adapter!!.itemCount)
            }
        }
    }

    @Test
    fun searchFromHomeListsTheProductsWhoseNameHoldsTheTypedText() {
        val main = launchMain()
        val products = openSearch(main)

        // Typing "ban" narrows the list to names that contain it; the looper clock is moved on 200
        // ms before the wait.
        main.findViewById<EditText>(R.id.edit_search).setText("ban")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        waitFor("bananas") { products.adapter!!.itemCount == 1 }
        assertEquals("Bananas 1 kg", texts(products)[0])

        // Clearing the text brings back both fruits.
        main.findViewById<EditText>(R.id.edit_search).setText("")
        waitFor("all fruits again") { products.adapter!!.itemCount == 2 }
        assertTrue(texts(products).containsAll(listOf("Red apples 1 kg", "Bananas 1 kg")))
    }

    @Test
    fun searchAsksForCategoriesWithTheUsersToken() {
        recording { calls ->
            val main = launchMain()
            val token = visitorToken(main)
            openSearch(main)
            // The last getCatgories call made while search opens must carry the language and the
            // visitor token in bearer form.
            assertEquals(listOf("en", "Bearer $token"), calls.last { it.first == "getCatgories" }.second)
        }
    }

    @Test
    fun leavingProductsOrSearchBeforeTheirCategoriesArriveLeavesHomeRunning() {
        val main = launchMain()
        for (open in listOf(R.id.navigation_categories, R.id.edit_search)) {
            main.findViewById<View>(open).performClick()
            // Running the pending transaction makes the screen exist, and send its category
            // request, before Back removes it.
            main.supportFragmentManager.executePendingTransactions()
            main.onBackPressed()
            // The screen's categories arrive meanwhile, after it has gone.
            repeat(20) { Thread.sleep(25); idle() }
            // Home's text showing again means the late reply reaching the removed screen did not
            // stop the app.
            waitFor("home again") { texts(main.findViewById(R.id.container)).contains("Weekend fresh deals") }
        }
    }

    @Test
    fun leavingProductsOrSearchWhileAPageFailsLeavesHomeRunning() = withNineFruits { more ->
        lateinit var main: MainActivity
        // The user goes back just as page 2 is asked for, and that request fails.
        recording(more.baseUrl(), { m, args ->
            (m == "getAllProducts" && args[2] == 2).also { page2 ->
                if (page2) Handler(Looper.getMainLooper()).post { main.onBackPressed(); main.supportFragmentManager.executePendingTransactions() }
            }
        }) { _ ->
            main = launchMain()
            // The hook answers true for each page-2 request, sending it to the closed port to
            // fail, and posts Back to the main thread as that request leaves.
            for (open in listOf(R.id.navigation_categories, R.id.edit_search)) {
                tap(main.findViewById(open))
                // About a second of sleeping and idling lets the failed page come back after the
                // screen has gone.
                repeat(40) { Thread.sleep(25); idle() }
                waitFor("home again") { texts(main.findViewById(R.id.container)).contains("Weekend fresh deals") }
            }
        }
    }
}
