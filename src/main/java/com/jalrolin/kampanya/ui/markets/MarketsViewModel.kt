/*
 * Loads markets from the API into apiMarkets and keeps a tap counter, saved in shared preferences,
 * that decides when an interstitial ad may be shown. getMarkets shows loading first and then posts
 * the processed API result from a coroutine, so observers receive it on the main thread.
 */
package com.jalrolin.kampanya.ui.markets

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.jalrolin.kampanya.data.response.MarketResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.base.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch

class MarketsViewModel @Inject constructor(
    private val api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    private val db: AktualDB
) : BaseViewModel(context, sharedPreferences) {

    val apiMarkets = MutableLiveData<MarketResponse>()

    /**
     * Read from "clickCount" at creation, so the count carries across launches.
     */
    private var clickCount: Int
    /**
     * Read from "interAdCount" with a default of 5; it is the number of taps in one ad cycle.
     */
    private val interCount: Int

    init {
        clickCount = getSharedPreferencesValue("clickCount", Int::class.java, 0) as Int
        interCount = getSharedPreferencesValue("interAdCount", Int::class.java, 5) as Int
    }

    fun getMarkets() {
        showLoading()

        viewModelScope.launch {
            apiMarkets.postValue(
                processResult(api.getMarkets())
            )
        }
    }

    fun addToClickCount() {
        // With interCount 5, taps take clickCount from 1 to 5; the sixth tap makes it 6, which
        // wraps to 6 % 5 = 1, and the cycle starts again.
        clickCount++
        if (clickCount > interCount) {
            clickCount %= interCount
        }
        // Saved after every tap so that a restart resumes the same cycle.
        saveSharedPrefValue("clickCount", clickCount)
    }

    fun canOpenAd(): Boolean {
        // True when the count sits exactly at interCount, for example on the fifth tap with
        // interCount 5; the second clause also accepts counts above interCount that are multiples
        // of it.
        return clickCount == interCount || (clickCount > interCount && (clickCount % interCount) == 0)
    }
}
