/*
 * Walks through registration from the login activity: the sign-up form's field checks, the
 * verification screen reached with a new phone number, and finishing with a WhatsApp or SMS code.
 * After success, MainActivity is started and the shared preferences hold the user. The SMS code is
 * read from the log line the phone-auth provider writes. The before hook clears FirebaseAuth's
 * current user and listeners by reflection, so each test starts signed out. One test builds the
 * verification view model directly and checks that two failing requests post null to their
 * LiveData without reaching the RxJava error handler.
 */
package com.example.dekkan

import android.view.View
import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.PhoneVerification.view.PhoneVerification
import com.example.dekkan.ui.PhoneVerification.view.VerificationVMFactory
import com.example.dekkan.ui.PhoneVerification.viewmodel.VerificationVM
import com.example.dekkan.ui.Register.view.Register
import com.example.dekkan.ui.main.view.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.JsonObject
import com.velleren.dekkan.R
import io.reactivex.rxjava3.plugins.RxJavaPlugins
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

class SignUpTest : AppTest() {
    /**
     * A getter, so each read asks SharedPrefManger for the instance again; the !! fails the test
     * if it returns null.
     */
    private val prefs get() = SharedPrefManger.getInstance(RuntimeEnvironment.getApplication())!!

    /** A fresh install has no signed-in phone user; the stand-in's state outlives a test in this JVM. */
    @Before
    fun signedOutOfFirebase() {
        val auth = FirebaseAuth.getInstance()
        // currentUser and listeners are private, so reflection sets them. Clearing listeners drops
        // auth-state callbacks registered by screens in earlier tests.
        FirebaseAuth::class.java.getDeclaredField("currentUser").apply { isAccessible = true }.set(auth, null)
        (FirebaseAuth::class.java.getDeclaredField("listeners").apply { isAccessible = true }.get(auth) as MutableList<*>).clear()
    }

    /**
     * Switches to the sign-up form via txt1 and fills every field with matching passwords. It
     * returns once the verification screen is on top.
     */
    private fun openVerification(phone: String): LoginActivity {
        val a = openLogin()
        a.tap(R.id.txt1)
        a.fill(R.id.phone to phone, R.id.name to "Nour Saleh", R.id.email to "nour@mail.example",
            R.id.password to "pass1234", R.id.confirmpassword to "pass1234")
        a.tap(R.id.login)
        waitFor("verification") { a.screen() is PhoneVerification }
        return a
    }

    private fun sendSmsCode(a: LoginActivity): String {
        a.tap(R.id.sms)
        assertEquals(View.GONE, a.findViewById<View>(R.id.progressBar).visibility)
        // The code is the six digits in the newest PhoneAuthProvider log line. The pattern also
        // requires +973 followed by eight digits, so a number formatted any other way makes find
        // return null and !! fail.
        return Regex("SMS to \\+973\\d{8}: your verification code is (\\d{6})")
            .find(ShadowLog.getLogsForTag("PhoneAuthProvider").last().msg)!!.groupValues[1]
    }

    private fun assertSignedUp(a: LoginActivity, phone: String) {
        // Waits for a started activity, then checks that it is MainActivity, the toast, the
        // logged-in flag, and the saved name, phone and email in that order.
        waitFor("main restarted") { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(MainActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertTrue(ShadowToast.showedToast("Account created"))
        assertTrue(prefs.isLoggedIn)
        assertEquals(listOf("Nour Saleh", phone, "nour@mail.example"), prefs.user.let { listOf(it.name, it.phone, it.email) })
    }

    @Test
    fun signUpWithTheWhatsAppCodeRegistersAndLogsIn() {
        val phone = newPhone()
        val a = openVerification(phone)
        a.enterCode(sendWhatsAppCode(a))
        assertSignedUp(a, phone)
    }

    @Test
    fun signUpWithTheSmsCodeRegistersAndLogsIn() {
        val phone = newPhone()
        val a = openVerification(phone)
        a.enterCode(sendSmsCode(a))
        assertSignedUp(a, phone)
    }

    @Test
    fun signUpChecksEachFieldInTurnAndRefusesARegisteredNumber() {
        val a = openLogin()
        a.tap(R.id.txt1)
        a.tap(R.id.login)
        // Validation stops at the first bad field. An empty form reports only the phone, and each
        // later round fills one more field and sees the next error.
        assertEquals(string(R.string.validphone), a.error(R.id.phone))

        a.fill(R.id.phone to "33334444")
        a.tap(R.id.login)
        assertNull(a.error(R.id.phone))
        // An eight-digit number such as 33334444 clears the phone error.
        assertEquals(string(R.string.validname), a.error(R.id.name))

        a.fill(R.id.name to "Sara")
        a.tap(R.id.login)
        assertEquals(string(R.string.validpasword), a.error(R.id.password))

        a.fill(R.id.password to "pass1234", R.id.confirmpassword to "pass1235")
        a.tap(R.id.login)
        // Passwords that differ only in the last character, pass1234 and pass1235, are refused at
        // confirmpassword.
        assertEquals(string(R.string.confirmpassword), a.error(R.id.confirmpassword))

        a.fill(R.id.confirmpassword to "pass1234")
        a.tap(R.id.login)
        waitFor("message") { popupMessage() != null }
        // 33334444 is already registered, so the screen stays on Register and shows the
        // registedbefore message in a popup.
        assertEquals(string(R.string.registedbefore), popupMessage())
        assertTrue(a.screen() is Register)

        // A new number then opens the verification once, with no stale message.
        latestPopup()!!.dismiss()
        a.fill(R.id.phone to newPhone())
        a.tap(R.id.login)
        waitFor("verification") { a.screen() is PhoneVerification }
        assertNull(popupMessage())
        // The count of 3 pins the back stack, so a second push of the verification screen would
        // show as 4.
        assertEquals(3, a.supportFragmentManager.backStackEntryCount)
    }

    @Test
    fun aRequestFailingWithoutAMessageIsPostedAsNull() {
        // Both requests are made to fail. Each observer is then expected to receive null: one from
        // loginModel and one from verificationModel.
        val vm = failing("register", "sendOTP") {
            VerificationVMFactory(AuthRepository(RetrofitService.getInstance())).create(VerificationVM::class.java) }
        val posted = ArrayList<Any?>()
        vm.loginModel.observeForever { posted.add(it) }
        vm.verificationModel.observeForever { posted.add(it) }
        val crashes = ArrayList<Throwable>() // on a phone, each of these ends the app
        // Errors that escape an Rx subscriber land here, and the list must stay empty. reset in
        // finally restores the global handler for later tests.
        RxJavaPlugins.setErrorHandler { crashes.add(it) }
        try {
            vm.register("en", User("", "Nour Saleh", newPhone(), "", "pass1234", "pass1234", "", "", "android"))
            vm.sendOTP("en", JsonObject())
            // Exactly two nulls are expected, so an extra post or a non-null value keeps the wait
            // from passing.
            waitFor("both failures") { posted == listOf(null, null) }
            assertEquals(listOf<Throwable>(), crashes)
        } finally {
            RxJavaPlugins.reset()
        }
    }

    @Test
    fun aShortOrWrongWhatsAppCodeIsRefused() {
        val a = openVerification(newPhone())
        val code = sendWhatsAppCode(a)
        // A five-digit code is refused with the alert_code toast.
        a.enterCode(code.take(5))
        assertEquals(string(R.string.alert_code), ShadowToast.getTextOfLatestToast())

        ShadowToast.reset()
        // The sixth digit is raised by one modulo 10, so 9 becomes 0 and the code stays six digits
        // but wrong. For 482913 the entry is 482914.
        a.enterCode(code.take(5) + (code[5].digitToInt() + 1) % 10)
        assertEquals(string(R.string.alert_code), ShadowToast.getTextOfLatestToast())
        assertTrue(a.screen() is PhoneVerification)
    }

    @Test
    fun aWrongSmsCodeIsRefusedWhileAnEarlierSignUpIsStillSignedIn() {
        val earlier = newPhone()
        // A first sign-up completes and leaves that user signed in before a second number is
        // verified.
        val first = openVerification(earlier)
        first.enterCode(sendSmsCode(first))
        assertSignedUp(first, earlier)

        val a = openVerification(newPhone())
        val code = sendSmsCode(a)
        a.enterCode(code.take(5) + (code[5].digitToInt() + 1) % 10)
        // A wrong SMS code shows errortryagain, keeps the verification screen and starts no
        // activity, even with the earlier user still signed in.
        assertEquals(string(R.string.errortryagain), ShadowToast.getTextOfLatestToast())
        assertTrue(a.screen() is PhoneVerification)
        assertNull(shadowOf(a).nextStartedActivity)
    }
}
