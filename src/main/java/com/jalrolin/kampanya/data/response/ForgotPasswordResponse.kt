/*
 * Holds the success reply to a password reset request, read by Gson from snake_case JSON keys.
 */
package com.jalrolin.kampanya.data.response

import com.jalrolin.kampanya.data.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class ForgotPasswordResponse(
    @SerializedName("renew_key") val renewKey: String,
    @SerializedName("validate_code") val validateCode: String
) : BaseResponse.BaseResponseSuccess()
