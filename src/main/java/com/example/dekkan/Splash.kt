/*
 * Shows the splash layout and resets the ad flag to "0", then after two seconds opens MainActivity
 * in a fresh task.
 */
package com.example.dekkan

import android.content.Intent
import android.os.Bundle
import android.os.Handler

import androidx.appcompat.app.AppCompatActivity

import com.velleren.dekkan.R
import com.example.dekkan.ui.main.view.MainActivity

class Splash : AppCompatActivity() {
    private var SPLASHTIMEOUT: Long = 2000

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        val instance = SharedPrefManger.getInstance(this)!!
        instance.ad = "0"


        Handler().postDelayed(Runnable {
            val intent = Intent(this, MainActivity::class.java)
            // NEW_TASK together with CLEAR_TASK removes this splash from the task, so pressing
            // back in MainActivity does not return here.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
            startActivity(intent)
        }, SPLASHTIMEOUT)
    }
}
