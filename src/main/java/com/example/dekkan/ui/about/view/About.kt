/*
 * Shows the about-us text in a fragment. It sets the activity's toolbar title and builds an
 * AboutVM over a SettingRepository that wraps RetrofitService.getInstance(). It then requests the
 * text in the language from Utli and copies each value of the about LiveData into binding.txt.
 */
package com.example.dekkan.ui.about.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentAboutBinding
import com.example.dekkan.Utli
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.network.SettingRepository
import com.example.dekkan.ui.about.viewmodel.AboutVM
import com.example.dekkan.ui.about.viewmodel.AboutVMFactory

class About : Fragment() {
    private lateinit var binding: FragmentAboutBinding
    private lateinit var viewModel: AboutVM
    private val retrofitService = RetrofitService.getInstance()
    private val repository = SettingRepository(retrofitService)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentAboutBinding.inflate(inflater,container,false)
        // Casting to the nullable TextView leaves the title untouched when the fragment has no
        // activity or the layout has no toolbar_title view.
        var toolbarTitle=activity?.findViewById(R.id.toolbar_title) as TextView?
        toolbarTitle?.text=requireContext().resources.getString(R.string.aboutus)
        // The view model comes from calling the factory's create directly, not from a
        // ViewModelProvider. getAbout runs again each time the view is created.
        viewModel = AboutVMFactory(repository).create(AboutVM::class.java)
        viewModel.getAbout(Utli(requireContext()).lang)
        // The observer is bound to the fragment view's lifecycle. A null value (failed request)
        // shows as empty text.
        viewModel.about.observe(viewLifecycleOwner, Observer {
            binding.txt.text=it
        })
        return binding.root
    }
    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            About().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
