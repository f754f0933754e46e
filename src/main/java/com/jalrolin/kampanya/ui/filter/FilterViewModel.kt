/*
 * Saves the user's filter choices in the local database. Market favourites and settings entries
 * are inserted, or deleted by id, in coroutines on viewModelScope, so these writes run in the
 * background and are cancelled if the view model is cleared first. getSettings instead blocks the
 * calling thread until the stored settings have been read.
 */
package com.jalrolin.kampanya.ui.filter

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope

import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.response.MarketData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.base.BaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FilterViewModel @Inject constructor(
    private val api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    val db: AktualDB): BaseViewModel(context, sharedPreferences) {

    /**
     * When removeFromUnFav is true, only the id is used to delete the stored row; when false, the
     * whole object is inserted.
     */
    fun updateMarket(marketData: MarketData, removeFromUnFav: Boolean) {
        viewModelScope.launch {
            if (removeFromUnFav) {
                db.markets().deleteById(marketData.id)
            } else {
                db.markets().insert(marketData)
            }
        }
    }

    // Falls back to default settings when none are stored yet
    @Throws(InterruptedException::class)
    fun getSettings() = runBlocking {
        db.settings().getSettings()?: SettingsData()
    }

    /**
     * Adding is the default; passing false deletes the stored row whose id matches the given
     * object.
     */
    fun toggleSettingData(settingData: SettingsData, addToList: Boolean = true) {
        viewModelScope.launch {
            if(addToList) {
                db.settings().insert(settingData)
            } else {
                db.settings().deleteById(settingData.id)
            }
        }
    }
}
