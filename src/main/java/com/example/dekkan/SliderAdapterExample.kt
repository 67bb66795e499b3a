/*
 * Feeds a list of offers to an image slider, showing each offer's picture loaded from the server.
 */
package com.example.dekkan

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.example.dekkan.beans.OffersModel
import com.smarteist.autoimageslider.SliderViewAdapter

class SliderAdapterExample(var context: Context, var mSliderItems:ArrayList<OffersModel> ) :
        SliderViewAdapter<SliderAdapterExample.SliderAdapterVH>() {

    override fun onCreateViewHolder(parent: ViewGroup): SliderAdapterVH {
        val inflate = LayoutInflater.from(parent.context)
                .inflate(R.layout.slider_item, null)
        return SliderAdapterVH(inflate)
    }

    override fun onBindViewHolder(viewHolder: SliderAdapterVH, position: Int) {
        val model: OffersModel =mSliderItems[position]

        // The URL is Utli.baseurl followed by the offer's image path; if loading fails, the app
        // logo is shown instead.
        Glide.with(context)
                .load("${Utli.baseurl}"+model.image)
               .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))

                .into(viewHolder.imageViewBackground)
    }

    /**
     * The page count follows the current size of mSliderItems, so an empty list shows no pages.
     */
    override fun getCount(): Int {
        //slider view count could be dynamic size
        return mSliderItems.size
    }

    /**
     * Looks up the image view once at construction so each bind reuses it.
     */
    class SliderAdapterVH(itemView: View) : SliderViewAdapter.ViewHolder(itemView) {

        var itemView:View
        var imageViewBackground: ImageView
        init {
           this.itemView=itemView
           this.imageViewBackground=itemView.findViewById(com.hbb20.R.id.image)
        }
    }

}
