/*
 * Backs the catalog detail screen. It fetches a link by id from the Api and publishes it through
 * linkResponse. It also looks up favorite and reminder status in the local database, publishing
 * each as a labeled boolean on the shared booleanPair. All work runs in viewModelScope, so it is
 * cancelled when the ViewModel is cleared.
 */
package com.jalrolin.kampanya.ui.catologs.detail

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.data.response.LinkResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.catologs.CatalogsBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

open class CatalogDetailViewModel @Inject constructor(
        private val api: Api,
        context: Application,
        sharedPreferences: SharedPreferences,
        db: AktualDB
) : CatalogsBaseViewModel(api, context, sharedPreferences, db) {

    val linkResponse: MutableLiveData<LinkResponse> = MutableLiveData()
    fun getLink(id: Int) {
        viewModelScope.launch {
            // When processResult returns null nothing is posted, so observers keep the previous
            // link.
            processResult(api.getLink(id), false)?.let {
                linkResponse.postValue(it)
            }
        }
    }

    fun checkIfInFav(id: String) {
        viewModelScope.launch {
            db.favorites().checkFavExist(id).also {
                // Both checks share booleanPair, so observers must tell them apart by the first
                // element. Set on the main thread, so no value is merged away by a later one.
                booleanPair.value = Pair("isFav", it == true)
            }
        }
    }

    fun checkInReminder(catalogID: String) {
        viewModelScope.launch {
            db.reminders().isInReminder(catalogID).also {
                // A null answer from the reminders lookup counts as false.
                booleanPair.value = Pair("isInReminder", it == true)
            }
        }
    }
}
