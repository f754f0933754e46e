/*
 * Wraps a successful response whose nullable data field holds one catalog.
 */
package com.jalrolin.kampanya.data.response.catalogs

import com.jalrolin.kampanya.data.network.BaseResponse

data class CatalogSingleResponse(
    val data: CatalogData?
) : BaseResponse.BaseResponseSuccess()
