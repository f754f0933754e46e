/*
 * Every method forwards one remote call from the injected IService and returns the ResultWrapper
 * produced by safeCaller.safeApiCall unchanged. Methods that send data first turn their argument
 * into a body with createRequestBody, then pass a lambda that calls the matching service method
 * with that body. Methods with no input pass the service call straight through. No method depends
 * on another, so callers may use them in any order.
 */
package com.jalrolin.kampanya.network

import android.content.SharedPreferences
import com.jalrolin.kampanya.data.network.BaseResponse
import com.jalrolin.kampanya.data.network.ResultWrapper
import com.jalrolin.kampanya.data.request.BatchCatalogRequest
import com.jalrolin.kampanya.data.request.BatchCategoryRequest
import com.jalrolin.kampanya.data.request.CatalogFavRequest
import com.jalrolin.kampanya.data.request.CategoryFavRequest
import com.jalrolin.kampanya.data.request.IDRequest
import com.jalrolin.kampanya.data.request.LoginRequest
import com.jalrolin.kampanya.data.request.PageRequest
import com.jalrolin.kampanya.data.request.RegisterRequest
import com.jalrolin.kampanya.data.response.LinkResponse
import com.jalrolin.kampanya.data.response.MarketResponse
import com.jalrolin.kampanya.data.response.ProfileResponse
import com.jalrolin.kampanya.data.response.SettingsResponse
import com.jalrolin.kampanya.data.response.catalogs.CatalogListResponse
import com.jalrolin.kampanya.data.response.catalogs.CatalogSingleResponse
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Marked as a singleton, so the injector provides one shared instance.
 */
@Singleton
class Api @Inject constructor(
    private val service : IService,
    private val safeCaller: SafeCaller, private val sharedPreferences: SharedPreferences
) {

    suspend fun settings(): ResultWrapper<SettingsResponse> {
        return safeCaller.safeApiCall { service.settings() }
    }

    suspend fun getMarkets(): ResultWrapper<MarketResponse> {
        return safeCaller.safeApiCall { service.getMarkets() }
    }

    /**
     * The body is built before safeApiCall runs, so createRequestBody executes outside the lambda
     * that safeApiCall wraps; only the service call itself goes through safeCaller.
     */
    suspend fun getCatalogs(page:Int): ResultWrapper<CatalogListResponse> {
        val body = PageRequest(page).createRequestBody();
        return safeCaller.safeApiCall { service.getCatalogs(body) }
    }

    /**
     * Wraps the id in IDRequest, the same request type used by getSingleCatalogByID and getLink,
     * so all three send an equally shaped body to different endpoints.
     */
    suspend fun getCatalogsByMarketId(id:Int): ResultWrapper<CatalogListResponse> {
        val body = IDRequest(id).createRequestBody()
        return  safeCaller.safeApiCall { service.getCatalogsByMarketId(body) }
    }

    suspend fun getSingleCatalogByID(id:Int): ResultWrapper<CatalogSingleResponse> {
        val body = IDRequest(id).createRequestBody();
        return  safeCaller.safeApiCall { service.getSingleCatalogByID(body) }
    }

    suspend fun getLink(id:Int): ResultWrapper<LinkResponse> {
        val body = IDRequest(id).createRequestBody()
        return  safeCaller.safeApiCall { service.getLink(body) }
    }

    /**
     * Credentials go into a LoginRequest body, and the ProfileResponse comes back in the same
     * wrapper type that register returns.
     */
    suspend fun login(mail:String,password:String): ResultWrapper<ProfileResponse> {
        val body = LoginRequest(mail, password).createRequestBody()
        return safeCaller.safeApiCall { service.login(body) }
    }

    suspend fun register(request: RegisterRequest): ResultWrapper<ProfileResponse> {
        val body = request.createRequestBody();
        return safeCaller.safeApiCall { service.register(body) }
    }

    /**
     * Market favourites are served by the category endpoints: favMarkets calls favoriteCategories,
     * and both add methods below send category requests.
     */
    suspend fun favMarkets(): ResultWrapper<MarketResponse>{
        return safeCaller.safeApiCall { service.favoriteCategories() }
    }

    suspend fun addFavMarket(request: CategoryFavRequest):ResultWrapper<BaseResponse>{
        val body = request.createRequestBody();
        return safeCaller.safeApiCall { service.addFavoriteCategory(body) }
    }

    /**
     * Sends the whole BatchCategoryRequest in one call to addFavoriteCategories, where
     * addFavMarket sends a single CategoryFavRequest to addFavoriteCategory.
     */
    suspend fun addFavMarkets(request: BatchCategoryRequest):ResultWrapper<BaseResponse>{
        val body = request.createRequestBody()
        return safeCaller.safeApiCall { service.addFavoriteCategories(body) }
    }

    suspend fun favCatalogs(): ResultWrapper<CatalogListResponse> {
        return safeCaller.safeApiCall { service.favoriteCatalogs() }
    }

    suspend fun addFavCatalog(request: CatalogFavRequest): ResultWrapper<BaseResponse>{
        val body = request.createRequestBody();
        return safeCaller.safeApiCall { service.addFavoriteCatalog(body) }
    }
    /**
     * Sends the batch request in one call to addFavoriteCatalogs, where addFavCatalog sends a
     * single CatalogFavRequest.
     */
    suspend fun addFavCatalogs(request: BatchCatalogRequest):ResultWrapper<BaseResponse>{
        val body = request.createRequestBody();
        return safeCaller.safeApiCall { service.addFavoriteCatalogs(body) }
    }

}
