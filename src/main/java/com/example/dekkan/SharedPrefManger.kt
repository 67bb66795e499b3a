/*
 * Stores the signed-in user's profile, language, tokens, category choices and an ad flag as
 * strings in one private preferences file. Every accessor re-opens that file through the held
 * context, so reads see the latest values. Writes use apply(), which updates memory at once and
 * saves to disk in the background. Login state hangs on the username key alone: userLogin sets it
 * and logout clears it, while getInstance hands out one shared instance.
 */
package com.example.dekkan

import android.content.Context

import com.example.dekkan.beans.User

class SharedPrefManger(val context: Context) {


    //this method will checker whether user is already logged in or not
    val isLoggedIn: Boolean
        get() {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            // Logged in means the username key holds a non-empty value; logout writes null there,
            // which removes it, so this then turns false.
            return sharedPreferences.getString(KEY_USERNAME, null) != null && sharedPreferences.getString(KEY_USERNAME, null) != ""
        }



    var lang: String
        get() {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            // Defaults to "en" when no language has been saved yet.
            return sharedPreferences.getString(LANG, "en").toString()
        }
        set(lang) {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(LANG, lang)
            editor.apply()
        }

    var deviceId: String
        get() {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            // No default is given, so an unset id comes back as the text "null" through toString
            // rather than as a Kotlin null.
            return sharedPreferences.getString(DEVICE_ID, null).toString()
        }
        set(value) {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(DEVICE_ID, value)
            editor.apply()
        }
    var ad: String
        get() {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            // Reads "0" until a value is stored; Splash writes "0" on every launch.
            return sharedPreferences.getString(DIALOG, "0").toString()
        }
        set(value) {
            val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(DIALOG, value)
            editor.apply()
        }


    var token: String
        get() {
            val sharedPreferences = context.getSharedPreferences(
                SHARED_PREF_NAME, Context.MODE_PRIVATE
            )
            // An absent token reads as an empty string.
            return sharedPreferences.getString(TOKEN, "").toString()
        }
        set(value) {
            val sharedPreferences =
                context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(TOKEN, value)
            editor.apply()
        }


    var catID: String
        get() {
            val sharedPreferences = context.getSharedPreferences(
                SHARED_PREF_NAME, Context.MODE_PRIVATE
            )
            // Companion.catID names the key constant "CATID", since the bare name would refer to
            // this property itself.
            return sharedPreferences.getString(Companion.catID, "").toString()
        }
        set(value) {
            val sharedPreferences =
                context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(Companion.catID, value)
            editor.apply()
        }

    var subID: String
        get() {
            val sharedPreferences = context.getSharedPreferences(
                SHARED_PREF_NAME, Context.MODE_PRIVATE
            )
            // The key constant subId differs from this property only by case.
            return sharedPreferences.getString(subId, "").toString()
        }
        set(value) {
            val sharedPreferences =
                context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
            val editor = sharedPreferences.edit()
            editor.putString(subId, value)
            editor.apply()
        }

    //this method will logout the user
    fun logout() {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Only the username and CART keys are cleared; id, email, tokens and the other profile
        // fields stay stored, so user keeps returning them after logout.
        editor.putString(KEY_USERNAME, null)
        editor.putString(CART, null)
        editor.apply()
    }


    //this method will store the user data in shared preferences
    fun userLogin(user: User) {
        val sharedPreferences = context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        // Seven fields are written in one editor batch, so the single apply() commits them
        // together.
        editor.putString(KEY_ID, user.id)
        editor.putString(KEY_USERNAME, user.name)
        editor.putString(KEY_EMAIL, user.email)
        editor.putString(KEY_ID_NUMBER, user.idNumber)
        editor.putString(KEY_PHONE, user.phone)
        editor.putString(KEY_USERTOKEN, user.token)
        editor.putString(KEY_Image, user.image)
        editor.apply()
    }

    //this method will give the logged in user
    val user: User
        get() {
            val sharedPreferences = context.getSharedPreferences(
                SHARED_PREF_NAME,
                Context.MODE_PRIVATE
            )
            // Positional arguments pass, in order, the token, id, name, id number, phone, email
            // and image values; any unset field becomes the text "null".
            return User(
                sharedPreferences.getString(KEY_USERTOKEN, null).toString(),
                sharedPreferences.getString(KEY_ID, null).toString(),
                sharedPreferences.getString(KEY_USERNAME, null).toString(),
                sharedPreferences.getString(KEY_ID_NUMBER, null).toString(),
                sharedPreferences.getString(KEY_PHONE, null).toString(),
                sharedPreferences.getString(KEY_EMAIL, null).toString(),
                sharedPreferences.getString(KEY_Image, null).toString(), )
        }

    companion object {


        private const val SHARED_PREF_NAME = "pref1"
        private const val KEY_ID_NUMBER = "id_number"
        private const val KEY_PHONE = "phone"
        private const val KEY_EMAIL = "email"
        private const val KEY_ID = "id"
        private const val KEY_USERNAME = "username"
        private const val KEY_USERTOKEN = "userToken"
        private const val KEY_Image = "image"
        private const val LANG = "LANG"
        private const val DIALOG = "DIALOG"
        private const val DEVICE_ID = "device_id"
        private const val TOKEN = "token"
        private const val CART = "CART"
        private const val catID = "CATID"
        private const val subId = "SUBID"


        /**
         * Holds the instance built on the first request; later calls return it whatever context
         * they pass.
         */
        private var mInstance: SharedPrefManger? = null

        /**
         * Synchronized so two threads calling at once cannot each create an instance; the first
         * caller's context is kept for as long as that instance lives.
         */
        @Synchronized
        fun getInstance(context: Context): SharedPrefManger? {
            if (mInstance == null) {
                mInstance =
                    SharedPrefManger(context)
            }
            return mInstance
        }

    }
}
