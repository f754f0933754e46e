/*
 * Success reply listing markets; the list itself may be null.
 */
package com.jalrolin.kampanya.data.response

import com.jalrolin.kampanya.data.network.BaseResponse

data class MarketResponse(
    val data: List<MarketData>?
) : BaseResponse.BaseResponseSuccess()
