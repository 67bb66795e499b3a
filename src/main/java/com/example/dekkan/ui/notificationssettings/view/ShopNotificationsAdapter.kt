/*
 * Binds a list of Shop objects to notification rows. Each row loads the shop image through Glide
 * from a fixed backend base address plus shop.image, falling back to the logo drawable, then shows
 * the title and sets the switch from isNotify. Taps on the switch go to the listener with the shop
 * and its position, and the adapter does not change the shop itself. setShops replaces the whole
 * list and redraws every row.
 */
package com.example.dekkan.ui.notificationssettings.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.ShopnotificationitemBinding
import com.example.dekkan.beans.Shop

class ShopNotificationsAdapter(
    private var shops: List<Shop>,
    private var listener: ShopNotificationsListener,var context:Context
) :
    RecyclerView.Adapter<ShopNotificationsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ShopnotificationitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = ShopnotificationitemBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return ViewHolder(binding)
    }

    fun setShops(shops: List<Shop>) {
        this.shops = shops
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shop = shops[position]
        Glide
            .with(context)
            .load("https://app-backend.example" + shop.image)
            .apply(
                RequestOptions()
                    .error(context.resources.getDrawable(R.drawable.logo))
            )
            .into(holder.binding.image)
        holder.binding.name.text = shop.title
        // Only an isNotify of 1 turns the switch on; 0 or any other value leaves it off.
        holder.binding.enable.isChecked = shop.isNotify == 1

        holder.binding.enable.setOnClickListener {
            listener.onNotificationEnabledClicked(shop, position)
        }
    }

    override fun getItemCount(): Int {
        return shops.size
    }

}
