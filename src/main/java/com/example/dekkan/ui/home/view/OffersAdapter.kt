/*
 * Binds a list of offers to RecyclerView rows, showing view count, title, page count, remaining
 * days, a favourite heart, the shop's logo and name, and a background image loaded through Glide.
 * Holders are recycled as the list scrolls, so each bind sets every view in both branches of a
 * condition and no row keeps an earlier offer's content. Taps on the row, heart and share button
 * go to the HomeListener. The whole list is replaced through setShops.
 */
package com.example.dekkan.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.OfferitemBinding
import com.example.dekkan.beans.Offer

class OffersAdapter(
    private  var shops: List<Offer>, private val listener: HomeListener,
    var context: Context
) : RecyclerView.Adapter<OffersAdapter.ViewHolder>() {

    class ViewHolder(val binding: OfferitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            OfferitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * Replaces the list reference and makes RecyclerView rebind every visible row, with no
     * per-item diff.
     */
    fun setShops(offers: List<Offer>) {
        shops = offers
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val offer = shops[position]
        // For example, a seenNum of 12 renders as "12 " followed by the localized views string.
        holder.binding.view.text="${offer.seenNum} "+context.resources.getString(R.string.views)
        if (offer.title!=null)
            holder.binding.offerTitle.text=offer.title
        else
            holder.binding.offerTitle.text=""
        holder.binding.pages.text= "${offer.imagesNum} "+context.resources.getString(R.string.pages)
        holder.binding.remain.text=offer.remainingDays
        // The heart reflects isFav at bind time; the favourite tap only reports to the listener,
        // so the icon changes only when this row is rebound.
        if(offer.isFav)
            holder.binding.love.setImageDrawable(context.resources.getDrawable(R.drawable.heart_fill))
        else
            holder.binding.love.setImageDrawable(context.resources.getDrawable(R.drawable.heart_empty))
        // Only the first shop attached to the offer supplies the logo and name. With no shop, both
        // views are cleared, so a recycled row drops the previous offer's shop.
        if(offer.shop!=null&&offer.shop!!.isNotEmpty()) {
                Glide.with(context)
                    .load("https://offers-backend.example" + offer.shop!![0].image)
                    .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
                    .into(holder.binding.shopImage)
            holder.binding.shopName.text=offer.shop!![0].title
        } else {
            Glide.with(context).clear(holder.binding.shopImage)
            holder.binding.shopName.text=""
        }
        // The offer's own image always loads into the background, with the same host prefix and
        // logo fallback.
        Glide.with(context)
            .load("https://offers-backend.example"+offer.image)
            .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
            .into(holder.binding.background)
        holder.itemView.setOnClickListener {
            listener.onOfferClicked(offer)
        }
        holder.binding.love.setOnClickListener {
            // Sends the position captured at bind time along with the offer.
            listener.onFavOfferClicked(offer,position)
        }
        holder.binding.share.setOnClickListener {
            listener.onShareClicked(offer,position)
        }
    }

    override fun getItemCount(): Int {
        return shops.size
    }

}
