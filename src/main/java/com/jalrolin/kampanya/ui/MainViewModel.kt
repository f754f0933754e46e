/*
 * Keeps market lists, user settings and favourite catalogs in LiveData that mirrors the local
 * database. Market and favourite changes are written to the database first, then republished.
 * Settings changes go to the database, then invalidateSettings reloads them. invalidateFavorites
 * reads the current _settingsData value, so settings should be loaded before favourites. Until
 * then a null value counts as showing ended catalogs and covers.
 */
package com.jalrolin.kampanya.ui

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.response.MarketData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.data.response.catalogs.CatalogListResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.base.BaseViewModel
import com.jalrolin.kampanya.utils.daysBetween
import java.util.Date
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.launch

@Singleton
class MainViewModel @Inject constructor(private val api: Api,
                                        context: Application,
                                        sharedPreferences: SharedPreferences,
                                        private val db: AktualDB) :
    BaseViewModel(context, sharedPreferences) {

    private val _allMarkets = MutableLiveData<List<MarketData>>()
    val allMarkets: LiveData<List<MarketData>> get() = _allMarkets

    private val _filteredMarkets = MutableLiveData<List<MarketData>>()
    val filteredMarkets: LiveData<List<MarketData>> get()  = _filteredMarkets

    private val _settingsData = MutableLiveData<SettingsData>()
    val settingsData: LiveData<SettingsData> get() = _settingsData

    private val _favs = MutableLiveData<CatalogListResponse>()
    val favs: LiveData<CatalogListResponse> get() = _favs

    fun initMarkets(markets: List<MarketData>?) {
        viewModelScope.launch {
            markets
                ?.map {
                    // A null answer from checkExist counts as not favourite, because of the ==
                    // true comparison.
                    it.isFav = (db.markets().checkExist(it.id) == true)
                    it
                }
                ?.apply {
                    // The table is cleared and refilled with favourites only, so non-favourite
                    // markets are never stored.
                    db.markets().deleteAll()
                    db.markets().insertAll(filter { it.isFav })
                }
                .apply {
                    _allMarkets.value = this ?: listOf()
                    _filteredMarkets.value = this?.filter { it.isFav } ?: listOf()
                }
            // invalidateSettings starts its own coroutine rather than running inline here.
            invalidateSettings()
        }
    }

    /**
     * Like initMarkets, only the favourite markets are kept in the table.
     */
    fun updateMarkets(markets: List<MarketData>) {
        // The same filtered list is both stored in the table and published as _filteredMarkets.
        val favoritesFilteredMarkets = markets.filter { it.isFav }
        viewModelScope.launch {
            db.markets().deleteAll()
            db.markets().insertAll(favoritesFilteredMarkets)
            _allMarkets.value = markets
            _filteredMarkets.value = favoritesFilteredMarkets
        }
    }

    fun updateSettings(settingData: SettingsData, addToList: Boolean = true) {
        viewModelScope.launch {
            if (addToList) {
                db.settings().insert(settingData)
            } else {
                // With addToList false, only settingData.id is used, to delete the matching row.
                db.settings().deleteById(settingData.id)
            }
            invalidateSettings()
        }
    }

    private fun invalidateSettings() {
        viewModelScope.launch {
            // If no row exists, a default SettingsData is inserted and also published, since apply
            // returns the object itself.
            _settingsData.value = db.settings().getSettings() ?: SettingsData().apply {
                db.settings().insert(this)
            }
        }
    }

    fun toggleFavorites(catalog: CatalogData, addToFav: Boolean = true) {
        viewModelScope.launch {
            if (addToFav) {
                // The caller's catalog object is changed in place, so any other holder of it sees
                // the new isFav and favDate.
                catalog.apply {
                    isFav = true
                    favDate = Date()
                }
                db.favorites().insert(catalog)
            } else {
                catalog.apply {
                    isFav = false
                    favDate = null
                }
                db.favorites().deleteById(catalog.id)
            }
            invalidateFavorites()
            // Posted after the reload is launched, so observers may get this event before _favs is
            // updated.
            booleanPair.postValue(Pair("favChanged", true))
        }
    }

    fun invalidateFavorites() {
        viewModelScope.launch {
            val currentDate = Date()
            // If getAllFavorites returns null, allFavs is null and is passed to
            // CatalogListResponse as is.
            val allFavs = db.favorites().getAllFavorites()?.mapNotNull {
                val startDiff = daysBetween(currentDate, it.startDate)
                val endDiff = daysBetween(currentDate, it.endDate)

                // Only an explicit false hides ended catalogs; a missing settings value keeps
                // them.
                val showCatalogEnded = _settingsData.value?.showCatalogEnded != false
                // For example, with showCatalogEnded false and endDiff of -2, the catalog is
                // dropped from the list.
                if (!showCatalogEnded && endDiff < 0) {
                    null
                } else {
                    val queryText: String
                    val queryTextColor: Int
                    val showCoverImage = _settingsData.value?.showCatalogCover != false

                    // The order of the branches matters: a positive startDiff wins even when
                    // endDiff is negative. With startDiff 1 the text is the tomorrow prompt; with
                    // startDiff 3 the general prompt is formatted with 3.
                    when {
                        startDiff > 0 -> {
                            queryText = if (startDiff.toInt() == 1) {
                                context.getString(R.string.prompt_not_started_yet_tomorrow)
                            } else {
                                context.getString(R.string.prompt_not_started_yet, startDiff)
                            }
                            queryTextColor = ContextCompat.getColor(context, R.color.darkYellow)
                        }
                        endDiff < 0 -> {
                            queryText = context.getString(R.string.prompt_ended)
                            queryTextColor = ContextCompat.getColor(context, R.color.redTextColor)
                        }
                        else -> {
                            queryText = context.getString(R.string.prompt_started)
                            queryTextColor = ContextCompat.getColor(context, R.color.green)
                        }
                    }

                    // Each catalog loaded from the table is marked as favourite and viewed,
                    // whatever the stored flags say.
                    it.apply {
                        this.isFav = true
                        this.isViewed = true
                        this.showCover = showCoverImage
                        this.descriptionText = queryText
                        this.descriptionTextColor = queryTextColor
                    }
                }
            }

            // Loading is hidden just before the new list is published.
            hideLoading()
            _favs.value = CatalogListResponse(allFavs)
        }
    }

}
