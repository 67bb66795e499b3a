/*
 * Lists the user's notifications and lets them delete one or all. On view creation it sets the
 * toolbar title, attaches an empty NotificationsAdapter, builds NotificationsVM over a
 * SettingRepository and loads the list. Every request sends the language from Utli and a "Bearer "
 * token from SharedPrefManger. After a delete reply it shows the server message and reloads
 * through getData. As NotificationsListener it handles row taps, sending offer and product
 * notifications to MainActivity.
 */
package com.example.dekkan.ui.notifications.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentNotificationsBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.NotificationModel
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.network.SettingRepository
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.notifications.viewmodel.NotificationsVM
import com.example.dekkan.ui.notifications.viewmodel.NotificationsVMFactory
import com.example.dekkan.ui.notificationstab.view.NotificationsTab
import com.example.dekkan.ui.search.view.Search

class Notifications : Fragment(), NotificationsListener {

    lateinit var binding: FragmentNotificationsBinding
    lateinit var notificationsAdapter: NotificationsAdapter
    private lateinit var viewModel: NotificationsVM
    /**
     * Created with the fragment, so all of this fragment's requests share one repository.
     */
    private val retrofitService = RetrofitService.getInstance()
    private val repository = SettingRepository(retrofitService)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nothing is read from the arguments.
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must exist before initRecycler and getData, which both write to it.
        binding = FragmentNotificationsBinding.inflate(inflater, container, false)
        val textView = activity?.findViewById<TextView>(R.id.toolbar_title)
        if (textView != null) {
            textView.text = requireContext().resources.getString(R.string.notifications)
        }
        // The adapter has to be attached before getData, or the observer could fire before
        // notificationsAdapter is set.
        initRecycler()
        // The view model comes from calling the factory's create directly, not from a
        // ViewModelProvider.
        viewModel = NotificationsVMFactory(repository).create(NotificationsVM::class.java)
        getData()
        binding.editSearch.setOnClickListener {
            (requireActivity() as MainActivity).setCurrentFragment(Search())
        }
        binding.deleterel.setOnClickListener {
            var utli = Utli(requireContext())
            var lang = utli.lang
            var prefManger = SharedPrefManger.getInstance(requireContext())
            // LiveData replays its last value to a new observer, so removing old observers and
            // clearing the value first keeps an earlier reply from triggering a toast and reload
            // right away.
            viewModel.removeNotificationModel.removeObservers(viewLifecycleOwner)
            viewModel.removeNotificationModel.value = null
            // Delete-all sends "1" with an empty id, while the per-row delete sends "" with the
            // notification's id.
            viewModel.removeNotification(lang, "Bearer "+prefManger!!.user.token,"1","")
            // Each tap replaces the earlier observer and waits for its own reply; null (failure)
            // changes nothing.
            viewModel.removeNotificationModel.observe(viewLifecycleOwner) {
                if (it != null) {
                    Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                    getData()
                }
            }
        }

        binding.settingrel.setOnClickListener {
            (requireActivity() as MainActivity).setCurrentFragment(NotificationsTab())
        }


        return binding.root
    }

    fun getData(){
        var utli = Utli(requireContext())
        var lang = utli.lang
        var prefManger = SharedPrefManger.getInstance(requireContext())
        viewModel.getNotifications(lang, "Bearer "+prefManger!!.user.token)
        // Each call replaces the earlier observer, which lives only as long as this view.
        viewModel.notifications.removeObservers(viewLifecycleOwner)
        viewModel.notifications.observe(viewLifecycleOwner){
            // A null or empty list shows rel2 and hides both the list and the delete-all button.
            if(it!= null && it.isNotEmpty()){
                notificationsAdapter.setShops(it)
                binding.notifications.visibility = View.VISIBLE
                binding.rel2.visibility = View.GONE
                binding.deleterel.visibility = View.VISIBLE
            }else{
                binding.notifications.visibility = View.GONE
                binding.rel2.visibility = View.VISIBLE
                binding.deleterel.visibility = View.GONE
            }
        }
    }

    fun initRecycler(){
        // Starts empty; setShops fills it when data arrives.
        var notifications:List<NotificationModel> = emptyList()
        notificationsAdapter = NotificationsAdapter(notifications,this,requireContext())
        binding.notifications.adapter = notificationsAdapter
    }

    override fun onNotificationDeleteClicked(
        notification: NotificationModel,
        position: Int
    ) {
        var utli = Utli(requireContext())
        var lang = utli.lang
        var prefManger = SharedPrefManger.getInstance(requireContext())
        // This uses the same stale-reply guard as delete-all: clear observers and value, then
        // observe the fresh reply.
        viewModel.removeNotificationModel.removeObservers(viewLifecycleOwner)
        viewModel.removeNotificationModel.value = null
        viewModel.removeNotification(lang, "Bearer "+prefManger!!.user.token,"",notification.id)
        viewModel.removeNotificationModel.observe(viewLifecycleOwner) {
            if (it != null) {
                Toast.makeText(context, it.msg, Toast.LENGTH_SHORT).show()
                getData()
            }
        }

    }

    override fun onNotificationClicked(notification: NotificationModel, position: Int) {
        // Notifications of any other type do nothing when tapped.
        if (notification.type == "offer"){
            (requireActivity() as MainActivity).getOffersById(notification.typeId,0)
        }else if (notification.type == "product"){
            (requireActivity() as MainActivity).getProductById(notification.typeId)
        }
    }

    companion object {
        /**
         * Neither parameter is stored; the returned fragment gets an empty arguments Bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
                Notifications().apply {
                    arguments = Bundle().apply {
                    }
                }
    }
}
