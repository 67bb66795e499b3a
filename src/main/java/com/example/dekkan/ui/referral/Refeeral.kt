/*
 * Shows the signed-in user's referral id and lets them share it, or offers a login button to
 * guests. The screen's state comes from SharedPrefManger: the stored user supplies the id, and the
 * login flag picks which of the two views is visible. The share button builds a Firebase Dynamic
 * Link locally, asks the service to shorten it, and only in the success callback hands the short
 * link plus the id to a plain-text ACTION_SEND intent.
 */
package com.example.dekkan.ui.referral

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentRefeeralBinding
import com.example.dekkan.LoginActivity
import com.example.dekkan.SharedPrefManger
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ktx.androidParameters
import com.google.firebase.dynamiclinks.ktx.dynamicLink
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.dynamiclinks.ktx.iosParameters
import com.google.firebase.ktx.Firebase

class Refeeral : Fragment() {
    lateinit var binding:FragmentRefeeralBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentRefeeralBinding.inflate(inflater, container, false)
        // The double-bang throws if there is no manager, no stored user or no id, and this line
        // runs before the login check below.
        binding.txt1.setText(SharedPrefManger.getInstance(requireContext())?.user?.idNumber!!)
        // Comparing with true treats a null manager the same as a logged-out user.
        if (SharedPrefManger.getInstance(requireContext())?.isLoggedIn == true) {
            binding.rel.visibility = View.VISIBLE
            binding.login.visibility = View.GONE
        } else {
            binding.rel.visibility = View.GONE
            binding.login.visibility = View.VISIBLE
        }
        binding.login.setOnClickListener {
            val i = Intent(context, LoginActivity::class.java)
            i.putExtra("type", "login")
            startActivity(i)
        }
        binding.share.setOnClickListener {
            // The long link is assembled on the device without a network call; the Android and iOS
            // blocks tell the link service which app should open it on each platform.
            val dynamicLink = Firebase.dynamicLinks.dynamicLink {
                link = Uri.parse("https://shop.example")
                domainUriPrefix = "https://links.example"
                // Open links with this app on Android
                androidParameters("com.example.app") {
                    minimumVersion = 1
                }
                iosParameters("example.app") {
                    appStoreId = "YOUR_APP_STORE_ID"

                }
            }

            // Shorten the link, then share it together with the user's referral id
            FirebaseDynamicLinks.getInstance().createDynamicLink()
                .setLongLink(dynamicLink.uri)
                .buildShortDynamicLink()
                .addOnSuccessListener { result ->
                    val shortLink="${result.shortLink}"
                    // The preview link and warnings are only logged and play no part in what gets
                    // shared.
                    val previewLink= result.previewLink
                    var warnings=result.warnings
                    Log.d("w",warnings.toString())
                    Log.d("s",shortLink)
                    Log.d("f",previewLink.toString())
                    // This runs asynchronously, so nothing is shared once the fragment has been
                    // detached by the time shortening finishes.
                    if (!isAdded) return@addOnSuccessListener
                    val sendIntent: Intent = Intent()
                    sendIntent.setAction(Intent.ACTION_SEND)
                    // The shared text is the short link, a newline, the localized label, " : " and
                    // the id, so id 12345 gives "<short link>\n<label> : 12345".
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shortLink+"\n"+requireContext().getString(R.string.lottry)+" : "+
                            SharedPrefManger.getInstance(requireContext())?.user?.idNumber!!)
                    sendIntent.setType("text/plain")
                    // The intent is started directly without a chooser, so a device with no
                    // text/plain handler gets ActivityNotFoundException here.
                    startActivity(sendIntent)
                }
                .addOnFailureListener {
                    // A failed shortening is only logged; the user gets no feedback and nothing is
                    // shared.
                    Log.d("m", it.message.toString())
                }
        }
        return binding.root
    }



    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            Refeeral().apply {
                // The arguments bundle stays empty, and onCreate reads nothing from it.
                arguments = Bundle().apply {

                }
            }
    }
}
