/*
 * Holds user account and device fields under Gson JSON keys. The class has no primary constructor,
 * and each of the four constructors fills a different subset of fields. Any lateinit field that
 * the chosen constructor leaves out throws UninitializedPropertyAccessException if it is read.
 */
package com.example.dekkan.beans

import com.google.gson.annotations.SerializedName

class User {

    @SerializedName("id")
    lateinit var id: String

    @SerializedName("name")
    lateinit var name: String

    /**
     * This is the only field with a default, an empty string, so it can be read even when a
     * constructor skips it.
     */
    @SerializedName("id_number")
    var idNumber: String = ""

    @SerializedName("phone")
    lateinit var phone: String

    @SerializedName("email")
    lateinit var email: String

    @SerializedName("token")
    lateinit var token: String

    @SerializedName("password_confirmation")
    lateinit var passwordconfirmation: String

    @SerializedName("password")
    lateinit var password: String

    @SerializedName("device_token")
    lateinit var device_token: String

    @SerializedName("device_key")
    lateinit var devicekey: String

    @SerializedName("device_type")
    lateinit var deviceType: String


    @SerializedName("image")
    lateinit var image: String




    @SerializedName("visitor")
    lateinit var visitor: String


    /**
     * Sets the device fields together with phone and password; name, email, token, id and the rest
     * stay unset.
     */
    constructor(
        devicetoken: String,
        phone: String,
        password: String,
        deviceKey: String,
        device_type: String
    ) {
        this.device_token = devicetoken
        this.phone = phone
        this.password = password
        this.devicekey = deviceKey
        this.deviceType = device_type

    }


    /**
     * Sets the device fields plus name, phone, email, image and both password fields; id, token
     * and visitor stay unset.
     */
    constructor(
        devicetoken: String,
        name: String,
        phone: String,
        email: String,
        password: String,
        password_confirmation: String,
        image: String,
        deviceKey: String,
        device_type: String
    ) {
        this.device_token = devicetoken
        this.name = name
        this.phone = phone
        this.email = email
        this.password = password
        this.passwordconfirmation = password_confirmation
        this.image = image
        this.devicekey = deviceKey
        this.deviceType = device_type
    }

    /**
     * Sets only the three device fields.
     */
    constructor(
        devicetoken:String,
        deviceKey:String,
        device_type: String,
    ) {
        this.device_token = devicetoken
        this.devicekey = deviceKey
        this.deviceType = device_type
    }

    /**
     * Takes token before id, so callers must pass them in that order; none of the device or
     * password fields are set.
     */
    constructor(
        token:String,
        id:String,
        name: String,
        id_number: String,
        phone: String,
        email: String,
        image: String
    ) {
        this.id = id
        this.token = token
        this.name = name
        this.phone = phone
        this.idNumber = id_number
        this.email = email
        this.image = image
    }
}
