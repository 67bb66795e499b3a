/*
 * Hosts the app's fragment container and shows full-screen popups for offers, products and
 * messages. onCreate sets up the window and back arrow, reads a dynamic link or the launching
 * intent's extras to pick the starting fragments and maybe fetch a product or offer, stores the
 * FCM token, and signs the device in as a visitor when no user is saved. Fetches go through
 * MainVM, whose LiveData results are observed here and turned into popups by onOfferImageClicked
 * and onProductClicked. Offer and product popups are assigned to the shared popupWindow field, so
 * it refers to the one opened last. Back navigation asks for confirmation when one back-stack
 * entry remains.
 */
package com.example.dekkan.ui.main.view

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Paint
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.ActivityMainBinding
import com.velleren.dekkan.databinding.OfferpopupBinding
import com.velleren.dekkan.databinding.ProductpopupBinding
import com.example.dekkan.SharedPrefManger
import com.example.dekkan.SliderAdapterExample
import com.example.dekkan.Utli
import com.example.dekkan.beans.OffersModel
import com.example.dekkan.beans.Product
import com.example.dekkan.beans.User
import com.example.dekkan.network.AuthRepository
import com.example.dekkan.network.HomeRepository
import com.example.dekkan.network.RetrofitService
import com.example.dekkan.ui.home.view.HomeFragment
import com.example.dekkan.ui.main.viewmodel.MainVM
import com.example.dekkan.ui.main.viewmodel.MainVMFactory
import com.example.dekkan.ui.notifications.view.Notifications
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.dynamiclinks.ktx.dynamicLinks
import com.google.firebase.ktx.Firebase
import com.google.firebase.messaging.FirebaseMessaging
import com.smarteist.autoimageslider.IndicatorView.animation.type.IndicatorAnimationType
import com.smarteist.autoimageslider.SliderAnimations
import java.util.ArrayList

class MainActivity : AppCompatActivity() {
    /**
     * Back-stack entry count captured once in onCreate. The toolbar back arrow reads this stored
     * value, and nothing later updates it.
     */
    private var fragments: Int = 0
    lateinit var fragment: Fragment
    lateinit var binding: ActivityMainBinding
    private lateinit var viewModel: MainVM
    private lateinit var popupWindow: PopupWindow
    /**
     * One Retrofit service instance is shared by both repositories below.
     */
    var retrofitService = RetrofitService.getInstance()
    private val homeRepository = HomeRepository(retrofitService)
    private val repository = AuthRepository(retrofitService)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // API levels above KITKAT_WATCH, 21 and up, lay the content out behind the status bar.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        setContentView(R.layout.activity_main)
        // Locks the screen to portrait, so the popups below are only laid out in that orientation.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        binding = ActivityMainBinding.inflate(layoutInflater)
        viewModel = MainVMFactory(repository,homeRepository).create(
            MainVM::class.java)
        // Rotating 180 degrees on the Y axis mirrors the back arrow for English, so it points the
        // other way than in the Arabic layout.
        if (Utli(this).lang == "en")
        {
            val back: ImageView? = findViewById(R.id.back)
            if (back != null) {
                back.rotationY=180f
            }
        }
        fragments = supportFragmentManager.backStackEntryCount
        // With a single entry there is nothing to go back to inside the activity, so the arrow is
        // hidden but still takes up its space.
        if (fragments == 1) {
            findViewById<LinearLayout>(R.id.toolbar).findViewById<ImageView>(R.id.back).visibility =
                View.INVISIBLE
        }
        findViewById<LinearLayout>(R.id.toolbar).findViewById<ImageView>(R.id.back)
            .setOnClickListener {
                if (fragments == 1) {
                    finish()
                } else if (fragmentManager.backStackEntryCount > 1) {
                    fragmentManager.popBackStack()
                } else {
                    onBackPressed()
                }
            }
        Firebase.dynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                if (pendingDynamicLinkData != null) {
                    val data: Uri? = pendingDynamicLinkData.link
                    if (data?.getQueryParameter("productID") != null) {
                        getProductById(data?.getQueryParameter("productID").toString())
                    }
                    if (data?.getQueryParameter("offerID") != null) {
                        getOffersById(data?.getQueryParameter("offerID").toString(),0)
                    }

                } else {
                    Log.w("MainActivity", "getDynamicLink:onFailure")
                }
            }
            .addOnFailureListener() { e -> Log.w("MainActivity", "getDynamicLink:onFailure    "+e.message) }
        // Fragments are added before the token and visitor steps, so the container has content
        // while those requests run.
        setFragment()
        FirebaseApp.initializeApp(this)
        // getToken completes asynchronously, so the token is stored whenever the callback runs,
        // possibly after the visitor login below has already read the saved token.
        FirebaseMessaging.getInstance().getToken().addOnCompleteListener(
            OnCompleteListener { task: Task<String?> ->
                if (!task.isSuccessful) {
                    Log.w("MainActivity", "Fetching FCM registration token failed", task.exception)
                    return@OnCompleteListener
                }

                // Get new FCM registration token
                val token: String? = task.result
                SharedPrefManger.getInstance(this@MainActivity.applicationContext)!!.token = token!!
                SharedPrefManger.getInstance(this@MainActivity.applicationContext)!!
                        .isLoggedIn
            })
        // A visitor account is created only when no user is saved. The request uses the current
        // language, the saved token, the ANDROID_ID stored as deviceId, and the platform string
        // "android".
        if (!SharedPrefManger.getInstance(this)!!
                .isLoggedIn)
        {
            val android_id = Settings.Secure.getString(this.contentResolver, Settings.Secure.ANDROID_ID)
            SharedPrefManger.getInstance(this)?.deviceId = android_id
            var lang=Utli(this).lang
            var device_token=SharedPrefManger.getInstance(this)!!.token
            var device_id=SharedPrefManger.getInstance(this)!!.deviceId
            viewModel.loginVisitor(lang,User(device_token,device_id,"android"))
            // On success the returned token is copied into the user, and the name, email and phone
            // are set to empty strings before the user is saved through userLogin. A response
            // without a user leaves nothing stored.
            viewModel.loginVisitor.observe(this, Observer { response ->
                if (response?.user != null)
                {
                    response.user!!.token=response.token
                    response.user!!.name=""
                    response.user!!.email=""
                    response.user!!.phone=""
                    SharedPrefManger.getInstance(this)!!.userLogin(response.user!!)
                }
            })
        }
    }
    /**
     * Requests one offer's images in the current language. The observer opens the slider popup at
     * the given position only when the result list is non-empty.
     */
    fun getOffersById(id:String,position:Int) {
        viewModel.getOfferDetails(Utli(this).lang,id)
        viewModel.offerDetails.observe(this, Observer { response ->
            if (response != null && response.size>0)
            {
                onOfferImageClicked(response,position)
            }
        })
    }
    /**
     * Builds a full-screen slider over the offer images with a "p/size" counter, a play/pause
     * toggle and previous/next arrows. Arrow visibility follows the rule: hide arrow1 on page 1
     * and arrow2 on the last page.
     */
    fun onOfferImageClicked(images:ArrayList<OffersModel>,position: Int)
    {
        // p is the 1-based counter shown to the user, so position 0 with 5 images reads "1/5". It
        // is kept only in this closure, and each arrow reads it back from the slider's page.
        var p:Int=position+1
        var popupBinding =
            OfferpopupBinding.inflate(layoutInflater, binding.root, false)
        // Both sizes are MATCH_PARENT, so the popup covers the screen. Passing true makes it
        // focusable, so it receives touches and back presses first.
        popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupBinding.close.setOnClickListener(View.OnClickListener { popupWindow.dismiss() })
        popupBinding.num.text = p.toString()+"/"+images.size
        val adapter = SliderAdapterExample(this@MainActivity,images)
        popupBinding.imageSlider.setSliderAdapter(adapter)
        // The indicator animation is set again to SLIDE further down, and that later call is the
        // one that remains.
        popupBinding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.WORM) //set indicator animation
        popupBinding.imageSlider.setSliderTransformAnimation(SliderAnimations.SIMPLETRANSFORMATION)
        popupBinding.imageSlider.autoCycleDirection = View.LAYOUT_DIRECTION_LTR
        popupBinding.imageSlider.scrollTimeInSec = 4 // set scroll delay in seconds
        popupBinding.imageSlider.startAutoCycle()
        popupBinding.imageSlider.setIndicatorAnimation(IndicatorAnimationType.SLIDE)
        // With one image there is nothing to cycle through, so the play button is removed from the
        // layout.
        if (images.size>1)
        {
            popupBinding.play.visibility=View.VISIBLE
        }
        else{
            popupBinding.play.visibility=View.GONE
        }
        // Toggles auto-cycling and swaps the icon: while cycling it shows pause, and once stopped
        // it shows play.
        popupBinding.play.setOnClickListener {
            if (popupBinding.imageSlider.isAutoCycle) {
                popupBinding.imageSlider.stopAutoCycle()
                popupBinding.imageSlider.setAutoCycle(false)
                popupBinding.play.setImageDrawable(getDrawable(R.drawable.play))
            } else {
                popupBinding.imageSlider.startAutoCycle()
                popupBinding.imageSlider.setAutoCycle(true)
                popupBinding.play.setImageDrawable(getDrawable(R.drawable.pause))
            }
        }
        // Arabic reads right to left, so both arrows are mirrored to keep them pointing in the
        // reading direction.
        if (Utli(this).lang == "ar") {
            popupBinding.arrow1.rotationY = 180f
            popupBinding.arrow2.rotationY = 180f
        }
        if (p==1)
        {
            popupBinding.arrow1.visibility=View.INVISIBLE
        }
        else
        {
            popupBinding.arrow1.visibility=View.VISIBLE
        }
        // Example: 5 images opened at position 4 gives p=5, so arrow2 is hidden. At position 0,
        // p=1 hides arrow1 instead.
        if (images.size>0 &&p<images.size)
        {
            popupBinding.arrow2.visibility=View.VISIBLE
        }
        else
        {
            popupBinding.arrow2.visibility=View.INVISIBLE
        }
        popupBinding.arrow1.setOnClickListener {
            // arrow1 moves the slider back by one, and arrow2 moves it on. The counter is read back
            // from the slider, which may also have moved by itself, and arrow visibility follows it.
            popupBinding.imageSlider.slideToPreviousPosition()
            p=popupBinding.imageSlider.currentPagePosition+1
            popupBinding.num.text = p.toString()+"/"+images.size
            if (p==1)
            {
                popupBinding.arrow1.visibility=View.INVISIBLE
            }
            else
            {
                popupBinding.arrow1.visibility=View.VISIBLE
            }
            if (images.size>0 &&p<images.size)
            {
                popupBinding.arrow2.visibility=View.VISIBLE
            }
            else
            {
                popupBinding.arrow2.visibility=View.INVISIBLE
            }
        }
        popupBinding.arrow2.setOnClickListener {
            popupBinding.imageSlider.slideToNextPosition()
            p=popupBinding.imageSlider.currentPagePosition+1
            popupBinding.num.text = p.toString()+"/"+images.size
            if (p==1)
            {
                popupBinding.arrow1.visibility=View.INVISIBLE
            }
            else
            {
                popupBinding.arrow1.visibility=View.VISIBLE
            }
            if (images.size>0 &&p<images.size)
            {
                popupBinding.arrow2.visibility=View.VISIBLE
            }
            else
            {
                popupBinding.arrow2.visibility=View.INVISIBLE
            }
        }
        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }
    /**
     * Sends the saved user's token as a Bearer header. Only the first product in a non-empty data
     * list is shown.
     */
    fun getProductById(id:String) {
        var locale=Utli(this).lang
        var token= SharedPrefManger.getInstance(this)!!.user.token
        viewModel.getProductById(locale,"Bearer "+token,id)
        viewModel.product.observe(this, Observer { response ->
            if (response?.data != null && response.data!!.size>0)
            {
                onProductClicked(response.data!![0])
            }
        })
    }
    /**
     * Reuses the popup's arrows and counter, which are hidden and blanked here because a single
     * product is shown.
     */
    fun onProductClicked(product:Product)
    {
        var popupBinding =
            ProductpopupBinding.inflate(layoutInflater, binding.root, false)
        popupWindow = PopupWindow(popupBinding.root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        if (Utli(this).lang == "ar") {
            popupBinding.arrow1.rotationY = 180f
            popupBinding.arrow2.rotationY = 180f
        }
        popupBinding.close.setOnClickListener(View.OnClickListener { popupWindow.dismiss() })
        popupBinding.num.text = ""
        // Image paths from the product and its shop are appended to the images host. The logo
        // drawable is shown if loading fails.
        Glide.with(this)
            .load("https://images.example" + product.image)
            .apply(RequestOptions().error(resources.getDrawable(R.drawable.logo)))
            .into(popupBinding.image)
        Glide.with(this)
            .load("https://images.example" + product.shop.image)
            .apply(RequestOptions().error(resources.getDrawable(R.drawable.logo)))
            .into(popupBinding.shopImage)
        // A non-zero discount shows the badge (for example 20 reads "20 % off") and the old price
        // struck through. Otherwise the old price and badge are hidden, but timeleft is still
        // filled in below.
        if (product.discount != 0) {
            popupBinding.offerrel.visibility = View.VISIBLE
            popupBinding.offer.setText("${product.discount} % " + resources.getString(R.string.off))
            popupBinding.offerPrice.visibility = View.VISIBLE
            popupBinding.timeleft.visibility = View.VISIBLE
            popupBinding.offerPrice.setPaintFlags(popupBinding.offerPrice.getPaintFlags() or Paint.STRIKE_THRU_TEXT_FLAG)
            popupBinding.offerPrice.setText("${product.priceBefore} " + resources.getString(R.string.bhd))
        } else {
            popupBinding.offerPrice.visibility = View.INVISIBLE
            popupBinding.offer.visibility = View.INVISIBLE
        }
        popupBinding.price.setText("${product.priceAfter} " + resources.getString(R.string.bhd))
        popupBinding.timeleft.setText(product.remainingDays)
        // The favno drawable is the one shown while isFav is true.
        if (product.isFav)
        {
            popupBinding.fav.setImageDrawable(resources.getDrawable(R.drawable.favno))

        }
        else
        {
            popupBinding.fav.setImageDrawable(resources.getDrawable(R.drawable.fav))
        }
        // The click only flips isFav on this Product object and swaps the icon. No request is made
        // in this listener.
        popupBinding.fav.setOnClickListener{
            product.isFav = !product.isFav
            if (product.isFav)
            {
                popupBinding.fav.setImageDrawable(resources.getDrawable(R.drawable.favno))

            }
            else
            {
                popupBinding.fav.setImageDrawable(resources.getDrawable(R.drawable.fav))
            }
        }

        popupBinding.arrow1.visibility=View.INVISIBLE
        popupBinding.arrow2.visibility=View.INVISIBLE
        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }
    /**
     * Every call replaces the container's fragment and adds one back-stack entry, so calling it
     * twice leaves two entries.
     */
    fun setCurrentFragment(fragment: Fragment) {
        val fragmentManager: FragmentManager = supportFragmentManager
        fragmentManager.beginTransaction().replace(R.id.container, fragment)
            .addToBackStack(null).commit()
    }

    fun setFragment() {
        // Launched with a "type" extra, Home and Notifications are both pushed, so back goes from
        // Notifications to Home. Then "product" or "offer" with a "type_id" opens the matching
        // popup, at position 0 for an offer.
        if (intent.getStringExtra("type")!= null)
        {

            setCurrentFragment(HomeFragment())
            setCurrentFragment(Notifications())
            if (intent.getStringExtra("type")=="product")
            {
                if (intent.getStringExtra("type_id")!= null) {
                    getProductById(intent.getStringExtra("type_id").toString())
                }
            }
            else  if (intent.getStringExtra("type")=="offer")
            {
                if (intent.getStringExtra("type_id")!= null) {
                    getOffersById(intent.getStringExtra("type_id").toString(),0)
                }
            }
        }
        else
        {
            // A plain launch pushes only Home, leaving one entry, which makes onBackPressed ask
            // before closing.
            setCurrentFragment(HomeFragment())
        }
    }

    /**
     * Shows a one-off full-screen message. This popup is a local variable, so it does not replace
     * the shared popupWindow field. Tapping the outer layout or OK dismisses it.
     */
    fun showMessage(message:String) {
        val inflater = getSystemService(LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.message_popup, null)
        val popupWindow = PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true)
        popupView!!.findViewById<RelativeLayout>(R.id.out).setOnClickListener { popupWindow.dismiss() }
        val ok = popupView.findViewById<Button>(R.id.ok)
        val textView = popupView.findViewById<TextView>(com.hbb20.R.id.text)
        textView.text = message
        ok.setOnClickListener { popupWindow.dismiss() }
        popupWindow.showAtLocation(window.decorView, Gravity.CENTER, 0, 0)
    }
    override fun onBackPressed() {
        // At the last entry the user confirms before finish(). Choosing No only dismisses the
        // dialog. On LOLLIPOP and above the Material alert theme is used.
        if (supportFragmentManager.backStackEntryCount == 1) {
            val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                AlertDialog.Builder(this, android.R.style.Theme_Material_Dialog_Alert)
            else
                AlertDialog.Builder(this)
            builder.setTitle(resources.getString(R.string.closeapp))
                .setMessage(resources.getString(R.string.wantcloseapp))
                .setPositiveButton(
                    resources.getString(R.string.yes),
                    DialogInterface.OnClickListener { dialog, which -> finish() })
                .setNegativeButton(
                    resources.getString(R.string.no),
                    DialogInterface.OnClickListener { dialog, which -> })
                .show()
        } else if (fragmentManager.backStackEntryCount > 1) {

            fragmentManager.popBackStack()
        } else {
            super.onBackPressed()
        }
    }
}
