/*
 * Shows a shop's contact screen: a map centred on the shop with a marker, a tap target that opens
 * its website, and one that places a phone call. The Shop arrives as a parcelable argument written
 * by newInstance and read in onCreate, so the fragment must be created that way before any code
 * reads shop. onCreateView creates and resumes the MapView and requests the map asynchronously.
 * onMapReady then moves the camera and adds the marker. Calling needs the CALL_PHONE permission,
 * which isPermissionGranted checks and requests.
 */
package com.example.dekkan.ui.shopcontact.view

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment

import com.velleren.dekkan.R
import com.velleren.dekkan.databinding.FragmentShopContactBinding
import com.example.dekkan.beans.Shop
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions

class ShopContact : Fragment(), OnMapReadyCallback {
    lateinit var binding: FragmentShopContactBinding
    lateinit var googleMap: GoogleMap
  lateinit var  shop: Shop

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When the fragment has no arguments, shop stays unset. The first click handler or
        // onMapReady call that reads it then throws UninitializedPropertyAccessException.
        arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // SDK is Tiramisu or higher
                shop = it.getParcelable("shop", Shop::class.java)!!
            } else {
                // SDK is lower than Tiramisu
                @Suppress("DEPRECATION") // We're opting into the deprecated function because we're conditionally calling them depending on the SDK version.
                shop=   it.getParcelable<Shop>("shop")!!

            }
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding= FragmentShopContactBinding.inflate(inflater, container, false)


        //////////////Map
        binding.mapView.onCreate(savedInstanceState)
        binding.mapView.onCreate(null)
        // The map is resumed as soon as the view is built, not in the fragment's onResume, so it
        // stays resumed until onDestroyView.
        binding.mapView.onResume()

        // onMapReady is called back later with the map. The googleMap field stays unset until
        // then.
        binding.mapView.getMapAsync ( this)

        binding.rel2.setOnClickListener {
            if (shop.website!=null){
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://${shop.website}"))
                requireContext().startActivity(intent)
            }


        }
        binding.rel1.setOnClickListener {
            if (shop.phone!=null) {
                // When the permission is missing, this only starts the request and returns. The
                // call is not placed, so the user must tap again after granting.
                if(isPermissionGranted()){
                    callAction(shop.phone!!)
                }

            }
        }


        return binding.root


    }

    // Pauses and releases the map that onCreateView created and resumed.
    override fun onDestroyView() {
        binding.mapView.onPause()
        binding.mapView.onDestroy()
        super.onDestroyView()
    }
    companion object {
        @JvmStatic
        fun newInstance(shop: Shop): ShopContact {
           var  fragment= ShopContact()
            var bundle= Bundle().apply {
                // Uses the same "shop" key that onCreate reads back.
                putParcelable("shop",shop)
            }
            fragment.arguments=bundle
             return fragment
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap=googleMap
        googleMap.mapType= GoogleMap.MAP_TYPE_NORMAL


        MapsInitializer.initialize(requireContext())

        // A null latitude or the exact string "0.0" counts as no location, which leaves the map
        // with no camera move and no marker.
        if (shop.latitude!= null&& shop.latitude !="0.0") {
            val latLng = LatLng(shop.latitude!!.toDouble(), shop.longitude!!.toDouble())
            // Zoom level 16 frames a close area around the shop.
            googleMap.animateCamera(
                CameraUpdateFactory.newLatLngZoom(latLng, 16f)
            )
            val markerOptions = MarkerOptions()
            markerOptions.position(latLng)
            // Removes any earlier markers before the new one is added.
            googleMap.clear()
            markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.marker))

            markerOptions.getPosition()
            googleMap.addMarker(markerOptions)
        }
    }
    fun isPermissionGranted(): Boolean {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED
            ) {
                Log.v("TAG", "Permission is granted")
                return true
            } else {
                Log.v("TAG", "Permission is revoked")
                // Request code 1 is the value that onRequestPermissionsResult checks for.
                requestPermissions(
                    arrayOf(android.Manifest.permission.CALL_PHONE), 1
                )
                return false
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("TAG", "Permission is granted")
            return true
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 1) {
            // An empty grantResults, which happens when the request is cancelled, counts as
            // denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "Permission granted", Toast.LENGTH_SHORT).show()
            } else {
                Toast.makeText(context, "Permission denied", Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun callAction(number: String) {
        // ACTION_CALL places the call at once instead of opening the dialer, which is why it needs
        // CALL_PHONE. startActivity throws SecurityException if that permission is missing.
        val callIntent = Intent(
            Intent.ACTION_CALL,
            Uri.parse("tel:" + number))
        startActivity(callIntent)
    }
}
