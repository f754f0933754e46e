/*
 * Shared view model logic: processResult unwraps a network ResultWrapper into its value and
 * publishes loading and failure states through LiveData, as the BaseResponse types
 * BaseActivity.onDataChanged renders. The login token lives in the optional SharedPreferences
 * under the authToken key. Without preferences, reads return null and writes do nothing, so
 * isLoggedIn is false.
 */
package com.jalrolin.kampanya.ui.base

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.network.BaseResponse
import com.jalrolin.kampanya.data.network.ResultWrapper
import java.util.Collections
import kotlin.Pair
import kotlinx.coroutines.cancel

open class BaseViewModel constructor(val context: Application, private val sharedPreferences: SharedPreferences? = null) : ViewModel() {

    /**
     * Values are posted, not set, so any thread may publish; several posts before the main thread
     * runs deliver only the last.
     */
    var responseFail: MutableLiveData<BaseResponse.BaseResponseFail> = MutableLiveData()
    var responseLoading: MutableLiveData<BaseResponse.BaseResponseLoading> = MutableLiveData()
    var booleanPair: MutableLiveData<Pair<String, Boolean>> = MutableLiveData()

    override fun onCleared() {
        super.onCleared()
        // Cancels every coroutine still running in viewModelScope when the view model is
        // discarded.
        viewModelScope.coroutineContext.cancel()
    }

    /**
     * Returns a value only for a Success. A nullable flag counts only when true, so null acts like
     * false. Example: GenericError with code 500 and errors ["x"] yields the short server text,
     * the code line and "x", each followed by a newline, then posts loading off and posts that
     * text as a failure.
     */
    internal fun <T : BaseResponse> processResult(
        result: ResultWrapper<T>,
        showErrorIfExist: Boolean? = true,
        hideLoading: Boolean? = true
    ): T? {
        var errorMsg: String? = null
        var success: T? = null
        when (result) {
            is ResultWrapper.GenericError -> {
                errorMsg = buildErrorString(result.code, result.error?.errors)
            }
            is ResultWrapper.UnKnownHostException -> {
                errorMsg = context.getString(R.string.error_server_network)
            }

            is ResultWrapper.IOException -> {
                errorMsg = buildErrorString()
            }
            is ResultWrapper.Success -> {
                success = result.value
                // A Success without a value still counts as a failure; a value flagged error is
                // returned anyway, with its message reported.
                if (success == null) errorMsg = buildErrorString()
                else if (success.error == true) {
                    errorMsg = success.message
                }
            }
        }

        if (hideLoading == true) {
            responseLoading.postValue(BaseResponse.BaseResponseLoading(false))
        }

        if (showErrorIfExist == true) {
            // A null or empty message, such as an error-flagged value with no message, posts no
            // failure.
            errorMsg?.takeIf { it.isNotEmpty() }?.let {
                val responseFail = BaseResponse.BaseResponseFail(it)
                this.responseFail.postValue(responseFail)
            }
        }
        return success
    }

    fun isLoggedIn(): Boolean {
        // Null when no preferences were given, so the result is then false.
        val token = getSharedPreferencesValue("authToken", String::class.java) as String?
        return !token.isNullOrEmpty()
    }

    /**
     * Adds the code lines first, then one line per error. errorMsg is used only when both are
     * null, and an empty result falls back to the generic server text; called with no arguments,
     * as for IOException, it returns only that text.
     */
    private fun buildErrorString(code: Int? = null, errors: List<String>? = null, errorMsg: String? = null): String {
        val stringBuilder = StringBuilder()
        code?.let {
            stringBuilder
                    .append(context.getString(R.string.error_server_unexpected_short))
                    .append("\n")
                    .append(context.getString(R.string.prompt_error_code, "$it"))
                    .append("\n")
        }
        errors?.forEach { stringBuilder.append(it).append("\n") }
        errorMsg?.takeIf { code == null && errors == null }?.also { stringBuilder.append(it) }
        if (stringBuilder.isEmpty()) {
            stringBuilder.append(context.getString(R.string.error_server_unexpected))
        }
        return stringBuilder.toString()
    }


    fun getSharedPreferencesValue(key: String, type: Class<*>, defValue: Any? = null): Any? {
        return when {
            type == String::class.java -> sharedPreferences?.getString(key, defValue as String?)
            type == Long::class.java -> sharedPreferences?.getLong(key, defValue as Long)
            type == Int::class.java -> sharedPreferences?.getInt(key, defValue as Int)
            type == Float::class.java -> sharedPreferences?.getFloat(key, defValue as Float)
            type == Boolean::class.java -> sharedPreferences?.getBoolean(key, defValue as Boolean)
            // Collections::class.java is the selector for reading a string set.
            type == Collections::class.java -> sharedPreferences?.getStringSet(key, null)
            else -> null
        }
    }

    fun saveSharedPrefValue(key: String, value: Any?) {
        val editor = sharedPreferences?.edit() ?: return
        // A null value removes the key, which changeLoginStatus(null) relies on to log out.
        if (value == null) {
            editor.remove(key)
            editor.apply()
            return
        }
        when (value) {
            is String -> editor.putString(key, value)
            is Long -> editor.putLong(key, value)
            is Int -> editor.putInt(key, value)
            is Float -> editor.putFloat(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Set<*> -> editor.putStringSet(key, value as Set<String>)
        }
        editor.apply()
    }

    internal fun showLoading() {
        responseLoading.postValue(BaseResponse.BaseResponseLoading(true))
    }

    internal fun hideLoading() {
        responseLoading.postValue(BaseResponse.BaseResponseLoading(false))
    }

    fun changeLoginStatus(token: String?) {
        saveSharedPrefValue("authToken", token)
    }

}
