/*
 * Login screen that checks the phone and password fields, then sends LoginVM a User built from
 * them plus the stored token and device id. It watches loginModel: on success it saves the
 * returned user with its token and replaces the whole task with MainActivity, and otherwise it
 * shows a toast. Links switch to Register or ForgetPassword through
 * LoginActivity.setCurrentFragment, so the host must be a LoginActivity or the cast throws. Each
 * onCreateView builds a fresh LoginVM straight from the factory, held only in this fragment's
 * field.
 */
package com.example.dekkan.ui.login.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentLoginBinding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.Register.view.Register
import com.example.dekkan.ui.forgetpassword.view.ForgetPassword
import com.example.dekkan.ui.login.viewmodel.LoginVM
import com.example.dekkan.ui.login.viewmodel.LoginVMFactory
import com.example.dekkan.ui.main.view.MainActivity

/**
 * A simple [Fragment] subclass.
 * Use the [Login.newInstance] factory method to
 * create an instance of this fragment.
 */
class Login : Fragment() {
    lateinit var binding: FragmentLoginBinding
    private lateinit var viewModel: LoginVM

    var retrofitService: RetrofitService = RetrofitService.getInstance()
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
        binding = FragmentLoginBinding.inflate(inflater, container, false)
        // The ?. calls leave the title unchanged when there is no activity or no toolbar_title
        // view.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text =
            requireContext().resources.getString(R.string.login)
        binding.txt1.setOnClickListener() {
            (requireActivity() as LoginActivity).setCurrentFragment(Register())
        }

        viewModel = LoginVMFactory(repository).create(LoginVM::class.java)

        binding.forget.setOnClickListener() {
            (requireActivity() as LoginActivity).setCurrentFragment(ForgetPassword())
        }
        binding.login.setOnClickListener() {
            if (validateInputs()) {
                // Dropping earlier observers keeps repeated taps from stacking them, which would
                // handle one result several times.
                viewModel.loginModel.removeObservers(viewLifecycleOwner)
                // Clearing the old result stops a previous response from being delivered to the
                // new observer as if it answered this request.
                viewModel.loginModel.value = null
                viewModel.login(
                    Utli(requireContext()).lang,
                    User(
                        SharedPrefManger.getInstance(requireContext())!!.token,
                        binding.phoneLogin.text.toString(),
                        binding.passwordLogin.text.toString(),
                        SharedPrefManger.getInstance(requireContext())!!.deviceId,
                        "android"
                    )
                )
                // Observation is bound to the fragment view's lifecycle. The cleared null reaches
                // the new observer at once, inside observe, so only a later null is a failed login.
                var attached = false
                viewModel.loginModel.observe(viewLifecycleOwner, Observer {
                    if (it != null) {
                        if (it.mSuccess) {
                            // The token comes at payload level, so it is copied into the user
                            // before saving; the stored user would lack it otherwise.
                            it.mPayload.user.token = it.mPayload.token
                            SharedPrefManger.getInstance(requireContext())!!.userLogin(it.mPayload.user)
                            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_SHORT).show()
                            val intent = Intent(requireContext(), MainActivity::class.java)
                            // NEW_TASK with CLEAR_TASK drops the login task, so Back from
                            // MainActivity cannot return here.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                            startActivity(intent)
                            requireActivity().finish()
                        } else {
                            // The server answered but refused the login, so its own message is
                            // shown.
                            Toast.makeText(requireContext(), it.msg, Toast.LENGTH_LONG).show()

                        }
                    } else if (attached) {
                        Toast.makeText(
                            requireContext(),
                            resources.getText(R.string.loginerror),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                })
                attached = true
            }
        }
        return binding.root
    }

    /**
     * Checks run in order and stop at the first failure, so the password error only appears once
     * the phone is valid. The phone must be exactly 8 characters: "1234567" (7) or "123456789" (9)
     * both fail. A passing field has its error cleared.
     */
    fun validateInputs(): Boolean {
        if (binding.phoneLogin.text == null || binding.phoneLogin.text.length != 8) {
            binding.phoneLogin.error =
                requireContext().resources.getString(R.string.validphone)
            return false
        } else
            binding.phoneLogin.error = null
        // Length is never negative, so this only rejects an empty password.
        if (binding.passwordLogin.text == null || binding.passwordLogin.text.length <= 0) {
            binding.passwordLogin.error =
                requireContext().resources.getString(R.string.validpasword)
            return false
        } else
            binding.passwordLogin.error = null
        return true
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Login().apply {
                arguments = Bundle().apply {
                }
            }
    }
}
