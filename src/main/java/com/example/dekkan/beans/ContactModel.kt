/*
 * Holds contact, social, legal-text and app-release settings that Gson maps from the JSON keys
 * named in each annotation. Every field is a nullable string that defaults to null, so a missing
 * key leaves null rather than failing.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class ContactModel {
    @SerializedName("address")
    var address: String? = null
    @SerializedName("phone")
    var phone: String? = null
    @SerializedName("email")
    var email: String? = null
    @SerializedName("technical_support")
    var technicalSupport: String? = null
    @SerializedName("facebook")
    var facebook: String? = null
    @SerializedName("twitter")
    var twitter: String? = null
    @SerializedName("instagram")
    var instagram: String? = null
    @SerializedName("snapchat")
    var snapchat: String? = null
    @SerializedName("whatsapp")
    var whatsapp: String? = null
    @SerializedName("website")
    var website: String? = null
    /**
     * The terms, privacy and about texts come in Arabic and English pairs, each under its own key.
     */
    @SerializedName("terms_ar")
    var termsAr: String? = null
    @SerializedName("terms_en")
    var termsEn: String? = null
    @SerializedName("privacy_ar")
    var privacyAr: String? = null
    @SerializedName("privacy_en")
    var privacyEn: String? = null
    @SerializedName("about_ar")
    var aboutAr: String? = null
    @SerializedName("about_en")
    var aboutEn: String? = null
    @SerializedName("android_link")
    var androidLink: String? = null
    /**
     * Version values stay strings as sent, so comparing them with an installed version needs
     * parsing first.
     */
    @SerializedName("android_version")
    var androidVersion: String? = null
    @SerializedName("ios_link")
    var iosLink: String? = null
    @SerializedName("ios_version")
    var iosVersion: String? = null
    @SerializedName("copyright_name")
    var copyrightName: String? = null
    @SerializedName("copyright_link")
    var copyrightLink: String? = null
    @SerializedName("logo")
    var logo: String? = null
}
