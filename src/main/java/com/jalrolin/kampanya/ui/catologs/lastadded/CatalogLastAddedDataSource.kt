/*
 * Loads catalogs from the API one integer page at a time, starting at page 0, and prepares each
 * page for the Paging library. load fetches a page and passes a non-empty list to
 * createDataWithFilters. That method drops catalogs whose market is not stored in the database,
 * and drops ended catalogs when settings hide them. It then stamps each kept item with favourite,
 * viewed and cover flags and a status message with its colour. Empty or failed responses become
 * LoadResult.Error, each with its own throwable.
 */
package com.jalrolin.kampanya.ui.catologs.lastadded

import android.app.Application

import androidx.core.content.ContextCompat
import androidx.paging.PagingSource
import androidx.paging.PagingState

import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.network.ResultWrapper
import com.jalrolin.kampanya.data.network.ResultWrapperEmptyThrowable
import com.jalrolin.kampanya.data.network.ResultWrapperThrowable
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.utils.daysBetween

import java.util.Date

import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking

class CatalogLastAddedDataSource (private val api: Api,
                                  private val context: Application,
                                  val db: AktualDB
)
    : PagingSource<Int, CatalogData>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CatalogData> {
        val page = params.key ?: 0
        return try {
            val apiResponse = api.getCatalogs(page)
            val listData = mutableListOf<CatalogData>()
            // No previous key on page 0 stops loading backwards; for page 3 the keys are 2 and 4.
            val prevKey = if (page == 0) null else page - 1

            when (apiResponse) {
                is ResultWrapper.Success -> {
                    val rawList = apiResponse.value.data
                    // A null list counts the same as an empty one.
                    if (rawList?.isNotEmpty() == true) {
                        val filteredList = createDataWithFilters(rawList)
                        // If every item is filtered out, an empty Page is still returned with
                        // nextKey page + 1, so paging moves on.
                        listData.addAll(if (filteredList?.isNotEmpty() == true) filteredList else listOf())
                        LoadResult.Page(listData, prevKey, page + 1)
                    } else {
                        // An empty first page reports ResultWrapperEmptyThrowable, while an empty
                        // later page wraps the response with the flag true.
                        if (page == 0) LoadResult.Error(ResultWrapperEmptyThrowable())
                        else LoadResult.Error(ResultWrapperThrowable(apiResponse, true))
                    }
                }
                else -> LoadResult.Error(ResultWrapperThrowable(apiResponse, false))
            }
        } catch (e: Exception) {
            // Catches exceptions from both the API call and the database reads done during
            // filtering.
            LoadResult.Error(e)
        }
    }

    /* FILTRES */
    /* 1. Marketi DB'de varsa ve onu kullanıcı göstermek istiyorsa göster
       2. Bitmiş kampanyları göster. Eğer bu ayar kapalı ise kampanya bitmişse gösterilmez.
       */
    private fun createDataWithFilters(originalCatalogList: List<CatalogData>?)
            : List<CatalogData>? {
        // runBlocking holds the thread running load until every database lookup for the page has
        // finished.
        return runBlocking {
            val currentDate = Date()
            val settings = db.settings().getSettings()
            // With no settings row, ended catalogs are shown; the cover flag below defaults to
            // true the same way.
            val showCatalogEnded = settings?.showCatalogEnded ?: true

            if (originalCatalogList == null) null
            else {
                val list = mutableListOf<CatalogData>()
                for (originalData in originalCatalogList) {
                    // A positive start value is treated as a start still to come, and a negative
                    // end value as an end already past.
                    val startDateFromCurrent = daysBetween(currentDate, originalData.startDate)
                    val endDateToCurrent = daysBetween(currentDate, originalData.endDate)

                    val isMarketExistTask = async {
                        db.markets().checkExistByMarketName(originalData.categoryName)
                    }
                    // The task is awaited right away, so market lookups run one item after
                    // another.
                    val isMarketExist = isMarketExistTask.await()

                    // A null lookup result drops the item just as false does.
                    if (isMarketExist != true || (!showCatalogEnded && endDateToCurrent < 0)) {
                        continue
                    }

                    val message: String
                    val textColor: Int

                    // Branch order matters: a catalog not yet started never gets the ended
                    // message. For example, a start value of 1 uses the "tomorrow" string, and 3
                    // formats prompt_not_started_yet with 3.
                    when {
                        startDateFromCurrent > 0 -> {
                            message = if (startDateFromCurrent.toInt() == 1) { context.getString(R.string.prompt_not_started_yet_tomorrow) } else {
                                context.getString(R.string.prompt_not_started_yet, startDateFromCurrent)
                            }
                            textColor = ContextCompat.getColor(context, R.color.darkYellow)
                        }
                        endDateToCurrent < 0 -> {
                            message = context.getString(R.string.prompt_ended)
                            textColor = ContextCompat.getColor(context, R.color.redTextColor)
                        }
                        else -> {
                            message = context.getString(R.string.prompt_started)
                            textColor = ContextCompat.getColor(context, R.color.green)
                        }
                    }

                    // These assignments change the catalog objects received from the API in place.
                    originalData.isFav = db.favorites().checkFavExist(originalData.id)
                    originalData.isViewed = db.viewedCatalog().checkIfViewed(originalData.id)
                    originalData.showCover = settings?.showCatalogCover ?: true
                    originalData.descriptionText = message
                    originalData.descriptionTextColor = textColor

                    list.add(originalData)
                }
                list
            }
        }
    }

    /**
     * A null refresh key makes a refresh start again from page 0, through params.key ?: 0.
     */
    override fun getRefreshKey(state: PagingState<Int, CatalogData>): Int? = null
}
