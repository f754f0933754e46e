/*
 * Schedules or cancels the alarm that later fires ReminderAlarmReceiver for a reminder. Each start
 * intent carries a REMINDER_CREATE or REMINDER_CANCEL action plus a serialized ReminderData.
 * onStartCommand promotes the service to the foreground on API 26+ and passes the intent to
 * resolveIntent, which filters it through the action matcher before execute runs. The service then
 * stops itself. On create, the alarm is registered and the reminder is recorded through the
 * injected view model; on cancel, the matching alarm is removed.
 */
package com.jalrolin.kampanya.ui.reminder.background

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Build
import android.os.Bundle

import androidx.annotation.RequiresApi
import androidx.core.app.JobIntentService
import androidx.core.app.NotificationCompat

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.ui.reminder.ReminderViewModel
import com.jalrolin.kampanya.utils.REMINDER_CANCEL
import com.jalrolin.kampanya.utils.REMINDER_CREATE
import com.jalrolin.kampanya.utils.checkApiLevel
import com.jalrolin.kampanya.utils.checkSelfPermission

import javax.inject.Inject

class ReminderService : JobIntentService() {
    /**
     * Accepts only the two reminder actions added in init; resolveIntent ignores any other action.
     */
    private val matcher = IntentFilter()
    /**
     * Holds the last foreground notification built by startForeground, which is posted under id
     * 101.
     */
    private var notification: Notification? = null

    /**
     * Injected in onCreate right after startForeground, so it is ready before any onStartCommand
     * call.
     */
    @Inject lateinit var viewModel: ReminderViewModel

    init {
        matcher.addAction(REMINDER_CREATE)
        matcher.addAction(REMINDER_CANCEL)
    }

    override fun onCreate() {
        super.onCreate()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // A service started in the foreground on API 26+ must call startForeground promptly.
            // The call is repeated in onStartCommand for each start.
            startForeground()
        }
        (application as AktuelApplication).appComponent.inject(this)
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            startForeground()
        }
        resolveIntent(intent)
        // Stops only if startId is the most recent start, so a newer pending request keeps the
        // service alive.
        stopSelf(startId)
        return START_STICKY
    }

    private fun resolveIntent(intent: Intent?) {
        intent ?.let {
            val action = intent.action
            // Without this extra, nothing is scheduled or cancelled.
            val data = intent.getSerializableExtra("reminderData") as ReminderData?
            data ?.let {
                if (matcher.matchAction(action)) {
                    execute(action, it)
                }
            }
        }
    }

    private fun execute(action: String?, data: ReminderData) {
        // Leaves the foreground state but keeps the notification shown instead of removing it.
        stopForeground(STOP_FOREGROUND_DETACH)
        val alarmManager = getSystemService(ALARM_SERVICE) as AlarmManager
        // Uses the same "bundle" and "reminderData" keys that ReminderAlarmReceiver reads back.
        val alarmIntent = Intent(this@ReminderService, ReminderAlarmReceiver::class.java)
        alarmIntent.putExtra("bundle", Bundle().apply {
            putSerializable("reminderData", data)
        })
        val filter = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        } else {
            PendingIntent.FLAG_UPDATE_CURRENT
        }
        // Matching ignores extras, so each reminder gets its own request code from its save time;
        // CANCEL of a stored reminder finds the same one. From API 31 a mutability flag is mandatory.
        val pendingIntent = PendingIntent.getBroadcast(this@ReminderService, data.reminderSaveDate.hashCode(), alarmIntent, filter)

        when (action) {
            REMINDER_CREATE -> {
                // reminderTime is a wall-clock time in epoch milliseconds. RTC_WAKEUP wakes the
                // device once it passes, though the system may batch delivery.
                alarmManager.set(AlarmManager.RTC_WAKEUP, data.reminderTime, pendingIntent)
                // Copies the catalog id onto the reminder before toggleReminderData receives it.
                data.catalogDataId = data.catalogData.id
                viewModel.toggleReminderData(data, true)
            }
            // Cancelling only needs the same request code and target component; the extras need
            // not match.
            REMINDER_CANCEL -> alarmManager.cancel(pendingIntent)
        }
    }

    override fun onHandleWork(intent: Intent) {
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun startForeground() {
        val channelId = createNotificationChannel("my_service", "My Background Service")

        notification = NotificationCompat.Builder(this, channelId)
            .setOngoing(false)
            .setSmallIcon(R.drawable.ic_notification_icon)
            .setLargeIcon(BitmapFactory.decodeResource(applicationContext.resources,R.mipmap.ic_launcher_round))
            .setPriority(NotificationCompat.PRIORITY_MIN)
            .setContentTitle(applicationContext.getString(R.string.app_name))
            .setContentText(applicationContext.getString(R.string.prompt_success_reminder))
            .setCategory(Notification.CATEGORY_SERVICE)
            .setAutoCancel(true)
            .build()

        // On API 34+ the foreground call is made only when FOREGROUND_SERVICE_MEDIA_PLAYBACK is
        // granted. Otherwise the service keeps running without foreground status.
        if (checkApiLevel(Build.VERSION_CODES.UPSIDE_DOWN_CAKE)) {
            with(applicationContext) {
                if (checkSelfPermission(this, Manifest.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK)) {
                    startForeground(101, notification!!)
                }
            }
        } else {
            startForeground(101, notification!!)
        }
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelId: String, channelName: String): String {
        // The lowest importance a foreground service's channel may have: shown only in the shade.
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_MIN)
        chan.lightColor = Color.BLUE
        // Private visibility hides the notification's text on a secure lock screen.
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        manager.createNotificationChannel(chan)
        return channelId
    }
}
