/*
 * Shows a fixed ten-row drawer menu built from string resources, with a blank entry at index 3
 * drawn as a divider row. getItemViewType picks the layout, onCreateViewHolder inflates the
 * matching binding, and onBindViewHolder fills each row's text and icon by comparing its position
 * with the position fields. Taps record selectedPosition and pass the position to the
 * Sidemenulistener. The LOGIN row reads SharedPrefManger's login state when it is bound to choose
 * its label.
 */
package com.example.dekkan.ui.more.view

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.Draweritem2Binding
import com.velleren.dekkan.databinding.DraweritemBinding
import com.example.dekkan.SharedPrefManger

class SideMenuRecyclerAdapter( var context: Context,var listener:Sidemenulistener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These positions must match the order of the list built in init; for example, the login
     * string sits at index 8, so LOGIN is 8.
     */
    var HOME_POS = 0
    var Markets_POS = 1
    var NOTIFICATION:Int = 2
    var DIVIDER2:Int = 3
    var CALL_US:Int = 4
    var ABOUT:Int = 5
    var PRIVACY:Int = 6
    var LANGUAGE:Int = 7
    var LOGIN:Int=8
    var Lottary:Int=9
    lateinit var menuList : List<String>
    var selectedPosition = 0
    private lateinit var loginMenuList: List<String>
    init {
        // The empty string at index 3 belongs to the divider row, and onBindViewHolder sets no
        // text for view type 2.
        loginMenuList = listOf(
            context.getString(R.string.home),
            context.getString(R.string.markets),
            context.getString(R.string.notifications),
            "",
            context.getString(R.string.contactus),
            context.getString(R.string.aboutus),
            context.getString(R.string.privacy),
            context.getString(R.string.changelanguage),
            context.getString(R.string.login),
            context.getString(R.string.lottry))
        setItemList(loginMenuList)
    }

    /**
     * Sets the list that getItemCount reads and redraws every row; init calls it so menuList is
     * set before the first count.
     */
    fun setItemList(list : List<String>){
        menuList = list
        this.notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return  if (viewType == 1) {
            val binding = DraweritemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder(binding)
        } else {
            val binding = Draweritem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            ViewHolder2(binding)
        }
    }


    override fun getItemViewType(position: Int): Int {
        // Position 3 maps to type 2 and gets Draweritem2Binding; position 4 maps to type 1 and
        // gets DraweritemBinding.
        return if (position == DIVIDER2) 2 else 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The listener captures the position from this bind and is set for every row, including
        // the divider.
        holder.itemView.setOnClickListener {
            selectedPosition = position
            if (listener!=null){
                listener?.selectItem(position)
            }
        }

        // Row text is read from loginMenuList, while the row count comes from menuList.
        val item = loginMenuList[position]
        if (holder.itemViewType == 1) {
            if (position == LOGIN){
                // The label only changes when this row is bound again, for example after
                // setItemList.
                if (SharedPrefManger.getInstance(context)!!.isLoggedIn){
                    (holder as ViewHolder).binding.name.setText(context.resources.getString(R.string.logout))
                }else{
                    (holder as ViewHolder).binding.name.setText(context.resources.getString(R.string.login))
                }
            }else{
                (holder as ViewHolder).binding.name.setText(item)
            }
            // home is the default, so it covers HOME_POS (0) and any position without its own
            // branch.
            var icon = R.drawable.home
            if (position == Markets_POS){
                icon = R.drawable.markets
            }else if (position == NOTIFICATION){
                icon = R.drawable.notifications
            }else if (position == LANGUAGE){
                icon = R.drawable.language
            }
            else if (position == CALL_US){
                icon = R.drawable.contact
            }
            else if (position == ABOUT){
                icon = R.drawable.about
            } else if (position == PRIVACY){
                icon = R.drawable.privacy
            }else if (position == LOGIN){
                // The LOGIN row uses the logout icon whether or not the user is logged in.
                icon = R.drawable.logout
            }
            else if (position == Lottary){
                icon = R.drawable.lottary
            }
            (holder as ViewHolder).binding.image.setImageDrawable(context.resources.getDrawable(icon))
        }

    }

    override fun getItemCount(): Int {
        return menuList.size
    }

    class ViewHolder(val binding: DraweritemBinding) : RecyclerView.ViewHolder(binding.root)
    class ViewHolder2(val binding: Draweritem2Binding) : RecyclerView.ViewHolder(binding.root)
}
