/*
 * Binds a list of notifications into recycler rows, loading each row's image with Glide and
 * filling in its title, description and dates. Rows whose type is "public" show only the creation
 * time and hide the remaining-days label. Every other type shows the from and to dates and the
 * remaining days. Taps on a row, or on its delete control, go to the listener along with the
 * notification and its position. setShops swaps in a whole new list and redraws it.
 */
package com.example.dekkan.ui.notifications.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.NotificationitemBinding
import com.example.dekkan.beans.NotificationModel

class NotificationsAdapter(
    private var shops: List<NotificationModel>,
    private var listener: NotificationsListener,
    var context: Context
) :
    RecyclerView.Adapter<NotificationsAdapter.ViewHolder>() {

    class ViewHolder(val binding: NotificationitemBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemBinding = NotificationitemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(itemBinding)
    }

    /**
     * The backing list is replaced outright and every row is redrawn, with no per-item change
     * notices.
     */
    fun setShops(notifications: List<NotificationModel>){
        this.shops = notifications
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val notification: NotificationModel = shops[position]
        // notification.image is appended to the base address as is, with no separator added; if the load
        // fails, the logo drawable is shown instead.
        Glide.with(context)
            .load("https://shop-app.example" + notification.image)
            .apply(RequestOptions().error(context.resources.getDrawable(R.drawable.logo)))
            .into(holder.binding.image)
        holder.binding.shopName.text = notification.title
        holder.binding.offerName.text = notification.desc

        // Any type value other than exactly "public" takes the else branch and shows the date
        // range.
        if(notification.type.equals("public")) {
            holder.binding.fromToRel.visibility = View.VISIBLE
            holder.binding.from.text = notification.createdAt
            holder.binding.remain.visibility = View.GONE


        }
        else{
            holder.binding.fromToRel.visibility = View.VISIBLE
            holder.binding.from.text = notification.fromDate
            holder.binding.to.text = notification.toDate
            holder.binding.remain.text = notification.remainingDays
            holder.binding.remain.visibility = View.VISIBLE
        }

        // Both click handlers capture the notification and position from this bind, so they report
        // the row as it was when it was last bound.
        holder.binding.delete.setOnClickListener {
            listener.onNotificationDeleteClicked(notification, position)
         }
        holder.itemView.setOnClickListener {
            listener.onNotificationClicked(notification, position)
        }

    }
    override fun getItemCount(): Int = shops.size
}
