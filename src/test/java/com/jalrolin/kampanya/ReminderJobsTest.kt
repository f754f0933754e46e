/*
 * Gathers the helpers shared by the reminder, shopping-list and settings tests, and checks
 * reminders end to end: saving one from a catalogue detail starts ReminderService, which schedules
 * an AlarmManager alarm that later posts a notification, and the reminder list opens a reminder,
 * offers its removal or deletes it. Robolectric only records started services, so each step that
 * starts ReminderService is followed by runService(). Several helpers read the current fragment
 * and work only while the matching screen is shown.
 */
package com.jalrolin.kampanya

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.Notification
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.textfield.TextInputLayout
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import com.jalrolin.kampanya.ui.reminder.AddReminderFragment
import com.jalrolin.kampanya.ui.reminder.ReminderListFragment
import com.jalrolin.kampanya.ui.reminder.background.ReminderService
import com.jalrolin.kampanya.ui.reminder.background.ReminderSetter
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import com.jalrolin.kampanya.views.dialogs.SuccessDialog
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Helpers of the reminder, shopping-list and settings tests. */
abstract class RemindersShoppingSettingsBase : AppTest() {
    /**
     * Milliseconds in one day, 24 × 60 × 60 × 1000.
     */
    protected val day = 86_400_000L

    /**
     * Needs both the destination and a resumed fragment; runCatching counts a failure to read
     * currentFragment, as during a swap, as not yet.
     */
    protected fun screen(id: Int) = waitUntil("screen $id") {
        navController.currentDestination?.id == id && runCatching { currentFragment.isResumed }.getOrDefault(false)
    }

    /** Selects a drawer item as a click on it does, and waits for its screen. */
    protected fun drawer(id: Int, isScreen: Boolean = true) {
        // Runs the item's action as the navigation view's click handler would, without opening the
        // drawer; isScreen is false for items that don't change the destination.
        activity.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(id, 0)
        if (isScreen) screen(id) else settle()
    }

    protected fun <T : View> v(id: Int): T = currentFragment.requireView().findViewById(id)
    protected fun click(id: Int) = v<View>(id).performClick().also { settle() }
    protected fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    protected fun View.edit(id: Int) = findViewById<TextInputLayout>(id).editText!!
    protected fun s(id: Int, vararg args: Any): String = app.getString(id, *args)
    /**
     * Null unless the latest dialog is an ErrorDialog.
     */
    protected fun message() = (ShadowDialog.getLatestDialog() as? ErrorDialog)?.dialogMessage
    /**
     * Presses the done button of whichever dialog came last, of any type.
     */
    protected fun confirm() = ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_dialog_done).performClick().also { settle() }

    /**
     * Start and end are offsets from now in days: (-3, 4) started three days ago and ends in four,
     * and (-20, -6) ended six days ago.
     */
    protected fun catalogOf(id: String, caption: String, startDays: Int, endDays: Int) = System.currentTimeMillis().let {
        CatalogData(id, caption, "1", "Green Grocer", "", Date(it), null, listOf(), "1", Date(it + startDays * day),
            Date(it + endDays * day), "1", null, null, null, null, false, false, true, null, null)
    }
}

/** Reminders. */
class ReminderJobsTest : RemindersShoppingSettingsBase() {
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java))
    private val notifications get() = app.getSystemService(NotificationManager::class.java)
    private val posted get() = shadowOf(notifications).allNotifications.filter { it.extras.getString(Notification.EXTRA_TITLE) == "Buy apples" }
    /**
     * Takes the database from whichever reminder screen is current; on any other screen the cast
     * throws, so the test copies it before leaving.
     */
    private val db get() = (currentFragment as? AddReminderFragment)?.viewModel?.db ?: (currentFragment as ReminderListFragment).viewModel.db
    private fun stored() = runBlocking { db.reminders().getAllReminders() }

    private fun launchGranted() = shadowOf(app).grantPermissions(Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK).also { launch() }

    /** The system's part: runs ReminderService with the intent ReminderSetter started it with. */
    private fun runService() = Robolectric.buildService(ReminderService::class.java, shadowOf(app).nextStartedService).create().startCommand(0, 1).also { settle() }

    /**
     * Searches the view tree depth first, the view itself included, for the first view of the
     * given type.
     */
    private fun <T> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this) else (this as? ViewGroup)?.children?.firstNotNullOfOrNull { it.find(type) }

    @Test
    fun addFromCatalogueDetailThenTheAlarmFires() {
        launchGranted()
        val main = markets()
        // Makes only market "1" a favourite through the view model, skipping the filter screen, so
        // exactly one market row shows.
        main.updateMarkets(main.allMarkets.value!!.onEach { it.isFav = it.id == "1" }) // Green Grocer, as Apply stores it
        settle()
        rows(activity.findViewById(R.id.rv_markets)).single().performClick()
        screen(R.id.catalogFragment)
        waitUntil("catalogues") { rows(v(R.id.rv_catalogs)).size == 4 }
        rows(v(R.id.rv_catalogs)).first { it.text(R.id.mtv_catalog_desc) == "Weekly Fresh Deals" }.performClick()
        screen(R.id.catalogDetailFragment)
        click(R.id.detailReminder)
        screen(R.id.addReminderFragment)
        val form = currentFragment.requireView()
        form.edit(R.id.til_reminder_title).setText("Buy apples")
        form.edit(R.id.til_reminder_description).setText("Before noon")

        click(R.id.btn_save)
        // Without a date, saving shows an error and starts no service.
        assertEquals(s(R.string.prompt_error_no_date), message())
        confirm()
        assertNull(shadowOf(app).nextStartedService)

        // Two days from now at 10:30:00.000 local time.
        val at = Calendar.getInstance().apply { timeInMillis += 2 * day; set(get(Calendar.YEAR), get(Calendar.MONTH), get(Calendar.DATE), 10, 30, 0); set(Calendar.MILLISECOND, 0) }
        click(R.id.btn_reminder_date_time)
        val picker = ShadowDialog.getLatestDialog() as AlertDialog
        picker.window!!.decorView.run {
            find(DatePicker::class.java)!!.updateDate(at[Calendar.YEAR], at[Calendar.MONTH], at[Calendar.DATE])
            find(TimePicker::class.java)!!.apply { hour = 10; minute = 30 }
        }
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The button shows the picked moment in the Turkish locale, with day, month name, weekday
        // and time.
        assertEquals(SimpleDateFormat("dd MMMM EEEE HH:mm", Locale("tr")).format(at.time), form.text(R.id.btn_reminder_date_time))

        click(R.id.btn_save)
        assertTrue(ShadowDialog.getLatestDialog() is SuccessDialog)
        // The save started ReminderService, and this runs it with that intent.
        val service = runService().get()
        // its foreground channel is one the system accepts, and it stops once the alarm is set
        assertTrue(notifications.getNotificationChannel("my_service").importance > NotificationManager.IMPORTANCE_NONE)
        assertTrue(shadowOf(service).isStoppedBySelf)
        val alarm = alarms.scheduledAlarms.single()
        // Exactly one wake-up alarm exists, due at the picked moment.
        assertEquals(AlarmManager.RTC_WAKEUP to at.timeInMillis, alarm.type to alarm.triggerAtMs)
        waitUntil("reminder stored") { stored().isNotEmpty() }
        // The reminder is tied to catalogue "11", the Weekly Fresh Deals opened above.
        stored().single().run { assertEquals(listOf("Buy apples", "Before noon", "11", at.timeInMillis), listOf(reminderTitle, reminderDescription, catalogData.id, reminderTime)) }
        // Copied here because the getter needs a reminder screen, and confirm() leaves it.
        val db = db
        confirm() // back to the detail
        screen(R.id.catalogDetailFragment)

        // Fired with the default settings it posts the reminder; with notifications off, nothing.
        alarm.operation!!.send()
        waitUntil("notification") { posted.size == 1 }
        assertEquals("Before noon", posted.single().extras.getString(Notification.EXTRA_TEXT))
        runBlocking { db.settings().insert(SettingsData(showNotifications = false)) }
        alarm.operation!!.send()
        // settle(30) gives the second firing time to post; the count staying at one shows that
        // nothing new was posted.
        settle(30)
        assertEquals(1, posted.size)
    }

    /**
     * Schedules a reminder inDays from now through a CREATE broadcast to ReminderSetter, then runs
     * the service that the broadcast started.
     */
    private fun create(catalog: CatalogData, inDays: Int) {
        val data = ReminderData(0, "", "", System.currentTimeMillis() + inDays * day, catalog, catalog.id, Date())
        app.sendBroadcast(Intent(app, ReminderSetter::class.java).setAction("CREATE").putExtra("reminderData", data))
        settle()
        runService()
    }

    @Test
    fun listOpensOrOffersRemovalAndDeleteCancelsTheAlarm() {
        launchGranted()
        create(catalogOf("11", "Weekly Fresh Deals", -3, 4), 1)
        create(catalogOf("99", "Gone Offers", -20, -6), 2)
        // One alarm for each created reminder.
        assertEquals(2, alarms.scheduledAlarms.size)

        // a reminder tapped and left before the answer comes does nothing later
        drawer(R.id.reminderListFragment)
        waitUntil("reminders") { rows(v(R.id.rv_reminders)).size == 2 }
        rows(v(R.id.rv_reminders))[0].performClick()
        activity.onBackPressedDispatcher.onBackPressed()
        screen(R.id.mainFragment)
        settle(20)

        drawer(R.id.reminderListFragment)
        val list = v<RecyclerView>(R.id.rv_reminders)
        waitUntil("two reminders") { rows(list).size == 2 }
        // Each row shows the caption and its status: 11 has started and 99 has ended.
        assertEquals(listOf("Weekly Fresh Deals " + s(R.string.prompt_started), "Gone Offers " + s(R.string.prompt_ended)),
            rows(list).map { it.text(R.id.mtv_catalog_desc) + " " + it.text(R.id.mtv_catalog_date) })

        rows(list)[0].performClick() // catalog_by_id knows 11: its detail opens
        screen(R.id.catalogDetailFragment)
        activity.onBackPressedDispatcher.onBackPressed()
        screen(R.id.reminderListFragment)
        rows(list)[1].performClick() // but not 99: removal is offered
        waitUntil("removal offered") { message() == s(R.string.prompt_catalog_not_available_reminder) }
        assertEquals(R.id.reminderListFragment, navController.currentDestination?.id)
        confirm()
        waitUntil("one reminder") { rows(list).size == 1 }
        // Kept for its reminder time, to check later that the alarm at that time is gone.
        val kept = stored().single { it.catalogDataId == "11" }

        rows(list)[0].findViewById<View>(R.id.btn_remove_from_list).performClick()
        settle()
        // The confirm message names the catalogue, and nothing is deleted until it is accepted.
        assertEquals(s(R.string.prompt_catalog_delete_reminder_confirm, "Weekly Fresh Deals") to 1, message() to stored().size)
        confirm()
        // Deleting starts ReminderService again, and running it cancels the alarm.
        runService()
        waitUntil("list empty") { rows(list).isEmpty() && stored().isEmpty() }
        assertTrue(alarms.scheduledAlarms.none { it.triggerAtMs == kept.reminderTime })
        assertEquals(View.VISIBLE, v<View>(R.id.mtv_reminder_list_empty).visibility)
    }
}
