/*
 * Backs the "More" screen: a side menu list, plus the user's name and phone when someone is logged
 * in. onCreateView builds the binding and a MoreVM backed by AuthRepository, sets the host toolbar
 * title, and hands this fragment to SideMenuRecyclerAdapter as its listener. The adapter reports
 * taps through selectItem, which maps each position to an action: switching fragments in
 * MainActivity, a language popup, logging in or out, or nothing. Login state, the current user and
 * the chosen language all come from the SharedPrefManger singleton, which every branch reads
 * before acting.
 */
package com.example.dekkan.ui.more.view

import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentMoreBinding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.about.view.About
import com.example.dekkan.ui.about.view.Privacy
import com.example.dekkan.ui.contact.view.Contact
import com.example.dekkan.ui.home.view.HomeFragment
import com.example.dekkan.ui.hypermarkets.view.HyperMarkets
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.more.viewmodel.MoreVM
import com.example.dekkan.ui.more.viewmodel.MoreVMFactory
import com.example.dekkan.ui.notifications.view.Notifications
import com.example.dekkan.ui.referral.Refeeral
import java.util.Locale

/**
 * Implements Sidemenulistener so the adapter, which receives this fragment in its constructor, can
 * call selectItem with the tapped row's position.
 */
class MoreFragment : Fragment(),Sidemenulistener {
    lateinit var binding: FragmentMoreBinding
    private lateinit var popupWindow: PopupWindow
    lateinit var mAdapter: SideMenuRecyclerAdapter
    private lateinit var viewModel: MoreVM
    /**
     * Created when the fragment is constructed, so repository already exists by the time
     * onCreateView passes it to MoreVMFactory.
     */
    var retrofitService = RetrofitService.getInstance()
    private val repository = AuthRepository(retrofitService)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentMoreBinding.inflate(inflater ,container , false)
        // Calling the factory's create directly gives a fresh MoreVM each time the view is built;
        // it is not held in a ViewModelStore, so its state does not outlive the view.
        viewModel = MoreVMFactory(repository).create(
            MoreVM::class.java)
        // The title view lives in the host activity's layout; the safe calls mean no title is set
        // if the activity or view is missing.
        val titleTextView =activity?.findViewById<TextView>(R.id.toolbar_title)

        titleTextView?.text = requireContext().resources.getString(R.string.more)

        mAdapter= SideMenuRecyclerAdapter(requireContext(),this)
        binding.sectionsRecycle.layoutManager= LinearLayoutManager(requireContext())
        binding.sectionsRecycle.adapter=mAdapter

        // Only a logged-in user gets the header block with name and phone; otherwise loginRel is
        // removed from layout with GONE rather than just hidden.
        if (SharedPrefManger.getInstance(requireContext())!!.isLoggedIn) {
            binding.loginRel.visibility=View.VISIBLE
            binding.name.setText(SharedPrefManger.getInstance(requireContext())!!.user.name)
            binding.phone.setText(SharedPrefManger.getInstance(requireContext())!!.user.phone)
        }else{
            binding.loginRel.visibility=View.GONE
        }

        return binding.root    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            MoreFragment().apply {
                arguments = Bundle().apply {
                }
            }
    }

    /**
     * Positions 0–2 and 4–6 and 9 swap fragments, 7 opens the language popup and 8 logs out or
     * opens login; position 3 and any other value reach else and do nothing. Each cast to
     * MainActivity throws if the host activity is some other class.
     */
    override fun selectItem(position: Int) {
        when (position){
            0 -> {

                (requireActivity() as MainActivity?)!!.setCurrentFragment(HomeFragment())
            }
            1 -> {
                (requireActivity() as MainActivity?)!!.setCurrentFragment(HyperMarkets())
            }
            2 -> {
                (requireActivity() as MainActivity?)!!.setCurrentFragment(Notifications())
            }
            4 -> {
                (requireActivity() as MainActivity?)!!.setCurrentFragment(Contact())
            }
            5 -> {
                (requireActivity() as MainActivity?)!!.setCurrentFragment(About())

            }
            6 -> {
                (requireActivity() as MainActivity?)!!.setCurrentFragment(Privacy())
            }
            // The popup is inflated with no parent, so its root layout params are not applied, and
            // it covers the whole window at MATCH_PARENT in both directions.
            7 -> {
                val inflater = LayoutInflater.from(context)
                val view = inflater.inflate(R.layout.language_popup, null)
                popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

                val english = view.findViewById<Button>(R.id.english)
                val arabic = view.findViewById<Button>(R.id.arabic)


                // The choice is saved first so the restarted activity can read it, then the
                // resources configuration is updated, and MainActivity is relaunched with NEW_TASK
                // plus CLEAR_TASK so the old back stack is dropped before this activity finishes.
                english.setOnClickListener {
                    SharedPrefManger.getInstance(requireContext())?.lang = "en"
                    val locale = Locale("en")
                    val resources = resources
                    val dm = resources.getDisplayMetrics()
                    val conf = resources.getConfiguration()
                    conf.locale = locale
                    resources.updateConfiguration(conf, dm)
                    val intent =
                        Intent(context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                    requireActivity().finish()
                    conf.setLayoutDirection(Locale("en"))
                    popupWindow.dismiss()
                }

                // Same sequence as the English button, storing and applying "ar" instead.
                arabic.setOnClickListener {
                    SharedPrefManger.getInstance(requireContext())?.lang = "ar"
                    val locale = Locale("ar")
                    val resources = resources
                    val dm = resources.getDisplayMetrics()
                    val conf = resources.getConfiguration()
                    conf.locale = locale
                    resources.updateConfiguration(conf, dm)
                    val intent =
                        Intent(context, MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                    requireActivity().finish()
                    conf.setLayoutDirection(Locale("ar"))
                    popupWindow.dismiss()
                }

                // Set up the popup window
                popupWindow.animationStyle = R.style.popup_window_animation_phone
                // Focusable lets the popup take touch and key input, including back, while it is
                // shown.
                popupWindow.isFocusable = true

                // Show the popup window
                popupWindow.showAtLocation(this.view, Gravity.CENTER, 0, 0)
            }
            8 -> {
                // The token is read inside the argument list, so the logout request carries it as
                // stored before the local logout() call on the next line runs.
                if (SharedPrefManger.getInstance(requireContext())!!.isLoggedIn) {
                    viewModel.logout(SharedPrefManger.getInstance(requireContext())!!.lang,"Bearer "+SharedPrefManger.getInstance(requireContext())!!.user.token)
                    SharedPrefManger.getInstance(requireContext())!!.logout()

                    // The activity is restarted below, so the toast for the server reply is shown
                    // through the application context by an observer tied to no lifecycle.
                    val appContext = requireContext().applicationContext
                    // observeForever is not bound to any lifecycle, so the toast can still fire
                    // after the activity is restarted; null values are skipped.
                    viewModel.logoutModel.observeForever(Observer {model->
                        if(model!=null){
                            Toast.makeText(appContext, model.msg, Toast.LENGTH_SHORT).show()

                        }
                    })
                    // MainActivity is started in a fresh task with CLEAR_TASK, replacing the
                    // existing stack with one in the logged-out state.
                    val intent =
                        Intent(requireContext(), MainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    requireActivity().startActivity(intent)
                }else{
                    // For a guest, LoginActivity opens on top of the current stack, with "type"
                    // set to "login" as an extra.
                    val intent = Intent(context, LoginActivity::class.java)
                    intent.putExtra("type", "login");
                    startActivity(intent)
                }

            }
            // Position 9 shows the referral screen inside MainActivity.
            9 -> {
                (requireActivity() as MainActivity?)!!.setCurrentFragment(Refeeral())
            }
            else ->{

            }
        }
    }

}
