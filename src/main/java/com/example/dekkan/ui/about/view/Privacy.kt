/*
 * Shows the privacy text with the same layout and view model as the about screen. It sets the
 * toolbar title to the privacy string and requests the privacy text in the language from Utli. It
 * then observes the privacy LiveData rather than the about one and writes each value into
 * binding.txt.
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

class Privacy : Fragment() {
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
        binding = FragmentAboutBinding.inflate(inflater, container, false)
        // If there is no activity or no toolbar_title view, the nullable cast gives null and the
        // title assignment is skipped.
        var toolbarTitle = activity?.findViewById(R.id.toolbar_title) as TextView?
        toolbarTitle?.text = requireContext().resources.getString(R.string.privacy)
        viewModel = AboutVMFactory(repository).create(AboutVM::class.java)
        // The view model is made by the factory's create call, not through a ViewModelProvider, so
        // a fresh getPrivacy request is made on every view creation.
        viewModel.getPrivacy(Utli(requireContext()).lang)
        // The observer follows the fragment view's lifecycle. A failure arrives as null and
        // renders as empty text.
        viewModel.privacy.observe(viewLifecycleOwner, Observer {
            binding.txt.text = it
        })
        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Privacy().apply {
                arguments = Bundle().apply {

                }
            }
    }
}
