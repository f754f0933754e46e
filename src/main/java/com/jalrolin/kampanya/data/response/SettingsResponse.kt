/*
 * Wraps one SettingApiData in a data property as a BaseResponse success subtype.
 */
package com.jalrolin.kampanya.data.response

import com.jalrolin.kampanya.data.network.BaseResponse

data class SettingsResponse(
    val data: SettingApiData
) : BaseResponse.BaseResponseSuccess()
