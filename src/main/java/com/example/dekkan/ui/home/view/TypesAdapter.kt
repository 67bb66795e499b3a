/*
 * Shows category types as selectable pills whose look follows each Types object's check flag:
 * black text on gray when it is 0, white text on blue otherwise. A tap passes the type to the
 * listener, then moves the single selection to the tapped pill and redraws only the rows whose
 * flag changed.
 */
package com.example.dekkan.ui.home.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.TypeitemBinding
import com.example.dekkan.beans.Types

class TypesAdapter(
    private  var sections: List<Types>, private val listener: HomeListener,
    var context: Context
) : RecyclerView.Adapter<TypesAdapter.ViewHolder>() {

    class ViewHolder(val binding: TypeitemBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            TypeitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ViewHolder(binding)
    }

    /**
     * Replaces the list and rebinds all rows; the selection comes from the check fields of the new
     * objects.
     */
    fun setSections(types: List<Types>) {
        sections = types
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val type = sections[position]
            // Each branch sets both text colour and background, so a recycled row never keeps
            // colours from the other state.
            if (type.check==0){
                holder.binding.name.setTextColor(context.resources.getColor(R.color.black))
            holder.binding.root.background=context.resources.getDrawable(R.drawable.rounded_gray)
            }else{
                holder.binding.name.setTextColor(context.resources.getColor(R.color.white))
                holder.binding.root.background=context.resources.getDrawable(R.drawable.rounded_blue)
        }
        holder.binding.name.text = type.title
        holder.itemView.setOnClickListener {
            listener.onTypeClicked(type)
            // Clear the previous selection and mark the clicked item as selected
            for (i in 0 until sections.size) {
                if (sections[i].check == 1) {
                    sections[i].check = 0
                    notifyItemChanged(i)
                }
            }
            sections[position].check = 1
            notifyItemChanged(position)
        }
    }

    override fun getItemCount(): Int {
        return sections.size
    }

}
