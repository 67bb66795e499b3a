/*
 * Shows a contact-us screen. When the view is created, it asks ContactVM for contact details in
 * the language from Utli, then shows one row for each filled-in field once the observed contact
 * arrives. Each row's click handler builds an intent from the stored ContactModel. Facebook,
 * Instagram and Snapchat prefer their own app and fall back to a plain view intent. The contact
 * field is set only inside the observer, which also copies the Facebook link into FACEBOOK_URL for
 * getFacebookPageURL. Phone calls go through isPermissionGranted, which requests CALL_PHONE with
 * request code 1, the code onRequestPermissionsResult checks.
 */
package com.example.dekkan.ui.contact.view

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.velleren.dekkan.databinding.FragmentContactBinding
import com.velleren.dekkan.R
import com.example.dekkan.Utli
import com.example.dekkan.beans.ContactModel
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.network.SettingRepository
import com.example.dekkan.ui.contact.viewmodel.ContactVM
import com.example.dekkan.ui.contact.viewmodel.ContactVMFactory

class Contact : Fragment() {
    private lateinit var binding: FragmentContactBinding

    /**
     * Written only by the contact observer, and only when the Facebook value is neither null nor
     * "#"; getFacebookPageURL reads it.
     */
    var FACEBOOK_URL:String? = null
    private val retrofitService = RetrofitService.getInstance()
    private val repository = SettingRepository(retrofitService)
    private lateinit var viewModel: ContactVM
    /**
     * Assigned only inside the contact observer, so the click handlers below read whatever contact
     * was last delivered.
     */
    private lateinit var contact: ContactModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The block is empty, so the arguments bundle is never read.
        arguments?.let { }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentContactBinding.inflate(inflater, container, false)

        // Sets the host activity's toolbar title; if there is no activity or no such TextView, the
        // safe calls skip the assignment.
        activity?.findViewById<TextView>(R.id.toolbar_title)?.text = requireContext().resources.getString(R.string.contactus)

        // Calls the factory's create directly rather than going through a ViewModelProvider.
        viewModel = ContactVMFactory(repository).create(ContactVM::class.java)
        // Starts the load; the result reaches the screen only through the contact observer
        // registered next.
        viewModel.getContact(Utli(requireContext()).lang)

        viewModel.contact.observe(viewLifecycleOwner, Observer {
            // A failed load (null) shows no rows.
            if (it == null) return@Observer
            contact = it
            // Address and email rows are shown for any non-null value, while the other fields also
            // treat "#" as absent.
            if (it.address != null){
                binding.addressRel.visibility = View.VISIBLE
                binding.addressTxt.text = it.address
            }
            if (it.phone != null) {
                if (it.phone != "#") {
                    binding.phoneTxt.text = it.phone
                    binding.phoneRel.visibility = View.VISIBLE

                }
            }
            if (it.email != null) {
                binding.emailTxt.text = it.email
                binding.emailRel.visibility = View.VISIBLE

            }
            if (it.facebook != null) {
                if (it.facebook != "#") {
                    FACEBOOK_URL = it.facebook
                    binding.faceRel.visibility = View.VISIBLE

                }
            }
            // Twitter, Instagram and Snapchat rows get no text; their values are used only when
            // the row is clicked.
            if (it.twitter != null) {
                if (it.twitter != "#") {
                    binding.twitterRel.visibility = View.VISIBLE

                }
            }
            if (it.instagram != null) {
                if (it.instagram != "#") {
                    binding.instaRel.visibility = View.VISIBLE

                }
            }
            if (it.website != null) {
                if (it.website != "#") {
                    binding.webRel.visibility = View.VISIBLE
                    binding.webTxt.text = it.website

                }
            }
            if (it.snapchat != null) {
                if (it.snapchat != "#") {
                    binding.snapRel.visibility = View.VISIBLE

                }
            }
            if (it.whatsapp != null) {
                if (it.whatsapp != "#") {
                    binding.whatssRel.visibility = View.VISIBLE
                    binding.whatsTxt.text = it.whatsapp

                }
            }
        })



        binding.faceRel.setOnClickListener(View.OnClickListener {
            val facebookIntent = Intent(Intent.ACTION_VIEW)
            val facebookUrl = getFacebookPageURL()!!
            facebookIntent.data = Uri.parse(facebookUrl)
            startActivity(facebookIntent)
        })
        binding.twitterRel.setOnClickListener(View.OnClickListener {
            // Both branches open the same view intent on contact.twitter; the package lookup only
            // decides which statement builds it.
            var intent: Intent? = null
            try {
                // To check if Twitter app is installed or not
                requireActivity().packageManager.getPackageInfo("com.twitter.android", 0)
            } catch (e: Exception) {
                // No Twitter app, revert to browser
                val url: Uri = Uri.parse(contact.twitter)
                intent = Intent(Intent.ACTION_VIEW, url)
            }
            // With the Twitter app installed, the link is handed to it through a view intent
            requireActivity().startActivity(intent ?: Intent(Intent.ACTION_VIEW, Uri.parse(contact.twitter)))
        })
        binding.instaRel.setOnClickListener(View.OnClickListener {
            val uri: Uri = Uri.parse(contact.instagram)
            val instagramIntent = Intent(Intent.ACTION_VIEW, uri)
            // Binding the intent to the Instagram package makes startActivity throw
            // ActivityNotFoundException when that app is missing, which triggers the unbound
            // fallback.
            instagramIntent.setPackage("com.instagram.android")

            try {
                startActivity(instagramIntent)
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse(contact.instagram)
                    )
                )
            }
        })

        binding.phoneRel.setOnClickListener(View.OnClickListener {
            if(isPermissionGranted()){
                // If permission is missing, isPermissionGranted returns false after requesting it,
                // so this tap places no call and the user must tap again once it is granted.
                callAction(contact.phone!!)
            }
        })
        binding.webRel.setOnClickListener(View.OnClickListener {
            val browserIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://" + contact.website)
            )
            requireContext().startActivity(browserIntent)
        })
        binding.addressRel.setOnClickListener(View.OnClickListener {
            if (contact.address != null) {
                if (contact.address != "#") {
                    val browserIntent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://maps.google.co.in/maps?q=" + contact.address)
                    )
                    requireContext().startActivity(browserIntent)
                }
            }
        })
        binding.emailRel.setOnClickListener(View.OnClickListener {
            // SENDTO with a mailto URI limits the chooser to apps that handle email; the subject
            // extra is set to an empty string.
            val i = Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", contact.email, null))
            i.putExtra(Intent.EXTRA_SUBJECT, "")
            requireActivity().startActivity(Intent.createChooser(i, null))
        })

        binding.whatssRel.setOnClickListener(View.OnClickListener {
            val uri =
                "https://api.whatsapp.com/send?phone=" + contact.whatsapp
            val waIntent = Intent(Intent.ACTION_VIEW)
            waIntent.data = Uri.parse(uri)
            startActivity(waIntent)
        })
        binding.snapRel.setOnClickListener(View.OnClickListener {
            try {
                val appIntent = Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://snapchat.com/add/" + contact.snapchat)
                )
                appIntent.setPackage("com.snapchat.android")
                startActivity(appIntent)
            } catch (anfe: Exception) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://snapchat.com/add/" + contact.snapchat)
                    )
                )
            }
        })
        return binding.root
    }

    /**
     * open page is mobile, otherwise web url
     */
    fun getFacebookPageURL(): String? {
        // Copies the field into a local once, so both string templates below use the same value.
        val FACEBOOK_URL = this.FACEBOOK_URL
        val packageManager = requireContext().packageManager
        return try {
            val versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode
            // App builds at or above this versionCode get the facewebmodal form wrapping the page
            // link; lower builds get the profile form.
            if (versionCode >= 3002850) {
                "fb://facewebmodal/f?href=$FACEBOOK_URL"
            } else {
                // older versions of fb app
                "fb://profile/$FACEBOOK_URL"
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // A missing Facebook package makes the raw page URL the result, which may be null if
            // no Facebook value was delivered.
            FACEBOOK_URL
        }
    }

    fun isPermissionGranted(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23 on, CALL_PHONE must be granted at runtime; this check reports the
            // current grant without prompting.
            if (ActivityCompat.checkSelfPermission(requireContext(), Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Log.v("TAG", "Permission is granted")
                true
            } else {
                Log.v("TAG", "Permission is revoked")
                // Request code 1 must match the check in onRequestPermissionsResult; the result
                // arrives there asynchronously, after this method has already returned false.
                requestPermissions(
                    arrayOf(Manifest.permission.CALL_PHONE),
                    1
                )
                false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted")
            true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // An empty grantResults array, which the platform delivers when the request is
            // interrupted, is reported as denied.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission granted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun callAction(number: String) {
        // ACTION_CALL places the call directly instead of opening the dialer, which is why
        // CALL_PHONE is required; for example, 555 becomes tel:555.
        startActivity(Intent(Intent.ACTION_CALL, Uri.parse("tel:$number")))
    }

    companion object {
        /**
         * Creates a new instance of fragment Contact with an empty arguments bundle.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Contact().apply {
                // param1 and param2 are not stored in the bundle.
                arguments = Bundle().apply {

                }
            }
    }
}
