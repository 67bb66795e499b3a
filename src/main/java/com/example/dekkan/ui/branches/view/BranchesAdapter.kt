/*
 * Binds branch rows to a RecyclerView. The list starts as given to the constructor, and setShops
 * swaps in a new one and redraws every row. Each bound row sends its branch to the listener when
 * its map area is tapped.
 */
package com.example.dekkan.ui.branches.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.velleren.dekkan.databinding.BranchitemBinding
import com.example.dekkan.beans.Branch

class BranchesAdapter(
    private var shops: List<Branch>,
    private val listener: BranchListener,
    var context: Context
) :
    RecyclerView.Adapter<BranchesAdapter.ViewHolder>() {


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = BranchitemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ViewHolder(binding)
    }

    /**
     * Replaces the list reference outright and signals a full refresh, so every visible row
     * rebinds.
     */
    fun setShops(branches: List<Branch>) {
        this.shops = branches
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val branch = shops[position]
        holder.binding.address.setText(branch.address)
        holder.binding.phone.setText(branch.phone)
        holder.binding.name.setText(branch.title)
        // Reset on each bind so a recycled row reports the branch now at its position.
        holder.binding.viewonmaprel.setOnClickListener{
            listener.onBranchClicked(branch)
        }


    }

    override fun getItemCount(): Int {
        return shops.size
    }

    class ViewHolder(val binding: BranchitemBinding) : RecyclerView.ViewHolder(binding.root)


}
