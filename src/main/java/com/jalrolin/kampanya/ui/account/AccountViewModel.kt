/*
 * Runs the login request on viewModelScope and shows loading first through BaseViewModel's
 * responseLoading. When the reply is not flagged as an error, its token goes to changeLoginStatus
 * and the whole reply is published through profile.
 */
package com.jalrolin.kampanya.ui.account

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalrolin.kampanya.data.network.BaseResponse
import com.jalrolin.kampanya.data.response.ProfileResponse
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.base.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

open class AccountViewModel @Inject constructor(
    private val api: Api, context: Application, sharedPreferences: SharedPreferences
) : BaseViewModel(context, sharedPreferences) {

    val profile = MutableLiveData<ProfileResponse>()

    fun login(mail: String, password: String) {
        responseLoading.postValue(BaseResponse.BaseResponseLoading(true))
        viewModelScope.launch {
            val response = processResult(api.login(mail, password), true)
            response?.run {
                // A null error flag passes this check as well, so only an explicit true skips
                // storing the token.
                if (response.error != true) {
                    changeLoginStatus(response.token)
                    profile.postValue(response)
                }
            }
        }
    }
}
