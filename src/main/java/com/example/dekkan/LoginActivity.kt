/*
 * Hosts the login or sign-up fragment, picked by the intent's "type" extra, in a portrait-locked
 * screen. setCurrentFragment swaps fragments into the container and pushes each onto the back
 * stack. Both the toolbar arrow and the system back key read that stack to choose between popping
 * a fragment and closing the activity.
 */
package com.example.dekkan

import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.view.LayoutInflater

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.ActivityLoginBinding
import com.example.dekkan.ui.Register.view.Register
import com.example.dekkan.ui.login.view.Login

class LoginActivity : AppCompatActivity() {
    private lateinit var binding: ActivityLoginBinding
    var fragments = 0
    lateinit var type: String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout-fullscreen flags are applied only above KITKAT_WATCH, letting content draw
        // behind the status bar while the layout stays stable.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
        setContentView(R.layout.activity_login)

        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityLoginBinding.inflate(layoutInflater)

        // The extra must be present, because the !! throws when it is missing; a value other than
        // "login" or "signup" leaves the container empty.
        type = intent.getStringExtra("type")!!
        if (type == "login") {
            setCurrentFragment(Login())

        } else if (type == "signup") {
            setCurrentFragment(Register())
        }

        // fragments keeps the back-stack depth read at this moment, and the back arrow listener
        // below compares against this stored value rather than a fresh count.
        fragments = supportFragmentManager.backStackEntryCount

        // For English the back arrow image is mirrored by a 180 degree Y rotation; other languages
        // keep it as drawn.
        if (Utli(this).lang == "en") {
            val back = findViewById<ImageView>(R.id.back)
            if (back != null) {
                back.rotationY = 180f
            }
        }
        fragments = supportFragmentManager.backStackEntryCount
        if (fragments == 1) {
            findViewById<LinearLayout>(R.id.toolbar).findViewById<ImageView>(R.id.back).visibility =
                View.INVISIBLE
        }

        findViewById<LinearLayout>(R.id.toolbar).findViewById<ImageView>(R.id.back)
            .setOnClickListener {
                // When the stored depth is 1 the activity closes directly; otherwise the live
                // count decides, so two entries pop one and one or none finishes.
                if ((fragments == 1)) {
                    finish()
                } else {
                    if (supportFragmentManager.backStackEntryCount > 1) {
                        supportFragmentManager.popBackStack()
                    } else {
                        finish()
                    }

                }
            }
    }

    fun setCurrentFragment(fragment: Fragment) {
        supportFragmentManager.beginTransaction()
                .replace(R.id.container, fragment)
                .addToBackStack(null)
                .commit()
    }

    /**
     * The popup is focusable and fills the window; tapping the outer area or the ok button
     * dismisses it, and it is shown centred over the decor view.
     */
    fun showMessage(message: String) {
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val customView: View = inflater.inflate(R.layout.message_popup, null)
        val popupWindow = PopupWindow(customView, WindowManager.LayoutParams.FILL_PARENT, WindowManager.LayoutParams.FILL_PARENT, true)
        customView.findViewById<RelativeLayout>(R.id.out).setOnClickListener { view ->
            popupWindow.dismiss()
        }
        val ok = customView.findViewById<Button>(R.id.ok)
        // set the text in popup window
        val text = customView.findViewById<TextView>(com.hbb20.R.id.text)
        text.text = message
        ok.setOnClickListener { view ->
            popupWindow.dismiss()

        }


        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }

    override fun onBackPressed() {
        // A single entry means only the first fragment remains, so the activity finishes instead
        // of popping to an empty container; with none, default back handling applies.
        if (supportFragmentManager.backStackEntryCount == 1) {
            finish()
        } else if (supportFragmentManager.backStackEntryCount > 1) {
            supportFragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
