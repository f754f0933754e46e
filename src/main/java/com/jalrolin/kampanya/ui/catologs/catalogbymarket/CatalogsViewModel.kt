/*
 * Loads the catalogs of one market from the API, marks each with local state and posts the list to
 * observers. getCatalogsByMarketID shows loading, then starts a coroutine that unwraps the
 * response with processResult. It then reads settings, favorites and viewed records from the
 * database, drops ended catalogs if the settings hide them, and fills in status text and color.
 * Loading is hidden on both exit paths.
 */
package com.jalrolin.kampanya.ui.catologs.catalogbymarket

import android.app.Application
import android.content.SharedPreferences
import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.response.catalogs.CatalogListResponse
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.catologs.CatalogsBaseViewModel
import com.jalrolin.kampanya.utils.daysBetween
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.launch

class CatalogsViewModel
@Inject
constructor(
    private val api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    db: AktualDB
) :
    CatalogsBaseViewModel(api, context, sharedPreferences, db) {

    // Gets null when no list came back, otherwise a new response holding the filtered, annotated
    // items; set from the coroutine with postValue.
    val catalogs: MutableLiveData<CatalogListResponse?> = MutableLiveData()

    fun getCatalogsByMarketID(id: Int) {
        showLoading()
        viewModelScope.launch {
            val catalogList: CatalogListResponse? = processResult(
                api.getCatalogsByMarketId(id),
                showErrorIfExist = false
            )

            // Null is still posted so observers learn the request gave nothing; loading is hidden
            // here because the return skips the later hideLoading.
            if (catalogList == null) {
                hideLoading()
                catalogs.postValue(catalogList)
                return@launch
            }

            // One Date is shared so every catalog is measured against the same moment.
            val todaysDate = Date()

            val settings: SettingsData? = db.settings().getSettings()

            // Without stored settings, ended catalogs stay visible.
            val showEndedCatalogs: Boolean =
                if (settings != null) settings.showCatalogEnded else true

            // If data is null this stays null and a response with null data is posted.
            val catalogsList =
                catalogList.data?.filter { catalogData ->
                    val daysTillStartDate = daysBetween(todaysDate, catalogData.startDate)
                    val daysLeft = daysBetween(todaysDate, catalogData.endDate)
                    var prompt: String
                    var color: Int

                    // check if ended catalogs should be shown or not
                    if (!showEndedCatalogs && daysLeft < 0) {
                        // Dropping here happens before the database lookups below, so removed
                        // items trigger no queries.
                        return@filter false
                    }

                    when {
                        // A future start wins over the ended check, e.g. 1 day gives the tomorrow
                        // prompt, 3 gives the formatted prompt with 3; a zero start and zero end
                        // both fall to started.
                        daysTillStartDate > 0 -> {
                            prompt =
                                if (daysTillStartDate.toInt() == 1) context.getString(R.string.prompt_not_started_yet_tomorrow)
                                else context.getString(R.string.prompt_not_started_yet, daysTillStartDate)
                            color = ContextCompat.getColor(context, R.color.darkYellow)
                        }

                        daysLeft < 0 -> {
                            prompt = context.getString(R.string.prompt_ended)
                            color = ContextCompat.getColor(context, R.color.redTextColor)
                        }

                        else -> {
                            prompt = context.getString(R.string.prompt_started)
                            color = ContextCompat.getColor(context, R.color.green)
                        }
                    }


                    // Favorite and viewed lookups run once per kept catalog inside the filter.
                    val isFav = db.favorites().checkFavExist(catalogData.id)
                    catalogData.isFav = isFav


                    val isViewed: Boolean? =
                        db.viewedCatalog().checkIfViewed(catalogData.id)
                    catalogData.isViewed = isViewed

                    // Covers default to shown and take the settings value when settings exist.
                    catalogData.showCover = true
                    if (settings != null) {
                        catalogData.showCover = settings.showCatalogCover
                    }

                    catalogData.descriptionText = prompt
                    catalogData.descriptionTextColor = color

                    return@filter true
                }

            hideLoading()
            catalogs.postValue(CatalogListResponse(catalogsList))
        }
    }

}
