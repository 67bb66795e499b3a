/*
 * Runs the phone-number check step for either sign-up or password restore, using a one-time code
 * sent over one of two channels. The WhatsApp path asks the view model to send the code and keeps
 * the code the server returns, so the typed code is compared on the device. The SMS path goes
 * through Firebase phone auth: onMyCodeSent stores the verification id, and the login button turns
 * that id plus the typed digits into a credential. Either path, once it succeeds, goes to password
 * restore when flag is 1 and otherwise to signup(). The signup() method registers the user through
 * the view model and opens the main screen.
 */
package com.example.dekkan.ui.PhoneVerification.view

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentPhoneVerificationBinding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.Utli
import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.PhoneVerification.viewmodel.VerificationVM
import com.example.dekkan.ui.main.view.MainActivity
import com.example.dekkan.ui.restorepassword.view.RestorePassword
import com.google.firebase.FirebaseException
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthProvider
import com.google.gson.JsonObject

import java.util.concurrent.TimeUnit

/**
 * Six single-character fields (digit1 to digit6) form the code. Text and key listeners move focus
 * between them, and the login button joins them together.
 */
class PhoneVerification : Fragment() {
    lateinit var binding: FragmentPhoneVerificationBinding
    private lateinit var mAuth: FirebaseAuth
    private lateinit var viewModel: VerificationVM
    /**
     * Holds the code the server returned for the WhatsApp channel. It stays empty until that reply
     * arrives, and the login check refuses to match while it is empty.
     */
    private var code = ""
    /**
     * A value of 1 sends a verified user to password restore; any other value leads to signup().
     * It is read from the arguments in onCreate.
     */
    private var flag = 0
    var retrofitService: RetrofitService = RetrofitService.getInstance()
    /**
     * Built when the fragment is constructed from the shared Retrofit service and handed to the
     * view model factory in onCreateView.
     */
    private val repository = AuthRepository(retrofitService)
    // 0 = code sent via WhatsApp, 1 = code sent via SMS (Firebase)
    private var channel = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getInt returns 0 when the key is absent, so the sign-up newInstance overload,
            // which sets no flag, always takes the signup() path.
            flag = it.getInt("flag")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentPhoneVerificationBinding.inflate(inflater, container, false)
        viewModel = VerificationVMFactory(repository).create(VerificationVM::class.java)

        // Sets the host activity's toolbar title only if that activity has a view with this id;
        // otherwise the safe calls skip it.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text =
            requireContext().resources.getString(R.string.verification)

        // Initialize Firebase Auth
        mAuth = FirebaseAuth.getInstance()
        binding.whatsapp.setOnClickListener {
            channel = 0
            binding.progressBar.visibility = View.VISIBLE
            val jsonObject = JsonObject()
            jsonObject.addProperty("phone", "+973" + arguments?.getString("phone"))
            // Dropping old observers and nulling the value first matters because LiveData replays
            // its current value to a new observer. Without this, repeated taps would stack
            // observers, and a stale reply could fill code at once; the null replay is ignored by
            // the check below.
            viewModel.verificationModel.removeObservers(viewLifecycleOwner)
            viewModel.verificationModel.value = null
            viewModel.sendOTP(Utli(requireContext()).lang, jsonObject)
            viewModel.verificationModel.observe(viewLifecycleOwner) {
                if (it != null) {
                    binding.progressBar.visibility = View.GONE
                    // The stored code is only read later, when the login button is pressed with
                    // channel 0.
                    code = it.code
                }

            }
        }
        binding.sms.setOnClickListener {
            channel = 1
            binding.progressBar.visibility = View.VISIBLE

            // Firebase either sends an SMS (onCodeSent) or verifies the number directly
            // (onVerificationCompleted), and the callbacks are tied to the activity passed here.
            // The number gets the same prefix as on the WhatsApp path.
            PhoneAuthProvider.getInstance().verifyPhoneNumber(// Phone number to verify
                "+973" + arguments?.getString("phone"),  // Timeout duration
                120,  // Unit of timeout
                TimeUnit.SECONDS,  // Activity (for callback binding)
                requireActivity(),  // OnVerificationStateChangedCallbacks
                object : PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
                    override fun onVerificationCompleted(phoneAuthCredential: PhoneAuthCredential) {
                        // Instant or automatic verification gives a full credential, so the user
                        // signs in without typing the digits.
                        signInWithPhoneAuthCredential(phoneAuthCredential)
                        binding.progressBar.visibility = View.GONE

                    }

                    override fun onVerificationFailed(e: FirebaseException) {
                        Toast.makeText(
                            requireContext(),
                            resources.getString(R.string.errortryagain),
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.d("error", e.message.toString())
                        binding.progressBar.visibility = View.GONE

                        if (e is Exception) {
                            Log.d("error", e.message.toString())
                        }
                    }

                    override fun onCodeSent(
                        verificationId: String,
                        token: PhoneAuthProvider.ForceResendingToken
                    ) {
                        super.onCodeSent(verificationId, token)
                        binding.progressBar.visibility = View.GONE

                        // Only the verification id is kept. The login button needs it later to
                        // build a credential with PhoneAuthProvider.getCredential.
                        onMyCodeSent(
                            verificationId,
                            token.toString()
                        )
                    }
                })
        }
        binding.digit1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // Once a digit is typed, focus moves on to the next field, so the code can be
                // entered without tapping each box. The watchers for digit2 to digit5 follow the
                // same pattern.
                if (binding.digit1.text.toString().length > 0) {
                    binding.digit1.clearFocus()
                    binding.digit2.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.digit2.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.digit2.text.toString().length > 0) {
                    binding.digit2.clearFocus()
                    binding.digit3.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.digit3.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.digit3.text.toString().length > 0) {
                    binding.digit3.clearFocus()
                    binding.digit4.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.digit4.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.digit4.text.toString().length > 0) {
                    binding.digit4.clearFocus()
                    binding.digit5.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.digit5.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.digit5.text.toString().length > 0) {
                    binding.digit5.clearFocus()
                    binding.digit6.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.digit6.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (binding.digit6.text.toString().length > 0) {

                }
            }

            override fun afterTextChanged(s: Editable) {}
        })
        binding.digit1.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL && binding.digit1.isFocused) {
                binding.digit1.setText("")
                binding.digit1.requestFocus()
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles the
            // key in its normal way.
            false
        })
        binding.digit2.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                // Backspace clears this field if it holds a digit; if it is already empty, focus
                // moves back one field. The listeners for digit3 to digit6 do the same with their
                // own neighbours.
                if (binding.digit2.text.toString() != "") {
                    binding.digit2.setText("")
                } else {
                    binding.digit1.requestFocus()
                }
            }
            false
        })
        binding.digit3.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_DEL) {
                    if (binding.digit3.text.toString() != "") {
                        binding.digit3.setText("")
                    } else {
                        binding.digit2.requestFocus()
                    }
                }
                return false
            }
        })
        binding.digit4.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.digit4.text.toString() != "") {
                    binding.digit4.setText("")
                } else {
                    binding.digit3.requestFocus()
                }
            }
            false
        })
        binding.digit5.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.digit5.text.toString() != "") {
                    binding.digit5.setText("")
                } else {
                    binding.digit4.requestFocus()
                }
            }
            false
        })
        binding.digit6.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_DEL) {
                if (binding.digit6.text.toString() != "") {
                    binding.digit6.setText("")
                } else {
                    binding.digit5.requestFocus()
                }
            }
            false
        })
        binding.login.setOnClickListener {
            val imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Hides the soft keyboard before checking the code, so any toast or next screen is not
            // covered.
            imm.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)

            // This local code shadows the field of the same name; the field is reached below as
            // this.code. For example, fields holding 1,2,3,4,5 and an empty sixth join to "12345",
            // length 5, which shows the alert_code toast.
            val code = binding.digit1.text.toString() + binding.digit2.text.toString() +
                    binding.digit3.text.toString() + binding.digit4.text.toString() +
                    binding.digit5.text.toString().trim() + binding.digit6.text.toString()

            if (code.length < 6 || code == "") {
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.alert_code),
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                // On the SMS channel, the code is checked by Firebase, not compared on the device.
                if (channel == 1) {
                    // If no code has been sent yet, verificationId is still uninitialised and
                    // reading it throws. The catch turns that into the error toast rather than a
                    // crash.
                    try {
                        val credential = PhoneAuthProvider.getCredential(
                            verificationId,
                            code
                        )
                        signInWithPhoneAuthCredential(credential)
                    } catch (e: java.lang.Exception) {

                        Toast.makeText(
                            requireContext(),
                            requireContext().resources.getString(R.string.errortryagain),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                } else {
                    // On the WhatsApp channel the typed code must equal the one the server
                    // returned, so tapping login before the reply arrives always shows the alert.
                    if (this.code.isNotEmpty() && code == this.code)
                        if (flag == 1)
                            (requireActivity() as LoginActivity).setCurrentFragment(
                                RestorePassword.newInstance(
                                    arguments?.getString("phone").toString()
                                )
                            )
                        else
                            signup()
                    else {
                        Toast.makeText(
                            requireContext(),
                            requireContext().resources.getString(R.string.alert_code),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
        // Opens a WhatsApp chat through an ACTION_VIEW intent.
        binding.txt3.setOnClickListener {
            val url = "https://wa.me/+97312345678"
            val i = Intent(Intent.ACTION_VIEW)

            i.data = Uri.parse(url)
            // Catching ActivityNotFoundException keeps the fragment running when no installed app
            // can open the link; nothing is shown to the user in that case.
            try {
                startActivity(i)
            } catch (e: ActivityNotFoundException) {

            }


        }

        return binding.root
    }

    /**
     * Set only by onMyCodeSent, which runs after Firebase reports that the SMS was sent.
     */
    private lateinit var verificationId: String


    fun onMyCodeSent(verificationId: String, token: String?) {
        this.verificationId = verificationId

    }

    /**
     * Used by both the automatic-verification callback and the login button. The credential must
     * not be null because of the non-null assertion, and success follows the same flag routing as
     * the WhatsApp path.
     */
    fun signInWithPhoneAuthCredential(phoneAuthCredential: PhoneAuthCredential?) {
        mAuth.signInWithCredential(phoneAuthCredential!!).addOnCompleteListener { task ->
            if (task.isSuccessful) {
                if (flag == 1)
                    (requireActivity() as LoginActivity).setCurrentFragment(
                        RestorePassword.newInstance(
                            arguments?.getString("phone").toString()
                        )
                    )
                else
                    signup()
            } else {
                Log.i("", "Failure")
                Toast.makeText(
                    requireContext(),
                    requireContext().resources.getString(R.string.errortryagain),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }
    }

    /**
     * Builds the User from the fragment arguments and the token and device id in SharedPrefManger.
     * The non-null assertions mean name, phone, email and password must all be in the arguments,
     * as the four-argument newInstance provides. The password is passed twice, in two separate
     * User fields.
     */
    fun signup() {
        // Same reset as on the WhatsApp path: old observers are dropped and the value is nulled,
        // so a replayed earlier reply cannot trigger navigation.
        viewModel.loginModel.removeObservers(viewLifecycleOwner)
        viewModel.loginModel.value = null
        viewModel.register(
            Utli(requireContext()).lang,
            User(
                SharedPrefManger.getInstance(requireContext())!!.token,
                arguments?.getString("name")!!,
                arguments?.getString("phone")!!,
                arguments?.getString("email")!!,
                arguments?.getString("password")!!,
                arguments?.getString("password")!!,
                "",
                SharedPrefManger.getInstance(requireContext())!!.deviceId,
                "android"
            )
        )
        viewModel.loginModel.observe(viewLifecycleOwner) {
            if (it != null) {
                if (it.mSuccess == true) {
                    // The token comes in the payload apart from the user object. It is copied onto
                    // the user before the user is saved, so the stored user carries the token.
                    it.mPayload.user.token = it.mPayload.token
                    SharedPrefManger.getInstance(requireContext())!!.userLogin(it.mPayload.user)
                    Toast.makeText(requireContext(), it.msg, Toast.LENGTH_LONG).show()
                    val intent = Intent(requireContext(), MainActivity::class.java)
                    // Together, NEW_TASK and CLEAR_TASK make MainActivity the only screen in the
                    // new task, so pressing back cannot return to the login flow. The finish()
                    // call then closes the current activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    startActivity(intent)
                    requireActivity().finish()

                } else {
                    Toast.makeText(requireContext(), it.msg, Toast.LENGTH_LONG).show()

                }


            }
        }
    }

    companion object {

        /**
         * Used for the flag-driven entry: passing flag 1 routes a verified user to RestorePassword
         * with the same phone. No name, email or password is stored here.
         */
        @JvmStatic
        fun newInstance(phone: String, flag: Int): PhoneVerification {
            val fragment = PhoneVerification()
            val bundle = Bundle()
            bundle.putString("phone", phone)
            bundle.putInt("flag", flag)
            fragment.arguments = bundle
            return fragment
        }
        /**
         * Used for the sign-up entry: it stores the fields signup() later reads and sets no flag,
         * so flag stays 0.
         */
        @JvmStatic
        fun newInstance(phone: String, name: String, password: String, email: String)
                = PhoneVerification().apply {
            arguments = Bundle().apply {
                putString("phone", phone)
                putString("name", name)
                putString("password", password)
                putString("email", email)
            }
        }
    }
}
