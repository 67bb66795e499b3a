/*
 * Shows shop categories as tappable tiles whose check field marks the selection: exactly 0 draws a
 * gray frame, and any other value draws a blue one. A tap notifies the listener, resets every item
 * whose check is 1, then sets the tapped item to 1. Each row that changed is rebound, so only the
 * tapped item holds 1 afterwards. setShops replaces the list and redraws every row.
 */
package com.example.dekkan.ui.products.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.ShopcategoryItemBinding
import com.example.dekkan.beans.ShopCategoriesModel

class ShopCategoriesAdapter(
    private var shops: List<ShopCategoriesModel>, private var listener: ProductsListener, var context: Context
) : RecyclerView.Adapter<ShopCategoriesAdapter.ViewHolder>() {

    fun setShops(categories: List<ShopCategoriesModel>) {
        this.shops = categories
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: ShopcategoryItemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemBinding =
            ShopcategoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val category = shops[position]
        // Only a check of exactly 0 is gray. Any nonzero value, not just 1, is drawn blue.
        if (category.check == 0) {
            holder.binding.container.background = context.resources.getDrawable(R.drawable.rounded_frame_gray)

        } else {
            holder.binding.container.background = context.resources.getDrawable(R.drawable.rounded_frame_blue)

        }
        holder.binding.name.text = category.title
        Glide.with(context)
            .load("https://app.example" + category.image)
            .apply(
                RequestOptions().error(
                    context.resources.getDrawable(
                        R.drawable.logo
                    )
                )
            )
            .into(holder.binding.image)



        // Example: checks [0,1,0] with index 2 tapped. The listener is called, index 1 is reset
        // and rebound, then index 2 is set and rebound, giving [0,0,1]. Tapping the already
        // selected item resets and sets it again, so it is rebound twice.
        holder.itemView.setOnClickListener {
            listener.onCategoryClicked(category, position)
            // For an empty list the range 0..-1 is empty and the loop does nothing.
            for (i in 0..shops.size - 1) {
                if (shops.get(i).check == 1) {
                    shops.get(i).check = 0
                    notifyItemChanged(i)
                }

            }
            // The model is changed in place, using the position captured at bind time rather than
            // a fresh adapter position.
            shops.get(position).check = 1
            notifyItemChanged(position)

        }


    }

    override fun getItemCount(): Int {
        return shops.size
    }

}
