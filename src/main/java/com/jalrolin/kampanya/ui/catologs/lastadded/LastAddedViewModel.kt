package com.jalrolin.kampanya.ui.catologs.lastadded

import android.app.Application
import android.content.SharedPreferences

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn

import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.catologs.CatalogsBaseViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.Flow

class LastAddedViewModel @Inject constructor(
    private val api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    db: AktualDB
) : CatalogsBaseViewModel(api, context, sharedPreferences, db) {

    /**
     * The source the pager loads from now; null until the first load asks the factory for one.
     */
    private var source: CatalogLastAddedDataSource? = null

    /**
     * Cached in viewModelScope so a collector that returns after a configuration change gets the
     * already loaded pages.
     */
    var catalogPagedList: Flow<PagingData<CatalogData>> = newPagedList()

    /**
     * Replaces both the source and the flow, so anything still collecting the previous
     * catalogPagedList keeps reading the old one; callers must collect the new value after this
     * call.
     */
    fun reCreatePagedList() {
        catalogPagedList = newPagedList()
    }

    private fun newPagedList() = Pager(
        config = PagingConfig(pageSize = 20),
        pagingSourceFactory = { CatalogLastAddedDataSource(api, context, db).also { source = it } }).flow
        .cachedIn(viewModelScope)

    /**
     * Invalidating the current source makes the pager ask its factory for a new one.
     */
    fun invalidateData() {
        source?.invalidate()
    }

}
