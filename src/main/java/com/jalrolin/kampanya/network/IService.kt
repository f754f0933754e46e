/*
 * Declares the Retrofit endpoints the app calls. Every one is a POST whose path is resolved
 * against the base URL of the Retrofit instance that builds this interface. Callers encode each
 * request themselves as an okhttp RequestBody, which is sent as given, and get back the parsed
 * response type. Being suspend functions that return the body type, a non-2xx reply arrives as an
 * HttpException, not a return value, and SafeCaller.safeApiCall turns that into a GenericError.
 */
package com.jalrolin.kampanya.network

import com.jalrolin.kampanya.data.network.BaseResponse
import com.jalrolin.kampanya.data.response.ForgotPasswordResponse
import com.jalrolin.kampanya.data.response.LinkResponse
import com.jalrolin.kampanya.data.response.MarketResponse
import com.jalrolin.kampanya.data.response.ProfileResponse
import com.jalrolin.kampanya.data.response.SettingsResponse
import com.jalrolin.kampanya.data.response.catalogs.CatalogListResponse
import com.jalrolin.kampanya.data.response.catalogs.CatalogSingleResponse
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Representation of all POST server requests
 */
interface IService {

    @POST("user_login")
    suspend fun login(@Body requestBody: RequestBody): ProfileResponse

    @POST("user_profile")
    suspend fun profile(@Body requestBody: RequestBody): ProfileResponse

    @POST("user_register")
    suspend fun register(@Body requestBody: RequestBody): ProfileResponse

    @POST("user_forgot")
    suspend fun userForgotPassword(@Body requestBody: RequestBody): ForgotPasswordResponse

    @POST("user_renew_password")
    suspend fun userRenewPassword(@Body requestBody: RequestBody): BaseResponse

    @POST("user_update_password")
    suspend fun updatePassword(@Body requestBody: RequestBody): BaseResponse

    @POST("catalogs")
    suspend fun getCatalogs(@Body requestBody: RequestBody): CatalogListResponse

    /**
     * The catalog endpoints below send their body under the parameter name catalog, but the
     * encoding is still up to the caller.
     */
    @POST("catalog_by_id")
    suspend fun getSingleCatalogByID(@Body catalog: RequestBody): CatalogSingleResponse

    @POST("catalogs_by_catid")
    suspend fun getCatalogsByMarketId(@Body catalog: RequestBody): CatalogListResponse

    @POST("link_by_catiid")
    suspend fun getLink(@Body link: RequestBody): LinkResponse

    /**
     * This endpoint and the three after it send an empty POST with no body.
     */
    @POST("catalogs_favorites_by_uid")
    suspend fun favoriteCatalogs(): CatalogListResponse

    @POST("categories_favorites_by_uid")
    suspend fun favoriteCategories(): MarketResponse

    @POST("categories")
    suspend fun getMarkets(): MarketResponse

    @POST("settings")
    suspend fun settings(): SettingsResponse

    /**
     * Adding a favourite is typed as the BaseResponseSuccess subtype, while deleting one is typed
     * as plain BaseResponse.
     */
    @POST("catalog_favorite_add")
    suspend fun addFavoriteCatalog(@Body catalog: RequestBody): BaseResponse.BaseResponseSuccess

    @POST("category_favorite_add")
    suspend fun addFavoriteCategory(@Body category: RequestBody): BaseResponse.BaseResponseSuccess

    @POST("category_favorite_delete")
    suspend fun deleteFavoriteCategory(@Body category: RequestBody): BaseResponse

    @POST("catalog_favorite_delete")
    suspend fun deleteFavoriteCatalogs(@Body catalog: RequestBody): BaseResponse

    /**
     * The batch variants take a single body covering several items and return the same success
     * type as a single add.
     */
    @POST("batch_catalog_favorite_add")
    suspend fun addFavoriteCatalogs(@Body requestBody: RequestBody): BaseResponse.BaseResponseSuccess

    @POST("batch_category_favorite_add")
    suspend fun addFavoriteCategories(@Body requestBody: RequestBody): BaseResponse.BaseResponseSuccess
}
