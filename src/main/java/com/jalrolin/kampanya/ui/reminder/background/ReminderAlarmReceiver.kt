/*
 * Shows a reminder notification when an alarm set by ReminderService fires. It reads the
 * ReminderData that the service packed into a "bundle" extra and checks the stored settings off
 * the main thread. It then builds and posts a notification that opens SplashActivity. The database
 * is injected on every receive before it is used, and the async broadcast result has to be
 * finished once the coroutine ends.
 */
package com.jalrolin.kampanya.ui.reminder.background

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.ui.splash.SplashActivity
import com.jalrolin.kampanya.utils.checkApiLevel
import com.jalrolin.kampanya.utils.checkSelfPermission

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ReminderAlarmReceiver : BroadcastReceiver() {

    /**
     * Filled by the application's component at the start of onReceive and not set before that
     * call.
     */
    @Inject
    lateinit var db: AktualDB

    override fun onReceive(context: Context, intent: Intent) {
        (context.applicationContext as AktuelApplication).appComponent.inject(this@ReminderAlarmReceiver)

        // Intents without a "bundle" extra are ignored, so goAsync and the database read only
        // happen for alarms built by ReminderService.
        intent.getBundleExtra("bundle") ?.run {
            // Keeps the broadcast alive until the coroutine has read the settings and notified.
            val pendingResult = goAsync()
            GlobalScope.launch {
                val settings = db.settings().getSettings()
                // A missing settings row counts as notifications on; only an explicit
                // showNotifications of false suppresses the reminder.
                if (settings == null || settings.showNotifications) {
                    val data = this@run.getSerializable("reminderData") as ReminderData
                    val notificationManager = NotificationManagerCompat.from(context)

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        // Creating a channel again with an existing id leaves it unchanged, so
                        // this can run on every reminder. The builder below posts to this same
                        // "MESSAGE" id.
                        val notificationChannel = NotificationChannel("MESSAGE","MESSAGE", NotificationManager.IMPORTANCE_DEFAULT)
                        notificationManager.createNotificationChannel(notificationChannel)
                    }
                    val notificationBuilder = NotificationCompat.Builder(context, "MESSAGE")
                        .setSmallIcon(R.drawable.ic_notification_icon)
                        .setLargeIcon(BitmapFactory.decodeResource(context.resources,R.mipmap.ic_launcher_round))
                        .setContentTitle(data.reminderTitle)
                        .setContentText(data.reminderDescription)
                        .setLights(Color.BLUE, 30000, 3000)
                        .setAutoCancel(true)

                    // Vibration and sound are opt-in, so with no settings row the notification
                    // gets neither.
                    settings ?.run {
                        if (this.notificationVibrate) {
                            // The pattern starts with a 1000 ms delay, then alternates 1000 ms on
                            // and 1000 ms off.
                            notificationBuilder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                        }
                        if (this.notificationRing) {
                            // Points at the raw sound resource inside this app's own package.
                            notificationBuilder.setSound(Uri.parse("android.resource://" + context.packageName + "/" + R.raw.sound))
                        }
                    }

                    val intentNotification = Intent(context, SplashActivity::class.java)
                    // Request code 2 is fixed and FLAG_UPDATE_CURRENT is set, so every reminder
                    // shares one PendingIntent that only launches the splash screen.
                    val pIntent =
                        PendingIntent.getActivity(context, 2, intentNotification, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
                    notificationBuilder.setContentIntent(pIntent)
                    val notification = notificationBuilder.build()

                    // From API 33, posting needs the POST_NOTIFICATIONS runtime grant. Without it
                    // the reminder is not shown, but the broadcast is still finished.
                    if (checkApiLevel(Build.VERSION_CODES.TIRAMISU)) {
                        with(context.applicationContext) {
                            if (checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                                notificationManager.notify(getNotificationId(), notification)
                            }
                        }
                    } else {
                        notificationManager.notify(getNotificationId(), notification)
                    }
                }
                // This runs on the path where notifications are off as well, so the broadcast held
                // open by goAsync is released either way.
                pendingResult.finish()
            }
        }
    }

    private fun createNotificationChannel(channelId: String, channelName: String, context: Context): String {
        val chan = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE)
        chan.lightColor = Color.BLUE
        chan.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val manager = (context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        manager.createNotificationChannel(chan)
        return channelId
    }

    // Notification id built from the current minutes, seconds and milliseconds
    private fun getNotificationId(): Int {
        // For example, minute 7, second 5 and millisecond 42 format as "070542", which parses to
        // 70542, so the leading zero is lost.
        return SimpleDateFormat("mmssSS", Locale.getDefault()).format(Date()).toInt()
    }
}
