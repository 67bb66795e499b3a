/*
 * Binds offer images into list rows, each showing a 1-based number and its image loaded with
 * Glide, and forwards row taps to an OfferImageListener with the row's position. setShops swaps in
 * the whole list and redraws every row, so callers pass the complete list each time.
 */
package com.example.dekkan.ui.offerdetails.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.Offeritem2Binding
import com.example.dekkan.beans.OffersModel

class OffersAdapter2(
    private var shops: List<OffersModel>,
    private var listener: OfferImageListener,
    var context:Context
) : RecyclerView.Adapter<OffersAdapter2.ViewHolder>() {


    class ViewHolder(val binding: Offeritem2Binding) :
        RecyclerView.ViewHolder(binding.root) {

    }


    /**
     * Replaces the list reference with no diffing, so every visible row is rebound.
     */
    fun setShops(images: List<OffersModel>) {
        shops = images
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            Offeritem2Binding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offerImage = shops[position]
        // Row numbers start at 1: position 0 shows "1".
        holder.binding.num.text = (position+1).toString()
        // offerImage.image is a path appended to the API host; on load failure the logo is shown.
        Glide.with(context).load("https://api.shop.example"+offerImage.image)
            .apply(
                RequestOptions()
                    .error(context.resources.getDrawable(R.drawable.logo)))
            .into(holder.binding.background)
        holder.itemView.setOnClickListener {

            // The position captured at bind time is passed on, and the listener uses it to index
            // its own copy of the list.
            listener.onOfferImageClicked(position)
        }
    }

    override fun getItemCount() = shops.size

}
