/*
 * Shows shops as selectable items, with a blue frame for the selected one and a gray frame for the
 * rest. The selection is kept in the check field of each Shop object rather than in the adapter.
 * Position 0 acts as an "all" entry with a bundled image. A tap calls the listener, then moves the
 * selection and redraws only the rows whose flag changed.
 */
package com.example.dekkan.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.ShopitemBinding
import com.example.dekkan.beans.Shop

class ShopsAdapter(
    private  var shops: List<Shop>, private val listener: HomeListener,
    var context: Context
) : RecyclerView.Adapter<ShopsAdapter.ViewHolder>() {

    class ViewHolder(val binding: ShopitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
                ShopitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * Selection state arrives with the new list, because it is read from each Shop's check field.
     */
    fun setShops(shops: List<Shop>) {
        this.shops = shops
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val shop = shops[position]
          // Any check value other than 0 is drawn as selected, though the click handler only ever
          // writes 0 or 1.
          if (shop.check==0)
                holder.binding.root.background=context.resources.getDrawable(R.drawable.rounded_frame_gray)
            else
                holder.binding.root.background=context.resources.getDrawable(R.drawable.rounded_frame_blue)
        // The first entry shows the local "all" image instead of a shop logo
        if(position==0) {
            // Loads a bundled drawable instead of a URL, so the image field of the shop at
            // position 0 is ignored.
            Glide.with(context)
                .load(context.resources.getDrawable(R.drawable.all_))
                .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
                .into(holder.binding.image)
        }else{
        Glide.with(context)
                .load("https://offers-backend.example"+shop.image)
                .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
                .into(holder.binding.image)
        }
        holder.itemView.setOnClickListener {
            // The listener runs before the flags change, so it sees the old check values.
            listener.onShopClicked(shop)
            // Clear the previous selection and mark the clicked item as selected
            for (i in 0 until shops.size) {
                if (shops[i].check == 1) {
                    shops[i].check = 0
                    notifyItemChanged(i)
                }
            }
            shops[position].check = 1
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return shops.size
    }

}
