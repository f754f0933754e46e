/*
 * Wraps a successful response whose nullable data field holds a list of catalogs.
 */
package com.jalrolin.kampanya.data.response.catalogs

import com.jalrolin.kampanya.data.network.BaseResponse

data class CatalogListResponse(

    val data: List<CatalogData>?
) : BaseResponse.BaseResponseSuccess()
