/*
 * Shows a list of shop categories, each with its own notification switch, plus one master switch
 * that acts on all of them at once. onCreateView builds the adapter and view model, then getData
 * loads the categories through the view model and sets the master switch from the rows. A row
 * click goes through onCategoryNotificationClicked, which sends the change and reloads with
 * getData. A master switch click sends one request and reloads only the rows with refreshRows. The
 * fields status and processing are shared by all three paths: status keeps the master switch idle
 * until a load has filled the list, and processing keeps loads from overlapping.
 */
package com.example.dekkan.ui.categories.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentCategoriesBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.ShopCategoriesModel
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.categories.viewmodel.CategoriesNotificationsVM
import com.example.dekkan.ui.categories.viewmodel.CategoriesNotificationsVMFactory
import com.example.dekkan.ui.notificationssettings.view.NotificationsSettings

class Categories : Fragment(), CategoriesNotificationsListener {

    lateinit var binding: FragmentCategoriesBinding
    private var retrofitService: RetrofitService = RetrofitService.getInstance()
    /**
     * Built from the shared service and passed to the view model factory in onCreateView.
     */
    private var repository: HomeRepository = HomeRepository(retrofitService)
    private lateinit var viewModel: CategoriesNotificationsVM
    lateinit var  notificationsAdapter:CategoriesNotificationsAdapter
    /**
     * Starts at 1 and is set to 0 only after getData shows a non-empty list. A row click sets it
     * back to 1 until the reload lands, and the master switch ignores clicks while it is 1.
     */
    var status = 1
    /**
     * Stops a second load from starting while one is in flight. getData clears it on every result,
     * and refreshRows clears it only on a non-empty one.
     */
    var processing = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = FragmentCategoriesBinding.inflate(inflater,container,false)
        // The adapter starts empty and is filled later through setShops when a load returns.
        notificationsAdapter = CategoriesNotificationsAdapter(emptyList(),this,requireContext())
        binding.notifications.adapter = notificationsAdapter
        // Must be set before getData runs, since getData calls straight into it.
        viewModel = CategoriesNotificationsVMFactory(repository).create(CategoriesNotificationsVM::class.java)
        getData()
        binding.enable.setOnClickListener {
            // The switch still toggles visually while status is 1, but no request is sent and its
            // text is not updated.
            if (status == 0){
                if (binding.enable.isChecked){
                    binding.enablealltxt.text = requireContext().resources.getString(R.string.disableall)
                }else{
                    binding.enablealltxt.text = requireContext().resources.getString(R.string.enableall)
                }
                val lang = Utli(requireContext()).lang
                val sharedPreference = SharedPrefManger.getInstance(requireContext())!!
                // Drops any observer left from an earlier click and clears the last reply. A newly
                // attached observer receives the LiveData's current value at once, so an old reply
                // would otherwise show a second toast and start another reload.
                viewModel.enableNotificationModel.removeObservers(viewLifecycleOwner)
                viewModel.enableNotificationModel.value = null
                // Sends the master-switch request with fixed arguments and the saved user token as
                // a bearer header.
                viewModel.enableNotification(lang, "Bearer " + sharedPreference.user.token,"1","0")
                viewModel.enableNotificationModel.observe(viewLifecycleOwner, Observer { reply ->
                    if (reply != null) {
                        Toast.makeText(context, reply.msg, Toast.LENGTH_SHORT).show()
                        // Swaps in an empty adapter so the old rows vanish until refreshRows refills it.
                        notificationsAdapter = CategoriesNotificationsAdapter(emptyList(),this,requireContext())
                        binding.notifications.adapter = notificationsAdapter
                        // Uses refreshRows because the switch already shows the user's choice, so the
                        // enable-all state and status are left alone.
                        refreshRows()
                    }
                })
            }
        }
        return binding.root
    }
    fun getData(){
        if (processing == 0) {
            processing = 1
            val lang = Utli(requireContext()).lang
            val sharedPreference = SharedPrefManger.getInstance(requireContext())!!
            viewModel.getCategories(lang, "Bearer " + sharedPreference.user.token)
            // Removes the observer from an earlier call so repeated loads do not stack observers
            // that each handle the same result.
            viewModel.categories.removeObservers(viewLifecycleOwner)
            viewModel.categories.observe(viewLifecycleOwner, Observer { categories ->
                processing = 0
                if (categories != null && !categories.isEmpty()) {
                    notificationsAdapter.setShops(categories)
                    binding.notifications.visibility = View.VISIBLE
                    // The master switch is on only if no row has isNotify equal to 0. For example,
                    // values 1, 0, 1 leave it off and show the enable-all text.
                    var enable = true
                    for (i in categories.indices){
                        if (categories.get(i).isNotify==0){
                            enable =false
                        }
                    }
                    binding.enable.isChecked = enable
                    if (enable){
                        binding.enablealltxt.text = requireContext().resources.getString(R.string.disableall)
                    }else{
                        binding.enablealltxt.text = requireContext().resources.getString(R.string.enableall)
                    }

                    // Allows master-switch clicks now that the rows and switch reflect the server.
                    status = 0
                } else {
                    // The master switch, its text and status keep their previous values when
                    // nothing comes back.
                    binding.notifications.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Runs the same load as getData but touches only the rows and list visibility.
     */
    fun refreshRows(){
        if (processing == 0) {
            processing = 1
            val lang = Utli(requireContext()).lang
            val sharedPreference = SharedPrefManger.getInstance(requireContext())!!
            viewModel.getCategories(lang, "Bearer " + sharedPreference.user.token)
            viewModel.categories.removeObservers(viewLifecycleOwner)
            viewModel.categories.observe(viewLifecycleOwner, Observer { categories ->
                if (categories != null && !categories.isEmpty()) {
                    notificationsAdapter.setShops(categories)
                    binding.notifications.visibility = View.VISIBLE
                    processing = 0
                } else {
                    binding.notifications.visibility = View.GONE
                }
            })
        }
    }

    /**
     * Handles a single row's switch. The request carries an empty first argument and the
     * category's id.
     */
    override fun onCategoryNotificationClicked(category: ShopCategoriesModel, position: Int) {
        val lang = Utli(requireContext()).lang
        val sharedPreference = SharedPrefManger.getInstance(requireContext())!!
        // Same reasoning as the master switch: clearing the old reply stops a new observer from
        // reacting to it at once.
        viewModel.enableNotificationModel.removeObservers(viewLifecycleOwner)
        viewModel.enableNotificationModel.value = null
        viewModel.enableNotification(lang, "Bearer " + sharedPreference.user.token,"",category.id)
        viewModel.enableNotificationModel.observe(viewLifecycleOwner, Observer { reply ->
            if (reply != null) {
                Toast.makeText(context, reply.msg, Toast.LENGTH_SHORT).show()
                // Blocks the master switch until getData has reloaded the rows, where status
                // returns to 0.
                status =1
                getData()
            }
        })
    }
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NotificationsSettings().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
