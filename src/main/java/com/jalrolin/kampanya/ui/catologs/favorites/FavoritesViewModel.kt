/*
 * Adds no members of its own: every call the favorites screen makes on it, including the
 * single-catalog lookup, comes from CatalogsBaseViewModel with the injected dependencies.
 */
package com.jalrolin.kampanya.ui.catologs.favorites

import android.app.Application
import android.content.SharedPreferences
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.catologs.CatalogsBaseViewModel
import javax.inject.Inject

class FavoritesViewModel @Inject constructor(
    api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    db: AktualDB
) : CatalogsBaseViewModel(api, context, sharedPreferences, db)
