/*
 * Lists subcategories as rounded chips whose check field marks the selection: exactly 0 gives
 * black text on rounded_gray, and any other value gives white text on rounded_blue. A tap calls
 * onSubCategoryClicked, resets every item whose check is 1, then sets the tapped item to 1,
 * rebinding each changed row. setShops replaces the subcategory list and redraws all rows.
 */
package com.example.dekkan.ui.products.view

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.TypeitemBinding
import com.example.dekkan.beans.Subcategory

class SubCategoriesAdapter(
    private var subCategories: List<Subcategory>, private var listener: ProductsListener, var context: Context
) : RecyclerView.Adapter<SubCategoriesAdapter.ViewHolder>() {

    fun setShops(subCategories: List<Subcategory>) {
        this.subCategories = subCategories
        notifyDataSetChanged()
    }

    class ViewHolder(val binding: TypeitemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        val itemBinding =
            TypeitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val subCategory = subCategories[position]
        // Text colour and background are both set in each branch, so a recycled holder never keeps
        // the other state's look.
        if (subCategory.check == 0) {
            holder.binding.name.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.root.background = context.resources.getDrawable(R.drawable.rounded_gray)

        } else {
            holder.binding.name.setTextColor(context.resources.getColor(R.color.white))
            holder.binding.root.background = context.resources.getDrawable(R.drawable.rounded_blue)

        }
        // Runs on every bind, including the rebinds that a tap triggers.
        Log.d("SubCategoriesAdapter",subCategory.title)

        holder.binding.name.text = subCategory.title
        // Example: checks [1,0] with index 1 tapped. Index 0 is reset and rebound, then index 1 is
        // set and rebound, giving [0,1].
        holder.itemView.setOnClickListener {
            listener.onSubCategoryClicked(subCategory, position)
            for (i in 0..subCategories.size - 1) {
                if (subCategories.get(i).check == 1) {
                    subCategories.get(i).check = 0
                    notifyItemChanged(i)
                }

            }
            // The model is changed in place at the bind-time position, and only then is its row
            // rebound to show the blue state.
            subCategories.get(position).check = 1
            notifyItemChanged(position)

        }


    }

    override fun getItemCount(): Int {
        return subCategories.size
    }

}
