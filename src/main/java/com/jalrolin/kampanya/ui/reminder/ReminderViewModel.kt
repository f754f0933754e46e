/*
 * Keeps the reminder list for the reminder screen, on top of the shared catalogs view model. It
 * reads and writes reminders and settings through the database and publishes the list to reminders
 * with postValue. Each method runs its database work in its own viewModelScope coroutine.
 */
package com.jalrolin.kampanya.ui.reminder

import android.app.Application
import android.content.SharedPreferences
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.network.Api
import com.jalrolin.kampanya.ui.catologs.CatalogsBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch

open class ReminderViewModel @Inject constructor(
    api: Api,
    context: Application,
    sharedPreferences: SharedPreferences,
    db: AktualDB
) : CatalogsBaseViewModel(api, context, sharedPreferences, db) {

    val reminders: MutableLiveData<List<ReminderData>> = MutableLiveData()

    /**
     * With addToList true, the reminder is inserted but the list is not reloaded; with false, it
     * is deleted by id and then getReminders refreshes reminders.
     */
    fun toggleReminderData(reminderData: ReminderData, addToList: Boolean = true) {
        viewModelScope.launch {
            if (addToList) {
                db.reminders().insert(reminderData)
            } else {
                db.reminders().deleteById(reminderData.id)
                getReminders()
            }
        }
    }

    // Loads all reminders, applies the cover setting and publishes them to [reminders].
    @JvmName("getReminders_2")
    fun getReminders() {
        viewModelScope.launch {
            val settingsData = db.settings().getSettings()
            val reminders = db.reminders().getAllReminders()
            // A null result from getAllReminders skips this loop and posts null to reminders.
            reminders?.forEach {
                // If no settings row is returned, showCover becomes null on every catalog.
                it.catalogData.showCover = settingsData?.showCatalogCover
            }
            this@ReminderViewModel.reminders.postValue(reminders)
        }
    }
}
