/*
 * Resets the app's stored state from the settings screen. cleanCache runs on the view model's
 * coroutine scope: it wipes the cache directory and clears the AktualDB tables, writes a default
 * SettingsData row back, and posts the outcome to booleanPair under the key "cleanCache".
 * deleteDir removes the directory tree for it, depth-first.
 */
package com.jalrolin.kampanya.ui.settings

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.ui.base.BaseViewModel
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.launch

class SettingsViewModel @Inject constructor(
        context: Application,
        sharedPreferences: SharedPreferences,
        val db: AktualDB
) : BaseViewModel(context, sharedPreferences) {

    fun cleanCache() {
        viewModelScope.launch {
            try {
                showLoading()

                val all = db.markets().getAllMarkets()

                deleteDir(context.cacheDir)

                db.favorites().deleteAll()

                // Markets are cleared only when the earlier query returned a non-null result.
                if (all != null) {
                    db.markets().deleteAll()
                }

                db.reminders().deleteAll()
                db.shoppingList().deleteAll()
                db.settings().deleteAll()
                db.viewedCatalog().deleteAll()
                // This runs after the settings table is cleared, so on success the table ends with
                // one default row instead of none.
                db.settings().insert(SettingsData())

                booleanPair.postValue("cleanCache" to true)
            } catch (e: Exception) {
                booleanPair.postValue("cleanCache" to false)
                e.printStackTrace()
            }
            // This sits outside the try, so the loading indicator is hidden on both success and
            // failure.
            hideLoading()
        }
    }

    private fun deleteDir(dir: File?): Boolean {
        return if (dir != null && dir.isDirectory) {
            val children = dir.list()
            if (children != null) {
                for (i in children.indices) {
                    // Children go first because a directory must be empty before delete can
                    // succeed. The first child that fails stops the walk and returns false.
                    if (!deleteDir(File(dir, children[i]))) return false
                }
            }

            dir.delete()
        } else if (dir != null && dir.isFile) {
            dir.delete()
        } else false
    }

}
