/*
 * Forwards shop, product, favourite and notification-setting calls to the injected RetrofitService
 * one to one, with arguments in the same order. Every method except getHome returns a cold
 * Observable. getHome returns a Retrofit Call, which the caller must execute or enqueue itself,
 * and only once. Arguments are not checked, so an empty id string still goes out as an empty query
 * value such as shop_id=.
 */
package com.example.dekkan.network

import com.example.dekkan.responses.AllProductsResponse
import com.example.dekkan.responses.BranchesResponse
import com.example.dekkan.responses.CheckModel
import com.example.dekkan.responses.FavResponse
import com.example.dekkan.responses.HomeResponse
import com.example.dekkan.responses.HyperMarketsResponse
import com.example.dekkan.responses.OffersDetailsResponse
import com.example.dekkan.responses.ProductsResponse
import com.example.dekkan.responses.ShopCategoriesResponse
import com.example.dekkan.responses.ShopsResponse
import io.reactivex.rxjava3.core.Observable
import retrofit2.Call

class HomeRepository(val retrofitService: RetrofitService) {
    /**
     * page is a non-null Int here, so it is always sent, although the service also accepts null,
     * which would leave it out of the query.
     */
    fun getHome(lang: String, token: String, page: Int, shop_id: String, type_id: String): Call<HomeResponse> {
        return retrofitService.getHome(lang, token, page, shop_id, type_id)
    }

    fun getOfferDetails(lang: String, offer_id: String): Observable<OffersDetailsResponse> {
        return retrofitService.getOfferDetails(lang, offer_id)
    }

    /**
     * All three ids go out as query parameters on a GET, with the token in the authorization
     * header.
     */
    fun addFav(lang: String, token: String, productId: String, type: String, offerId: String): Observable<CheckModel> {
        return retrofitService.addFav(lang, token, productId, type, offerId)
    }

    /**
     * Calls the followed-shops endpoint and parses the result as HyperMarketsResponse.
     */
    fun getHyperMarkets(lang: String, token: String): Observable<HyperMarketsResponse> {
        return retrofitService.getHypermarkets(lang, token)
    }

    fun getShops(lang: String, token: String): Observable<ShopsResponse> {
        return retrofitService.getShops(lang, token)
    }

    fun getFav(lang: String, token: String): Observable<FavResponse> {
        return retrofitService.getFav(lang, token)
    }

    /**
     * all and shop_id are both forwarded as strings and both always appear in the query.
     */
    fun enableShopNotification(lang: String, token: String, all: String, shop_id: String): Observable<CheckModel> {
        return retrofitService.enableShopNotification(lang, token, all, shop_id)
    }

    fun enableCategoryNotification(lang: String, token: String, all: String, category_id: String): Observable<CheckModel> {
        return retrofitService.enableCategoryNotification(lang, token, all, category_id)
    }

    /**
     * Sends no authorization header, unlike getCategories, and is keyed by shop_id instead.
     */
    fun getShopCategories(lang: String, shop_id: String): Observable<ShopCategoriesResponse> {
        return retrofitService.getShopCatgories(lang, shop_id)
    }

    fun getCategories(lang: String, token: String): Observable<ShopCategoriesResponse> {
        return retrofitService.getCatgories(lang, token)
    }

    fun getProducts(lang: String, token: String, subcatgoryId: String, shop_id: String): Observable<ProductsResponse> {
        return retrofitService.getProducts(lang, token, subcatgoryId, shop_id)
    }

    /**
     * Reuses the filter-products endpoint, passing only id, and gets the same AllProductsResponse
     * shape as the paged product filter.
     */
    fun getProductById(lang: String, token: String, id: String): Observable<AllProductsResponse> {
        return retrofitService.getProductById(lang, token, id)
    }

    fun followShop(lang: String, token: String, shop_id: String): Observable<CheckModel> {
        return retrofitService.followShop(lang, token, shop_id)
    }

    fun getBranches(lang: String, shop_id: String): Observable<BranchesResponse> {
        return retrofitService.getBranches(lang, shop_id)
    }
}
