/*
 * Shows the sign-up form, checks its fields locally, then asks the server through RegisterVM
 * whether the phone number already exists. A click on the login button runs validateInputs, and
 * only if every field passes is the phone sent as JSON to checkNumber, with the language saved in
 * SharedPrefManger. The answer arrives on checkNumberModel. A number not yet registered moves the
 * host LoginActivity to PhoneVerification, carrying the phone, name, password and email; a known
 * number shows a message. The fragment builds its own RetrofitService and AuthRepository.
 */
package com.example.dekkan.ui.Register.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentRegisterBinding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.PhoneVerification.view.PhoneVerification
import com.example.dekkan.ui.Register.viewmodel.RegisterVM
import com.example.dekkan.ui.Register.viewmodel.RegisterVMFactory
import com.google.gson.JsonObject

class Register : Fragment() {

    lateinit var binding: FragmentRegisterBinding
    private lateinit var viewModel: RegisterVM
    var retrofitService: RetrofitService = RetrofitService.getInstance()
    private var repository = AuthRepository(retrofitService)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentRegisterBinding.inflate(inflater,container,false)
        viewModel = RegisterVMFactory(repository).create(RegisterVM::class.java)
        // THIS IS FOR CHANGING TILTE OF THE FRAGMENT
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = requireContext().resources.getString(R.string.signup)

        binding.login.setOnClickListener {
            if (validateInputs()){
                val jsonObj = JsonObject();
                jsonObj.addProperty("phone", binding.phone.text.toString())
                // Dropping earlier observers and clearing the value stops a repeat click from
                // receiving the previous answer at once, since LiveData hands its current value to
                // every new observer.
                viewModel.checkNumberModel.removeObservers(viewLifecycleOwner)
                viewModel.checkNumberModel.value = null
                viewModel.checkNumber(SharedPrefManger.getInstance(requireContext())!!.lang,jsonObj)
                viewModel.checkNumberModel.observe(viewLifecycleOwner) {
                    // Null, including the value cleared above, is ignored.
                    if (it != null) {
                        // An exist value of 0 means the number is free and goes to
                        // PhoneVerification; any other value, such as 1, shows the registedbefore
                        // message.
                        if (it.mPayload.exist == 0){
                            (requireActivity() as LoginActivity).setCurrentFragment(PhoneVerification.newInstance(binding.phone.text.toString(), binding.name.text.toString(), binding.password.text.toString(), binding.email.text.toString()))
                        }else{
                            (requireActivity() as LoginActivity).showMessage(requireContext().resources.getString(R.string.registedbefore))
                        }
                    }
                }

            }
        }

        return binding.root

    }


    /**
     * Checks the fields in order and stops at the first failure, putting the error on that field
     * and clearing errors on the fields that passed; returns true only if all four pass.
     */
    fun validateInputs() : Boolean {

        // Phone must be exactly 8 characters: '12345678' passes and '1234567' fails, and null text
        // also fails because null is not equal to 8.
        if (binding.phone.text?.length != 8){
            binding.phone.error = requireContext().resources.getString(R.string.validphone)
            return false
        }else{
            binding.phone.error = null
        }

        if ((binding.name.text?.length ?: 0) <= 0){
            binding.name.error = requireContext().resources.getString(R.string.validname)
            return false
        }else{
            binding.name.error = null
        }

        if ((binding.password.text?.length ?: 0) <= 0){
            binding.password.error = requireContext().resources.getString(R.string.validpasword)
            return false
        }else{
            binding.password.error = null
        }


        // Fails on an empty confirmation or any mismatch, for example 'abc' against 'abd'.
        if ( (binding.confirmpassword.text?.length ?: 0) <= 0 || binding.password.text.toString() !=  binding.confirmpassword.text.toString()  ){
            binding.confirmpassword.error = requireContext().resources.getString(R.string.confirmpassword)
            return false
        }else{
            binding.confirmpassword.error = null
        }


        return true

    }

    companion object {
        /**
         * @return A new instance of fragment Register.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Register().apply {
                arguments = Bundle().apply {

                }
            }
    }

}
