/*
 * Success reply carrying one LinkData, which may be null.
 */
package com.jalrolin.kampanya.data.response

import com.jalrolin.kampanya.data.network.BaseResponse

data class LinkResponse(
    val data: LinkData?
): BaseResponse.BaseResponseSuccess()
