/*
 * Shows followed hypermarkets in a RecyclerView. Each row uses the Shop nested in a
 * FollowedHyperMarketModel entry. Images load through Glide from a fixed base URL plus the shop's
 * image path, with the logo shown on error. The like icon reflects isFollowed. A tap reports the
 * shop to the listener, flips the flag locally and redraws that row.
 */
package com.example.dekkan.ui.hypermarkets.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.HypermarketBinding
import com.example.dekkan.beans.FollowedHyperMarketModel

class FollowedHypermarketsAdapter(private var shops: List<FollowedHyperMarketModel>,
                                  private var listener: HyperMarketListener, var context: Context
) : RecyclerView.Adapter<FollowedHypermarketsAdapter.ViewHolder>(){
    class ViewHolder(val binding: HypermarketBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val dataBinding = HypermarketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(dataBinding)
    }

    /**
     * Replaces the whole list and redraws every row, with no diffing.
     */
    fun setShops(followed: List<FollowedHyperMarketModel>) {
        shops = followed
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row binds the wrapped Shop, so the listener receives that Shop rather than the
        // wrapper entry.
        val shop = shops[position].shop

        Glide.with(context)
            .load("https://app.example" + shop.image)
            .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
            .into(holder.binding.image)
        if (shop.isFollowed){
            holder.binding.like.setImageDrawable(context.resources.getDrawable(R.drawable.like_selected))
        }else{
            holder.binding.like.setImageDrawable(context.resources.getDrawable(R.drawable.like))
        }
        holder.binding.like.setOnClickListener {
            // The listener runs before the flag flips, so it sees the state before the tap. For
            // example, a followed shop arrives with isFollowed true and then shows the unselected
            // icon.
            listener.onFollowClicked(shop,position)
            shop.isFollowed = !shop.isFollowed
            notifyItemChanged(position)
        }
    }


    override fun getItemCount(): Int {
        return shops.size
    }
}
