/*
 * Success reply pairing a token with the user profile read from the user_profile key.
 */
package com.jalrolin.kampanya.data.response

import com.jalrolin.kampanya.data.network.BaseResponse
import com.google.gson.annotations.SerializedName

data class ProfileResponse(
    val token: String,
    @SerializedName("user_profile")
    val profileData: UserProfile,
) : BaseResponse.BaseResponseSuccess()
