package com.jalrolin.kampanya.ui.catologs

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.app.ViewedCatalogData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.data.response.catalogs.CatalogSingleResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.base.BaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

open class CatalogsBaseViewModel @Inject constructor(
    private val api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    val db: AktualDB
) : BaseViewModel(context, sharedPreferences) {

    val settingsData = MutableLiveData<SettingsData>()
    /**
     * Posted only when a single-catalog fetch returns a non-null result.
     */
    val checkCatalog: MutableLiveData<CatalogSingleResponse> by lazy {
        MutableLiveData<CatalogSingleResponse>()
    }

    fun getSettings(): SettingsData {
        // runBlocking holds the calling thread until the database read finishes. A default
        // SettingsData is returned when nothing is stored.
        return runBlocking { db.settings().getSettings() }
            ?: SettingsData()
    }

    //region TOGGLE CATALOG VIEWED
    /**
     * Mark the input [CatalogData] as 'viewed' and add it to viewed items table
     */
    fun toggleCatalogViewed(item: CatalogData) {
        // The insert runs in viewModelScope, so it is cancelled if the ViewModel is cleared first.
        // It stores the whole catalog along with its id.
        viewModelScope.launch {
            db.viewedCatalog().insert(ViewedCatalogData(catalogData = item, catalogId = item.id))
        }
    }
    //endregion

    /**
     * Observes only the answer to the next getSingleCatalogByID: the owner's observers of earlier
     * calls are dropped, and the last answer, which the LiveData keeps, is skipped.
     */
    fun observeNextCheck(owner: LifecycleOwner, onAnswer: (CatalogSingleResponse) -> Unit) {
        checkCatalog.removeObservers(owner)
        val previous = checkCatalog.value
        checkCatalog.observe(owner) { if (it !== previous) onAnswer(it) }
    }

    fun getSingleCatalogByID(id: Int) {
        // show loading indicator
        showLoading()
        viewModelScope.launch {
            // A null result leaves checkCatalog unchanged.
            val response = processResult(api.getSingleCatalogByID(id), true)
            if (response != null) {
                // postValue can be called from any thread.
                checkCatalog.postValue(response)
            }
        }
    }
}
