/*
 * Binds each shop category to a row that shows its image, its title and a notification switch, and
 * reports switch clicks back through the listener. The list comes from the constructor at first
 * and is then replaced whole by setShops, which Categories calls after each load.
 */
package com.example.dekkan.ui.categories.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.CategorynotificationitemBinding
import com.example.dekkan.beans.ShopCategoriesModel

class CategoriesNotificationsAdapter(
    private var shops: List<ShopCategoriesModel>,
    private var listener: CategoriesNotificationsListener,
    var context: Context
) : RecyclerView.Adapter<CategoriesNotificationsAdapter.ViewHolder>() {

    class ViewHolder(val binding: CategorynotificationitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding: CategorynotificationitemBinding =
            CategorynotificationitemBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        return ViewHolder(binding)

    }
    fun setShops(categories: List<ShopCategoriesModel>) {
        shops = categories
        // Redraws every row, since the whole list may have changed.
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = shops.get(position)
        // The image address is a fixed prefix joined with category.image, and the logo drawable is
        // shown if loading fails.
        Glide.with(context)
            .load("https://images.example"+category.image)
            .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
            .into(holder.binding.image)
        holder.binding.name.text = category.title
        // Only a value of exactly 1 shows the switch on; any other value shows it off.
        if (category.isNotify==1){
            holder.binding.enable.isChecked=true
        }else{
            holder.binding.enable.isChecked=false
        }
        // Set again on each bind, so a recycled row reports the category it is showing now, not
        // one it showed before.
        holder.binding.enable.setOnClickListener {
            listener.onCategoryNotificationClicked(category,position)

        }


    }
    override fun getItemCount(): Int {
        return shops.size
    }
}
