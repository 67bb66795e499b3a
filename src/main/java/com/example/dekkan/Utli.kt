/*
 * Reads the saved language and loads the gordita_light font once per instance; baseurl is the
 * server root that other classes prepend to image paths.
 */
package com.example.dekkan

import android.content.Context
import android.graphics.Typeface

import androidx.core.content.res.ResourcesCompat

import com.velleren.dekkan.R

class Utli(context: Context) {
    lateinit var context: Context
    var lang: String
    var typeface: Typeface


    companion object {
        const val baseurl = "https://shop.example"
    }

    init {


        lang = SharedPrefManger.getInstance(context)?.lang!!
        typeface = ResourcesCompat.getFont(context, R.font.gordita_light)!!

    }
}
