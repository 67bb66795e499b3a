/*
 * Tap callbacks: items by numeric id, and slider and pop-up slider entries by string id.
 */
package com.velleren.al_kanafanyapp.view.home.view

interface OnClickListener {
    fun onClick(id :Int)
    fun onClickSlider(id :String)
    fun onClickSliderPop(id :String)
}
