/*
 * Exercises LoginActivity's screens against the stub: phone and password login, logout,
 * forgotten-password verification and reset, and back navigation. Top-level helpers drive the
 * activity by view id, read field errors and the message popup, and register fresh numbers through
 * RetrofitService without the UI. sendWhatsAppCode reads the verification screen's code by
 * reflection so it can be typed back in. Success is judged by the activity a screen starts, taken
 * from Robolectric's started-activity queue.
 */
package com.example.dekkan

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.example.dekkan.beans.User
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.PhoneVerification.view.PhoneVerification
import com.example.dekkan.ui.forgetpassword.view.ForgetPassword
import com.example.dekkan.ui.login.view.Login
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.restorepassword.view.RestorePassword
import com.velleren.dekkan.R
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * Defaults to a LoginActivity intent with type set to login. Tests also pass intents that the app
 * itself started.
 */
fun openLogin(intent: Intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
    .putExtra("type", "login")): LoginActivity =
    Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get()

fun LoginActivity.fill(vararg fields: Pair<Int, String>) = fields.forEach { findViewById<EditText>(it.first).setText(it.second) }

fun LoginActivity.tap(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun LoginActivity.error(id: Int): String? = findViewById<EditText>(id).error?.toString()

/**
 * The fragment now in the container, used to tell Login, ForgetPassword, PhoneVerification and
 * RestorePassword apart.
 */
fun LoginActivity.screen() = supportFragmentManager.findFragmentById(R.id.container)

fun string(id: Int): String = RuntimeEnvironment.getApplication().getString(id)

/** The text of the message popup that LoginActivity shows, if one is showing. */
fun popupMessage(): String? = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow
    ?.takeIf { it.isShowing }?.contentView?.findViewById<TextView>(R.id.text)?.text?.toString()

/**
 * A leading 3 and seven zero-padded digits give eight digits: 42 becomes 30000042. The seven-digit
 * 1234567 used elsewhere fails the phone check.
 */
fun newPhone() = "3" + Random.nextInt(10_000_000).toString().padStart(7, '0')

/**
 * Registers the number at the stub and blocks until it answers, so a test starts from a known
 * account.
 */
fun stubRegister(phone: String, password: String) =
    RetrofitService.getInstance().register("en", User("", "Test user", phone, "", password, password, "", "", "android"))
        .blockingFirst()

/** Taps "send by WhatsApp" and reads the code of the stub's sendotp reply from the verification screen. */
fun AppTest.sendWhatsAppCode(a: LoginActivity): String {
    a.tap(R.id.whatsapp)
    // The progress bar going away marks the sendotp answer as handled.
    waitFor("the code") { a.findViewById<View>(R.id.progressBar).visibility == View.GONE }
    return PhoneVerification::class.java.getDeclaredField("code").apply { isAccessible = true }.get(a.screen()) as String
}

fun LoginActivity.enterCode(code: String) {
    listOf(R.id.digit1, R.id.digit2, R.id.digit3, R.id.digit4, R.id.digit5, R.id.digit6)
        .forEachIndexed { i, id -> findViewById<EditText>(id).setText(code.getOrNull(i)?.toString() ?: "") }
    tap(R.id.login)
}

/** Logs in on Login and waits for MainActivity's restart. */
fun AppTest.logIn(a: LoginActivity, phone: String, password: String): Intent {
    a.fill(R.id.phone_login to phone, R.id.password_login to password)
    a.tap(R.id.login)
    // peek waits without taking the intent, and nextStartedActivity then removes it. A later null
    // from nextStartedActivity therefore means nothing more was started.
    waitFor("main restarted") { shadowOf(a).peekNextStartedActivity() != null }
    return shadowOf(a).nextStartedActivity
}

class LoginTest : AppTest() {
    /**
     * Fetched on each use, since every test begins with a fresh instance.
     */
    private val prefs get() = SharedPrefManger.getInstance(RuntimeEnvironment.getApplication())!!

    private fun openVerification(a: LoginActivity, phone: String) {
        a.tap(R.id.forget)
        a.fill(R.id.phone to phone)
        a.tap(R.id.login)
        waitFor("verification") { a.screen() is PhoneVerification }
    }

    @Test
    fun logsInWithPhoneAndPasswordFromMoreAndLogsOut() {
        val main = launchMain()
        visitorToken(main)
        openMoreRow(main, 8)
        val loginIntent = shadowOf(main).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, loginIntent.component!!.className)

        val a = openLogin(loginIntent)
        val restart = logIn(a, "33334444", "secret123")
        assertEquals(MainActivity::class.java.name, restart.component!!.className)
        assertTrue(a.isFinishing)
        assertTrue(ShadowToast.showedToast("Logged in"))
        assertTrue(prefs.isLoggedIn)
        val http = ShadowLog.getLogsForTag("okhttp.OkHttpClient").map { it.msg }
        // The HTTP log must show the login request yet never the password.
        assertTrue(http.any { it.contains("/en/login") } && http.none { it.contains("secret123") })

        val home = launchMain(restart)
        val logout = moreRow(home, 8)
        assertEquals(listOf("Sara Ali", "33334444"), texts(home.findViewById(R.id.login_rel)))
        assertEquals(listOf("Logout"), texts(logout))
        logout.performClick()
        assertFalse(prefs.isLoggedIn)
        // Logging out clears the flag at once and restarts MainActivity. Its toast only comes with
        // the server's reply.
        assertEquals(MainActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
        waitFor("logout reply") { ShadowToast.showedToast("Logged out") }
    }

    @Test
    fun loginChecksThePhoneThenThePasswordAndShowsAWrongPassword() {
        val a = openLogin()
        a.fill(R.id.phone_login to "1234567")
        a.tap(R.id.login)
        assertEquals(string(R.string.validphone), a.error(R.id.phone_login))

        a.fill(R.id.phone_login to "33334444")
        a.tap(R.id.login)
        assertNull(a.error(R.id.phone_login))
        // The phone now passes, so only the empty password is flagged.
        assertEquals(string(R.string.validpasword), a.error(R.id.password_login))

        a.fill(R.id.password_login to "wrong")
        a.tap(R.id.login)
        waitFor("refusal") { ShadowToast.showedToast("Wrong password") }
        assertNull(shadowOf(a).nextStartedActivity)
        assertFalse(prefs.isLoggedIn)

        // The next try shows only its own answer, once.
        ShadowToast.reset()
        logIn(a, "33334444", "secret123")
        assertFalse(ShadowToast.showedToast("Wrong password"))
        // logIn already took the one started activity. This null shows the successful try started
        // no second one.
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun forgottenPasswordIsResetWithTheCodeAndTheNewOneLogsIn() {
        val phone = newPhone()
        stubRegister(phone, "old-pass")
        val a = openLogin()
        openVerification(a, phone)
        a.enterCode(sendWhatsAppCode(a))
        // The right code moves straight on to RestorePassword.
        assertTrue(a.screen() is RestorePassword)

        a.fill(R.id.password to "new-pass", R.id.confirmpassword to "new-pass")
        a.tap(R.id.login)
        waitFor("new login screen") { shadowOf(a).peekNextStartedActivity() != null }
        assertTrue(ShadowToast.showedToast("Password updated"))
        val b = openLogin(shadowOf(a).nextStartedActivity)
        logIn(b, phone, "new-pass")
        assertEquals(phone, prefs.user.phone)
    }

    @Test
    fun forgotPasswordChecksTheNumberAndReportsAnUnknownOne() {
        val a = openLogin()
        a.tap(R.id.forget)
        a.fill(R.id.phone to "1234567")
        a.tap(R.id.login)
        assertEquals(string(R.string.validphone), a.error(R.id.phone))

        a.fill(R.id.phone to newPhone())
        a.tap(R.id.login)
        waitFor("message") { popupMessage() != null }
        // An unknown number keeps ForgetPassword on screen and shows the notregistedbefore
        // message.
        assertEquals(string(R.string.notregistedbefore), popupMessage())
        assertTrue(a.screen() is ForgetPassword)

        // A registered number then opens the verification once, with no stale message.
        latestPopup()!!.dismiss()
        val phone = newPhone()
        stubRegister(phone, "pass")
        a.fill(R.id.phone to phone)
        a.tap(R.id.login)
        waitFor("verification") { a.screen() is PhoneVerification }
        assertNull(popupMessage())
        // The back-stack count fixes how many screens were pushed on the way to verification.
        assertEquals(3, a.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun restorePasswordNeedsTheConfirmationAndShowsTheServersRefusal() {
        val phone = newPhone()
        stubRegister(phone, "old-pass")
        val a = openLogin()
        openVerification(a, phone)
        a.enterCode(sendWhatsAppCode(a))

        a.fill(R.id.password to "new-pass")
        a.tap(R.id.login)
        assertEquals(string(R.string.validconfirmpassword), a.error(R.id.confirmpassword))

        a.fill(R.id.confirmpassword to "other-pass")
        a.tap(R.id.login)
        waitFor("message") { popupMessage() != null }
        // Both fields are filled but differ, so the refusal arrives as a popup message instead of
        // a field error.
        assertEquals("Passwords do not match", popupMessage())
        assertNull(shadowOf(a).nextStartedActivity)

        // The corrected try opens the login screen once, with no stale message.
        latestPopup()!!.dismiss()
        a.fill(R.id.confirmpassword to "new-pass")
        a.tap(R.id.login)
        waitFor("new login screen") { shadowOf(a).peekNextStartedActivity() != null }
        assertNull(popupMessage())
        // The first take gets the login screen, and the second being null shows that only one was
        // started.
        shadowOf(a).nextStartedActivity
        assertNull(shadowOf(a).nextStartedActivity)
    }

    @Test
    fun backArrowAndBackPressReturnFromForgotPasswordToLogin() {
        val a = openLogin()
        // The arrow is taken once from the activity's toolbar and keeps working after the fragment
        // changes, so one back view serves every screen.
        val arrow = a.findViewById<View>(R.id.toolbar).findViewById<View>(R.id.back)
        a.tap(R.id.forget)
        tap(arrow)
        assertTrue(a.screen() is Login)
        assertFalse(a.isFinishing)

        a.tap(R.id.forget)
        a.onBackPressed()
        idle()
        assertTrue(a.screen() is Login)
        assertFalse(a.isFinishing)
        tap(arrow)
        // On Login itself the arrow finishes the activity.
        assertTrue(a.isFinishing)
    }
}
