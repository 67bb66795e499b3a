/*
 * Robolectric tests of the More tab. Its rows open contact, about and privacy screens that show
 * backend texts, and a language row that restarts MainActivity in Arabic or English. A lottery row
 * looks different for a guest and a logged-in user, and a logout row is also tested. Further tests
 * check that failed contact and logout requests leave the app running, and that Back on the root
 * screen asks before finishing. moreRow and openMoreRow reach rows by adapter position, so the
 * numbers used here follow the order of More's sections list.
 */
package com.example.dekkan

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.example.dekkan.beans.User
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.more.view.MoreFragment
import com.velleren.dekkan.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** More's row at [position], scrolled into view; More is opened from the bottom navigation first. */
fun moreRow(main: MainActivity, position: Int): View {
    // Checking the container first keeps a repeated call, or one made after Back returned to More,
    // from clicking the navigation item again; idle() follows the click because the fragment's
    // views exist only once its transaction has run.
    if (main.supportFragmentManager.findFragmentById(R.id.container) !is MoreFragment) {
        main.findViewById<View>(R.id.navigation_more).performClick()
        idle()
    }
    // The position is an adapter position in sections_recycle; the tests below use 4 for contact,
    // 5 about, 6 privacy, 7 language, 8 logout and 9 lottery.
    return row(main.findViewById(R.id.sections_recycle), position)
}

/**
 * The click is followed by idle(), so the screen the row opens is in the container before the
 * caller reads it.
 */
fun openMoreRow(main: MainActivity, position: Int) {
    moreRow(main, position).performClick()
    idle()
}

class MoreTest : AppTest() {
    /**
     * A getter, so each use reads the application Robolectric holds for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * The container holds whichever fragment the last row opened, so its texts are those of the
     * current screen.
     */
    private fun shown(main: MainActivity): View = main.findViewById(R.id.container)

    @Test
    fun contactAboutAndPrivacyShowTheBackendsTexts() {
        val main = launchMain()
        // The contact fields come from the backend, so the test waits for one of them before
        // comparing the whole list in order.
        openMoreRow(main, 4)
        waitFor("contact") { texts(shown(main)).contains("Manama, Bahrain") }
        assertEquals(listOf("Manama, Bahrain", "+97317000000", "support@shop-api.example", "+97333000000",
            "shop-api.example", "Facebook", "Twitter", "Instagram", "Snapchat"), texts(shown(main)))

        // Back returns to More, so the next openMoreRow finds a MoreFragment in the container and
        // clicks the row directly.
        main.onBackPressed()
        openMoreRow(main, 5)
        waitFor("about") { texts(shown(main)).isNotEmpty() }
        // The toolbar title is put in front of the body texts so one comparison covers both the
        // heading the row sets and the text it loads.
        assertEquals(listOf("About us", "This app gathers the current offers and leaflets of shops and hypermarkets in one place."),
            listOf(main.findViewById<TextView>(R.id.toolbar_title).text.toString()) + texts(shown(main)))

        main.onBackPressed()
        openMoreRow(main, 6)
        waitFor("privacy") { texts(shown(main)).isNotEmpty() }
        assertEquals(listOf("Privacy policy", "We keep your name, phone and e-mail only to run your account, and never share them."),
            listOf(main.findViewById<TextView>(R.id.toolbar_title).text.toString()) + texts(shown(main)))
    }

    /**
     * Opens the language row, taps the given button and expects the activity to finish and start a
     * fresh MainActivity; the returned activity is built from that very intent, so later checks
     * see the restarted screen.
     */
    private fun chooseLanguage(main: MainActivity, button: Int): MainActivity {
        openMoreRow(main, 7)
        // The language buttons are looked up in the application's latest popup window, not in a
        // dialog.
        shadowOf(app).latestPopupWindow.contentView.findViewById<Button>(button).performClick()
        assertTrue(main.isFinishing)
        val next = shadowOf(main).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        // Bitwise check: FLAG_ACTIVITY_CLEAR_TASK only has to be among the intent's flags; other
        // flags may be set too.
        assertTrue(next.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        return launchMain(next)
    }

    @Test
    fun changingTheLanguageRestartsMainInArabicAndBackInEnglish() {
        // After each switch both the stored language and the translated texts are checked, so a
        // restart that does not save the choice fails, and so does a save that is not applied to
        // the screens.
        val arabic = chooseLanguage(launchMain(), R.id.arabic)
        assertEquals("ar", SharedPrefManger.getInstance(arabic)!!.lang)
        assertEquals("الرئيسية", arabic.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(texts(arabic.findViewById(R.id.types)).contains("بقالة"))
        // The restart lands on Home, whose title is checked above, so moreRow has to open More
        // before it can read row 7.
        assertEquals(listOf("تغيير اللغة"), texts(moreRow(arabic, 7)))

        val english = chooseLanguage(arabic, R.id.english)
        assertEquals("en", SharedPrefManger.getInstance(english)!!.lang)
        assertEquals("Home", english.findViewById<TextView>(R.id.toolbar_title).text.toString())
        assertTrue(texts(english.findViewById(R.id.types)).contains("Groceries"))
        assertEquals(listOf("Change language"), texts(moreRow(english, 7)))
    }

    @Test
    fun lotteryShowsTheLoginButtonToAGuestAndTheIdNumberAndShareToAUser() {
        // visitorToken is called on the guest activity before the lottery row is opened; the guest
        // then sees the login button while rel stays GONE.
        val guest = launchMain()
        visitorToken(guest)
        openMoreRow(guest, 9)
        assertEquals(View.GONE, guest.findViewById<View>(R.id.rel).visibility)
        guest.findViewById<View>(R.id.login).performClick()
        val login = shadowOf(guest).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, login.component!!.className)
        assertEquals("login", login.getStringExtra("type"))

        // logIn stores a logged-in user, and a new MainActivity is launched so the lottery screen
        // is built again from that state.
        logIn(guest)
        val user = launchMain()
        openMoreRow(user, 9)
        assertEquals(View.GONE, user.findViewById<View>(R.id.login).visibility)
        assertTrue(texts(user.findViewById(R.id.rel)).contains("100001"))
        user.findViewById<View>(R.id.share).performClick()
        idle()
        val share = shadowOf(user).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        // The whole shared text must match: a link path of word characters, a newline, then the
        // lottery line with the user's id 100001.
        assertTrue(Regex("https://links\\.example/\\w+\nLottery : 100001").matches(share.getStringExtra(Intent.EXTRA_TEXT)!!))

        // A second tap with Back pressed before idling must start no activity, so work begun by a
        // tap does not end in a share once the screen is gone.
        user.findViewById<View>(R.id.share).performClick()
        user.onBackPressed()
        idle()
        assertNull(shadowOf(user).nextStartedActivity)
    }

    /**
     * Logs in through the backend with a blocking call. The token comes back beside the user in
     * the payload, so it is copied onto the user before userLogin stores it.
     */
    private fun logIn(main: MainActivity) {
        val reply = RetrofitService.getInstance().login("en", User("", "33334444", "secret123", "", "android")).blockingFirst()
        reply.mPayload.user.token = reply.mPayload.token
        SharedPrefManger.getInstance(main)!!.userLogin(reply.mPayload.user)
    }

    @Test
    fun aFailedContactOrLogoutRequestLeavesTheAppRunning() {
        // RxJava passes errors it cannot deliver to a global handler. Collecting them here and
        // expecting an empty list fails the test if a failed request's error ends up there instead
        // of in the screen's own error path.
        val crashes = ArrayList<Throwable>()
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        try {
            failing("getContact", "logout") {
                logIn(launchMain())
                val main = launchMain()
                openMoreRow(main, 4)
                settle()
                main.onBackPressed()
                openMoreRow(main, 8)
                settle()
                // Row 8 is logout. The local login must be cleared even though the logout request
                // itself is among the failing ones.
                assertFalse(SharedPrefManger.getInstance(main)!!.isLoggedIn)
            }
            assertEquals(emptyList<Throwable>(), crashes)
        } finally {
            // The handler is global to RxJava, so it is reset in finally even when an assertion
            // fails, and later tests do not inherit it.
            RxJavaPlugins.setErrorHandler(null)
        }
    }

    @Test
    fun backOnTheRootScreenAsksToCloseTheAppAndYesFinishes() {
        // Back on the root screen shows an AlertDialog instead of finishing; the activity must
        // keep running until the positive button is clicked.
        val main = launchMain()
        main.onBackPressed()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Do you want to close the app?", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertFalse(main.isFinishing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(main.isFinishing)
    }
}
