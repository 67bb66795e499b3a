/*
 * Shows the user's shops with a notification switch for each one, plus a master switch that sends
 * a single request covering all shops. getData loads the shops and fills the adapter. It turns the
 * master switch on only when no shop has isNotify 0, then sets status to 0 so the master switch
 * accepts clicks. After a master switch response arrives, the list is cleared and reloaded through
 * refreshRows. A per-shop click sends a request for that shop, sets status to 1 and reloads
 * through getData. The processing flag stops a second shop load from starting while one is
 * pending.
 */
package com.example.dekkan.ui.notificationssettings.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentNotificationsSettingsBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.Shop
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.notificationssettings.viewmodel.NotificationsSettingsVM
import com.example.dekkan.ui.notificationssettings.viewmodel.ShopsNotificationsVMFactory

import kotlin.jvm.JvmStatic

class NotificationsSettings : Fragment(), ShopNotificationsListener {

    lateinit var binding: FragmentNotificationsSettingsBinding
    lateinit var notificationsAdapter: ShopNotificationsAdapter
    /**
     * 1 while a shop request is in flight; getData and refreshRows do nothing until it is back to 0.
     */
    var processing = 0
    private lateinit var viewModel: NotificationsSettingsVM
    private var retrofitService: RetrofitService = RetrofitService.getInstance()
    private var repository: HomeRepository = HomeRepository(retrofitService)
    /**
     * status 1 means the master switch ignores clicks; only a non-empty load in getData sets it to
     * 0.
     */
    var status = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentNotificationsSettingsBinding.inflate(inflater, container, false)
        notificationsAdapter = ShopNotificationsAdapter(emptyList(), this, requireContext())
        binding.notifications.adapter = notificationsAdapter

        // Calling the factory directly creates a new view model each time the view is built,
        // instead of getting one kept in the fragment's view model store.
        viewModel = ShopsNotificationsVMFactory(repository).create(
            NotificationsSettingsVM::class.java
        )

        getData()

        binding.enable.setOnClickListener(View.OnClickListener {
            if(status==0){
                if(binding.enable.isChecked) {
                    binding.enablealltxt.text = requireContext().resources.getString(R.string.disableall)
                }
                else{
                    binding.enablealltxt.text = requireContext().resources.getString(R.string.enableall)

                }

                // The old observer is removed and the value cleared before the request. Because
                // LiveData replays its current value to a new observer, the observer added below
                // would otherwise fire at once with an earlier response. With the value cleared,
                // the null check skips that replay.
                viewModel.enableNotificationModel.removeObservers(viewLifecycleOwner)
                viewModel.enableNotificationModel.value = null
                viewModel.enableNotification(Utli(requireContext()).lang,"Bearer " + SharedPrefManger.getInstance(
                    requireContext()
                )!!.user.token,"1","0")

                viewModel.enableNotificationModel.observe(viewLifecycleOwner) { t ->
                    if (t != null) {
                        Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show()
                        // A fresh empty adapter clears the rows until refreshRows refills them.
                        notificationsAdapter = ShopNotificationsAdapter(emptyList(), this, requireContext())
                        binding.notifications.adapter = notificationsAdapter

                        refreshRows()
                    }

                }

            }



        })


        return binding.root
    }

    fun getData(){
         // A call made while a load is pending returns without doing anything.
         if(processing==0) {

            processing = 1
            viewModel.getShops(
                Utli(requireContext()).lang,
                "Bearer " + SharedPrefManger.getInstance(requireContext())!!.user.token
            )

            // Removing the observer before adding one keeps a single handler on shops, so repeated
            // calls do not stack up.
            viewModel.shops.removeObservers(viewLifecycleOwner)
            viewModel.shops.observe(viewLifecycleOwner) { t ->
                processing = 0
                if (t==null||t.isEmpty()) {
                    binding.notifications.visibility = View.GONE

                } else {
                    notificationsAdapter.setShops(t)
                    binding.notifications.visibility = View.VISIBLE
                    // For example, isNotify values 1, 1, 0 give false, because a single 0 is
                    // enough, while 1, 1 gives true.
                    var shouldBeOn = true
                    for(i in t.indices){
                        if(t.get(i).isNotify==0){
                            shouldBeOn = false

                        }

                    }
                    binding.enable.isChecked = shouldBeOn

                    if(shouldBeOn){
                        binding.enablealltxt.text = requireContext().resources.getString(R.string.disableall)
                    }
                    else{
                        binding.enablealltxt.text = requireContext().resources.getString(R.string.enableall)

                    }

                    // status is set to 0 only here, after a non-empty list has arrived.
                    status = 0



                }
            }


        }

    }

    /**
     * Reloads the rows without touching the master switch or status. processing is reset only when
     * a non-empty list comes back. After a null or empty response it stays 1, and later calls to
     * getData and refreshRows do nothing.
     */
    fun refreshRows(){
        if(processing==0) {

            processing = 1
            viewModel.getShops(
                Utli(requireContext()).lang,
                "Bearer " + SharedPrefManger.getInstance(requireContext())!!.user.token
            )

            viewModel.shops.removeObservers(viewLifecycleOwner)
            viewModel.shops.observe(viewLifecycleOwner) { t ->
                if (t==null||t.isEmpty()) {
                    binding.notifications.visibility = View.GONE

                } else {
                    notificationsAdapter.setShops(t)
                    binding.notifications.visibility = View.VISIBLE
                    processing = 0

                }
            }


        }

    }

    override fun onNotificationEnabledClicked(shop: Shop, position: Int) {
        viewModel.enableNotificationModel.removeObservers(viewLifecycleOwner)
        // This uses the same clearing step as the master switch, so only a new non-null response
        // shows the toast and reloads.
        viewModel.enableNotificationModel.value = null
        viewModel.enableNotification(Utli(requireContext()).lang,"Bearer " + SharedPrefManger.getInstance(
            requireContext()
        )!!.user.token,"",shop.id)

        viewModel.enableNotificationModel.observe(viewLifecycleOwner) { t ->
            if (t != null) {
                Toast.makeText(context, t.msg, Toast.LENGTH_SHORT).show()
                // The master switch stops accepting clicks until the getData reload below sets
                // status back to 0.
                status = 1
                getData()
            }



        }

    }

    /**
     * newInstance does not use either parameter; it only sets an empty arguments bundle.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NotificationsSettings().apply {
                arguments = Bundle()
            }
    }
}
