/*
 * Lets the user set a new password for a phone number that was passed in as a fragment argument.
 * When both fields pass validateInputs, a click builds a JSON body with the phone, password and
 * confirmation and calls the view model with the saved language. The view model's
 * updatePasswordModel LiveData then carries the server's answer back. On success the screen shows
 * a toast and opens LoginActivity, and on failure it passes the message to the hosting
 * LoginActivity.
 */
package com.example.dekkan.ui.restorepassword.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentForgetPassword2Binding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.restorepassword.viewmodel.RestorePasswordVM
import com.example.dekkan.ui.restorepassword.viewmodel.RestorePasswordVMFactory
import com.google.gson.JsonObject

class RestorePassword : Fragment() {
    lateinit var binding:FragmentForgetPassword2Binding
    lateinit var phone: String
    private lateinit var viewModel: RestorePasswordVM
    var retrofitService: RetrofitService = RetrofitService.getInstance()
    private val repository: AuthRepository = AuthRepository(retrofitService)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The fragment must be made through newInstance: a missing "phone" key makes this
            // throw, and null arguments leave phone uninitialized until the first valid click
            // reads it.
            phone = it.getString("phone")!!
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentForgetPassword2Binding.inflate(inflater, container, false)
        // The view model comes straight from the factory rather than ViewModelProvider, so the
        // only reference to it is this field, which is set again each time the view is created.
        viewModel = RestorePasswordVMFactory(repository).create(RestorePasswordVM::class.java)
        // The title is set only if the host activity has a toolbar_title view; otherwise the safe
        // calls do nothing.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = requireContext().resources.getString(R.string.restorepassword)
        binding.login.setOnClickListener {
            if (validateInputs()){
                val body = JsonObject()
                body.addProperty("phone", phone)
                body.addProperty("password", binding.password.text.toString())
                body.addProperty("password_confirmation", binding.confirmpassword.text.toString())
                val lang = SharedPrefManger.getInstance(requireContext())!!.lang
                // Clearing the value matters because LiveData hands its latest value to any new
                // observer, so without this the new observer would at once replay the previous
                // click's response.
                viewModel.updatePasswordModel.removeObservers(viewLifecycleOwner)
                viewModel.updatePasswordModel.value = null
                viewModel.updatePassword(lang, body)
                // The view is the lifecycle owner, and each valid click replaces this screen's
                // earlier observer.
                viewModel.updatePasswordModel.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                    it?.let {
                        if (it.mSuccess) {
                            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
                            val i = Intent(context, LoginActivity::class.java)
                            i.putExtra("type", "login")
                            startActivity(i)

                        } else {
                            (requireActivity() as LoginActivity).showMessage(it.msg)

                        }
                    }
                })
            }
        }
        return binding.root
    }

    companion object {

        @JvmStatic
        fun newInstance(phone: String) =
            RestorePassword().apply {
                arguments = Bundle().apply {
                    putString("phone", phone)
                }
            }
    }
    /**
     * Sets or clears an error on each field and returns true only when both pass. Password passes
     * on any non-null text, including empty, while confirmation must also be non-empty. The two
     * values are not compared here.
     */
    fun validateInputs():Boolean{
        if (binding.password.text != null){
            binding.password.error = null
        }else{
            binding.password.error = requireContext().resources.getString(R.string.validpasword)
            // Returning early leaves any earlier error on the confirmation field as it was.
            return  false
        }
        return if (binding.confirmpassword.text != null && binding.confirmpassword.text!!.isNotEmpty()){
            binding.confirmpassword.error = null
            true
        }else{
            binding.confirmpassword.error = requireContext().resources.getString(R.string.validconfirmpassword)
            false
        }
    }
}
