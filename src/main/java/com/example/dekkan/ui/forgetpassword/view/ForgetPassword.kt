/*
 * A fragment that asks for a phone number, asks the server whether that number is registered, and
 * then either opens phone verification or shows a message. Its view model comes straight from the
 * factory, using an AuthRepository over the RetrofitService instance, so a new one is made each
 * time onCreateView runs. On a click the input is validated and the old LiveData observers and
 * value are cleared before the request starts. A fresh observer then handles the reply. The host
 * activity must be a LoginActivity, because both outcomes cast to it.
 */
package com.example.dekkan.ui.forgetpassword.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentForgetPasswordBinding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.PhoneVerification.view.PhoneVerification
import com.example.dekkan.ui.forgetpassword.viewmodel.ForgetPasswordVM
import com.example.dekkan.ui.forgetpassword.viewmodel.ForgetPasswordVMFactory
import com.google.gson.JsonObject

class ForgetPassword : Fragment() {
    lateinit var binding: FragmentForgetPasswordBinding
    private lateinit var viewModel: ForgetPasswordVM
    var retrofitService: RetrofitService = RetrofitService.getInstance()
    private val repository = AuthRepository(retrofitService)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment

        binding = FragmentForgetPasswordBinding.inflate(inflater , container , false)
        // Calling create directly, rather than going through a ViewModelProvider, gives this view
        // its own view model instance.
        viewModel =
            ForgetPasswordVMFactory(repository).create(ForgetPasswordVM::class.java)
        // The safe calls leave the title unchanged when the fragment has no activity or the
        // activity has no toolbar_title view.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = requireContext().resources.getString(R.string.forgrtpassword_)
        binding.login.setOnClickListener {
            if (validateInputs()) {
                val json = JsonObject()
                // The request body is a JSON object with one "phone" field holding the raw text of
                // the field.
                json.addProperty("phone",binding.phone.text.toString())
                // Removing the earlier observers stops observers from piling up, one per click,
                // and reacting several times to a single reply.
                viewModel.checkNumberModel.removeObservers(viewLifecycleOwner)
                // LiveData replays its last value to a new observer, so without this reset the
                // previous reply would trigger navigation or the message at once.
                viewModel.checkNumberModel.value = null
                viewModel.checkNumber(
                    SharedPrefManger.getInstance(requireContext())!!.lang, json
                )
                viewModel.checkNumberModel.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                    // A null value, from the reset above or from a failed request, is ignored, so
                    // a failure shows nothing.
                    it?.let {
                        // Only exist == 1 opens verification, passing the phone and mode 1, and
                        // any other value shows the not-registered message.
                        if (it.mPayload.exist==1){
                            (requireActivity() as LoginActivity).setCurrentFragment(PhoneVerification.newInstance(binding.phone.text.toString() , 1))

                        }else {

                            (requireActivity() as LoginActivity).showMessage(requireContext().resources.getString(R.string.notregistedbefore))

                        }
                    }
                })

            }

        }
        return binding.root
    }



    /**
     * Only the length is checked: "12345678" passes and clears the error, while "1234567" or an
     * empty field shows the validphone error and returns false.
     */
    fun validateInputs(): Boolean {
        if (binding?.phone?.text != null && binding?.phone?.text?.length == 8) {
            binding?.phone?.error = null
            return true
        }
        binding?.phone?.error = requireContext().resources.getString(R.string.validphone)
        return false
    }
    companion object {
        // The parameters are not stored; the fragment gets an empty argument bundle.
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ForgetPassword().apply {
                // An empty argument bundle is still attached, so arguments is non-null after
                // newInstance.
                arguments = Bundle().apply {
                }
            }
    }
}
