/*
 * Loads remote settings once and stores the interstitial ad count in shared preferences. It then
 * signals the splash screen through booleanPair.
 */
package com.jalrolin.kampanya.ui.splash

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.data.response.SettingsResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

open class SplashViewModel @Inject constructor(
	private val api: Api,
	context: Application,
	sharedPreferences: SharedPreferences,
	private val db: AktualDB,
) : BaseViewModel(context, sharedPreferences) {

	fun splash() {
		viewModelScope.launch {
			val settings: SettingsResponse? = processResult(api.settings(), true)
			// Falls back to 5 when the response or any field along the chain is null.
			val settingsCount = settings?.data?.admob_show_in_count ?: 5
			saveSharedPrefValue("interAdCount", settingsCount)
			// Emitted even when settings could not be read, so the splash is never left waiting.
			booleanPair.postValue("goodToGo" to true)
		}
	}

}
