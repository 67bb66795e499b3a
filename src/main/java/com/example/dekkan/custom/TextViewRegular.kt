/*
 * Text view that uses the gordita_regular font resource for its text, set at construction by every
 * constructor.
 */
package com.example.dekkan.custom

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.res.ResourcesCompat
import com.velleren.dekkan.R

class TextViewRegular : AppCompatTextView {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    constructor(context: Context) : super(context)

    /**
     * Runs after the super constructor has read the XML attributes, so this font replaces any
     * typeface those attributes set.
     */
    init {
        initFont()
    }

    private fun initFont() {
        val typeface = ResourcesCompat.getFont(context, R.font.gordita_regular)
        setTypeface(typeface)
    }
}
