/*
 * Declares the shop backend's HTTP endpoints for Retrofit and builds one shared client for them.
 * Every path starts with a {lang} segment filled from the lang argument. Authenticated calls put
 * the token in an authorization header, except logout, which uses bearerToken. Most calls return a
 * cold RxJava3 Observable that runs its request on the subscribing thread when subscribed; getHome
 * and getAllProducts return a Call instead. getInstance builds the client lazily and caches the
 * generated implementation in the companion.
 */
package com.example.dekkan.network

import com.example.dekkan.beans.User
import com.example.dekkan.responses.AboutResponse
import com.example.dekkan.responses.AllProductsResponse
import com.example.dekkan.responses.BranchesResponse
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.CheckNumberResponse
import com.example.dekkan.responses.ContactResponse
import com.example.dekkan.responses.FavResponse
import com.example.dekkan.responses.HomeResponse
import com.example.dekkan.responses.HyperMarketsResponse
import com.example.dekkan.responses.LoginResponse
import com.example.dekkan.responses.NotificationsResponse
import com.example.dekkan.responses.OffersDetailsResponse
import com.example.dekkan.responses.ProductsResponse
import com.example.dekkan.responses.ShopCategoriesResponse
import com.example.dekkan.responses.ShopsResponse
import com.example.dekkan.responses.VerificationResponse
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * Retrofit generates the implementation at runtime from these annotations. The paths have no
 * leading slash, so they resolve beneath the base URL's path instead of replacing it.
 */
interface RetrofitService {
    //Auth..................
    @GET("{lang}/about?")
    fun getAbout(@Path("lang") lang: String): Observable<AboutResponse>

    @GET("{lang}/privacy?")
    fun getPrivacy(@Path("lang") lang: String): Observable<AboutResponse>

    @GET("{lang}/contact?")
    fun getContact(@Path("lang") lang: String): Observable<ContactResponse>

    /**
     * The Gson converter serializes the User bean as the JSON body; register, login and
     * loginVisitor all parse the reply as LoginResponse.
     */
    @POST("{lang}/register")
    fun register(@Path("lang") lang: String,
                 @Body user: User
    ): Observable<LoginResponse>

    @POST("{lang}/login")
    fun login(@Path("lang") lang: String,
              @Body user: User
    ): Observable<LoginResponse>

    @POST("{lang}/login-visitor?")
    fun loginVisitor(@Path("lang") lang: String,
                     @Body user: User
    ): Observable<LoginResponse>

    /**
     * Sends no body; the token travels in the bearerToken header, which getInstance also redacts
     * from the log.
     */
    @POST("{lang}/logout")
    fun logout(@Path("lang") lang: String,
               @Header("bearerToken") bearerToken:String
    ): Observable<CheckModel>

    @POST("{lang}/sendotp")
    fun sendOTP(@Path("lang") lang: String,
                @Body phone: JsonObject
    ): Observable<VerificationResponse>

    @POST("{lang}/check_number")
    fun checkNumber(@Path("lang") lang: String,
                   @Body phone: JsonObject
    ): Observable<CheckNumberResponse>

    /**
     * Sends no token header; the body is a free-form JsonObject whose fields the caller chooses.
     */
    @POST("{lang}/update-password?")
    fun updatePassword(@Path("lang") lang: String,
                    @Body body: JsonObject
    ): Observable<CheckModel>
    //..................................

    //Settings..................
    @GET("{lang}/notifications?")
    fun getNotifications(@Path("lang") lang: String,
                         @Header("authorization") auth:String
    ): Observable<NotificationsResponse>

    /**
     * Removal is a GET, with all and id always in the query; an empty string goes out as an empty
     * value such as id=.
     */
    @GET("{lang}/del-notify?")
    fun removeNotification(@Path("lang") lang: String,
                           @Header("authorization") auth:String,
                           @Query("all") all:String,
                           @Query("id") id:String
    ): Observable<CheckModel>
    //..................................


    //Home..................
    @GET("{lang}/home?")
    fun getHome(@Path("lang") lang: String,
                @Header("authorization") auth:String,
                @Query("page") page:Int?,
                @Query("shop_id") shop_id:String,
                @Query("type_id") type_id:String
    ): Call<HomeResponse>

    @GET("{lang}/offer-images?")
    fun getOfferDetails(@Path("lang") lang: String,
                        @Query("offer_id") offer_id:String
    ): Observable<OffersDetailsResponse>

    /**
     * product_id, type and offer_id are all non-null, so each one is always in the query, even
     * when empty.
     */
    @GET("{lang}/add-fav?")
    fun addFav(@Path("lang") lang: String,
               @Header("authorization") auth:String,
               @Query("product_id") product_id:String,
               @Query("type") type:String,
               @Query("offer_id") offer_id:String
    ): Observable<CheckModel>

    @GET("{lang}/followed-shops?")
    fun getHypermarkets(@Path("lang") lang: String,
                        @Header("authorization") auth:String
    ): Observable<HyperMarketsResponse>

    @GET("{lang}/get-shops?")
    fun getShops(@Path("lang") lang: String,
                 @Header("authorization") auth:String
    ): Observable<ShopsResponse>

    @GET("{lang}/get-fav?")
    fun getFav(@Path("lang") lang: String,
               @Header("authorization") auth:String
    ): Observable<FavResponse>

    @GET("{lang}/switch-shop-notify?")
    fun enableShopNotification(@Path("lang") lang: String,
                               @Header("authorization") auth:String,
                               @Query("all") all:String,
                               @Query("shop_id") shop_id:String
    ): Observable<CheckModel>

    @GET("{lang}/switch-category-notify?")
    fun enableCategoryNotification(@Path("lang") lang: String,
                                   @Header("authorization") auth:String,
                                   @Query("all") all:String,
                                   @Query("category_id") category_id:String
    ): Observable<CheckModel>

    /**
     * Keyed by shop_id without a token, while getCatgories below takes the token and no shop; both
     * parse to ShopCategoriesResponse.
     */
    @GET("{lang}/shop-categories?")
    fun getShopCatgories(@Path("lang") lang: String,
                         @Query("shop_id") shop_id:String
    ): Observable<ShopCategoriesResponse>

    @GET("{lang}/get-categories?")
    fun getCatgories(@Path("lang") lang: String,
                     @Header("authorization") auth:String
    ): Observable<ShopCategoriesResponse>

    @GET("{lang}/get-products?")
    fun getProducts(@Path("lang") lang: String,
                    @Header("authorization") auth:String,
                    @Query("subcategory_id") subcategory_id:String,
                    @Query("shop_id") shop_id:String
    ): Observable<ProductsResponse>

    /**
     * Paged product filter returning a Call. page is a non-null Int here, unlike in getHome, so it
     * is always sent, and every filter string is sent even when empty.
     */
    @GET("{lang}/filter-products?")
    fun getAllProducts(@Path("lang") lang: String,
                       @Header("authorization") auth:String,
                       @Query("page") page:Int,
                       @Query("name") name:String,
                       @Query("category_id") category_id:String,
                       @Query("subcategory_id") subcategory_id:String,
                       @Query("shop_id") shop_id:String
    ): Call<AllProductsResponse>

    /**
     * Same filter-products path as getAllProducts, but sends only id and returns an Observable
     * instead of a Call.
     */
    @GET("{lang}/filter-products?")
    fun getProductById(@Path("lang") lang: String,
                       @Header("authorization") auth:String,
                       @Query("id") id:String
    ): Observable<AllProductsResponse>

    @GET("{lang}/follow-shop?")
    fun followShop(@Path("lang") lang: String,
                   @Header("authorization") auth:String,
                   @Query("shop_id") shop_id:String
    ): Observable<CheckModel>

    @GET("{lang}/get-branches?")
    fun getBranches(@Path("lang") lang: String,
                         @Query("shop_id") shop_id:String
    ): Observable<BranchesResponse>

    /**
     * Holds the lazily built singleton and the logging interceptor it uses; both are public vars,
     * so other code can read or replace them.
     */
    companion object{
        var retrofitService:RetrofitService? = null
        // Created together with the companion, but its level and redacted headers are set only on
        // the first getInstance call, so until then it stays at the library default level, NONE.
        var loggingInterceptor: HttpLoggingInterceptor = HttpLoggingInterceptor()
        // Builds the service on the first call and returns the cached one after that; the !!
        // relies on the branch above having just assigned it.
        fun getInstance() : RetrofitService{
            if (retrofitService == null) {
                // HEADERS logs the request and response lines and the headers, never the bodies,
                // which carry passwords and one-time codes.
                loggingInterceptor.level = HttpLoggingInterceptor.Level.HEADERS
                // keep auth tokens out of the HTTP log
                loggingInterceptor.redactHeader("authorization")
                // bearerToken is the header logout uses, so both token header names in this
                // interface are masked.
                loggingInterceptor.redactHeader("bearerToken")
                val gson = GsonBuilder()
                    .setLenient()
                    .create()
                // Connect and write time out after 20 seconds and read after 30; a timeout reaches
                // the caller as an onError on the Observable or as the Call's failure.
                val okHttpClient = OkHttpClient.Builder()
                    .connectTimeout(20, TimeUnit.SECONDS)
                    .writeTimeout(20, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(loggingInterceptor).build()
                val retrofit = Retrofit.Builder()
                    // The system property shop.api.url points the app at another backend.
                    .baseUrl(System.getProperty("shop.api.url", "https://shop-api.example/api/"))
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                    .client(okHttpClient)
                    .build()
                // The returned proxy turns each annotated method call into a request; the RxJava3
                // adapter allows the Observable return types and the Gson factory parses the
                // response classes.
                retrofitService = retrofit.create(RetrofitService::class.java)
            }
            return retrofitService!!
        }
    }
}
