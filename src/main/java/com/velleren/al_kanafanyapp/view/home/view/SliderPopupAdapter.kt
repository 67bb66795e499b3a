/*
 * Shows pop-up images in a slider and reports taps on offer pop-ups to an OnClickListener through
 * onClickSliderPop.
 */
package com.velleren.al_kanafanyapp.view.home.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.velleren.dekkan.R
import com.example.dekkan.Utli
import com.example.dekkan.beans.PopUp
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderPopupAdapter(private var popups: List<PopUp>,var listener: OnClickListener) :
        SliderViewAdapter<SliderPopupAdapter.SliderViewHolder>() {





    override fun getCount(): Int {
        return popups.size
    }

    override fun onCreateViewHolder(parent: ViewGroup): SliderViewHolder {
        val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.image_item, null)
        return SliderViewHolder(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderViewHolder, position: Int) {

        // Loads Utli.baseurl plus the pop-up's image path, scaled to fit inside the view, with the
        // logo shown on failure.
        Glide.with(viewHolder.itemView)
                .load(Utli.baseurl+popups[position].image)
                .fitCenter()
                .error(R.drawable.logo)
                .into(viewHolder.imageView)

        // only offer pop-ups (type 1) are clickable
        viewHolder.imageView.setOnClickListener {
            // The position captured at bind time indexes popups, and that pop-up's offer_id is
            // passed on as the tapped id.
            if (popups[position].type==1) {
                listener.onClickSliderPop(popups[position].offer_id)
            }
        }

    }

    /**
     * Finds slider_img once when the holder is created.
     */
    class SliderViewHolder(itemView: View) : ViewHolder(itemView) {
        var imageView: ImageView = itemView.findViewById(R.id.slider_img)

    }

}
