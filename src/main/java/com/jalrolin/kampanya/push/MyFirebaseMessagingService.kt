/*
 * Receives Firebase Cloud Messaging pushes and shows each one that has a title and body as a local
 * notification that opens SplashActivity. onCreate injects the database before super.onCreate, so
 * db is set before any message can arrive. handleIntent replaces the default handling and hands
 * qualifying intents to onMessageReceived, which calls sendNotification. That method reads the
 * stored settings on a GlobalScope coroutine to decide whether to show, vibrate or ring.
 */
package com.jalrolin.kampanya.push

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.db.AktualDB
import com.jalrolin.kampanya.ui.splash.SplashActivity
import com.jalrolin.kampanya.utils.checkApiLevel
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

const val TAG = "MyFirebaseMsgService"

class MyFirebaseMessagingService : FirebaseMessagingService() {

    /**
     * Set by appComponent.inject in onCreate; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var db: AktualDB

    override fun onCreate() {
        (applicationContext as AktuelApplication).appComponent.inject(this)
        super.onCreate()
    }

    // Turns any intent carrying more than one extra into a message, without the default handling
    override fun handleIntent(intent: Intent) {
        val bundle: Bundle? = intent.extras
        bundle?.let {
            // Elvis binds tighter than the comparison, so a missing key set counts as 0; a bundle
            // with exactly one key is dropped, and one with two is forwarded.
            if (intent.extras?.keySet()?.size ?: 0 > 1) {
                onMessageReceived(RemoteMessage(it))
            }
        }
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        sendNotification(remoteMessage)
    }

    private fun sendNotification(remoteMessage: RemoteMessage) {
        val notificationMessage = remoteMessage.notification
        // Messages without a notification payload, or missing either the title or the body,
        // produce nothing.
        if (notificationMessage?.title != null
            && notificationMessage.body != null
        ) {
            // The default dispatcher keeps the database read off the main thread; the job is not
            // tied to the service's lifetime.
            GlobalScope.launch {
                val settings = db.settings().getSettings()

                // With no stored settings the notification is still shown, but without vibration
                // or custom sound, since those are applied only when settings exist.
                if (settings == null || settings.showNotifications) {
                    val notificationManager = NotificationManagerCompat.from(applicationContext)
                    val channelId = "MESSAGE"

                    // Channels exist only from API 26; registering the same id again does not
                    // change an existing channel's importance.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        notificationManager.createNotificationChannel(
                            NotificationChannel(
                                channelId,
                                channelId,
                                NotificationManager.IMPORTANCE_DEFAULT
                            )
                        )
                    }

                    // setLights asks for a blue light on for 30000 ms and off for 3000 ms; from
                    // API 26 the channel's own settings govern lights, vibration and sound
                    // instead.
                    val builder: NotificationCompat.Builder =
                        NotificationCompat.Builder(applicationContext, channelId)
                            .setSmallIcon(R.drawable.ic_notification_icon)
                            .setLargeIcon(
                                BitmapFactory.decodeResource(
                                    applicationContext.resources,
                                    R.mipmap.ic_launcher_round
                                )
                            )
                            .setContentTitle(notificationMessage.title)
                            .setContentText(notificationMessage.body)
                            .setLights(Color.BLUE, 30000, 3000)
                            .setAutoCancel(true)

                    if (settings != null) {
                        if (settings.notificationVibrate) {
                            // The first value is the start delay, so this waits 1 s, vibrates 1 s,
                            // pauses 1 s, vibrates 1 s, then pauses 1 s.
                            builder.setVibrate(longArrayOf(1000, 1000, 1000, 1000, 1000))
                        }

                        if (settings.notificationRing) {
                            // The URI points at the raw resource by its integer id inside this
                            // app's package.
                            builder.setSound(
                                Uri.parse(
                                    "android.resource://" + applicationContext.packageName + "/" + R.raw.sound
                                )
                            )
                        }
                    }

                    val intent = Intent(applicationContext, SplashActivity::class.java)
                    // Request code 2 with FLAG_UPDATE_CURRENT makes all these notifications share
                    // one PendingIntent, updated in place; API 31 and above require an explicit
                    // mutability flag.
                    builder.setContentIntent(
                        PendingIntent.getActivity(
                            applicationContext,
                            2,
                            intent,
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_UPDATE_CURRENT
                        )
                    )

                    val notification: Notification = builder.build()
                    // When this check is true, the notification is posted only if
                    // POST_NOTIFICATIONS is granted, and otherwise it is dropped without notice.
                    if (checkApiLevel(Build.VERSION_CODES.TIRAMISU)) {
                        if (ActivityCompat.checkSelfPermission(
                                applicationContext,
                                Manifest.permission.POST_NOTIFICATIONS
                            ) == PackageManager.PERMISSION_GRANTED
                        ) {
                            notificationManager.notify(getNotificationId(), notification)
                        }
                    } else {
                        notificationManager.notify(getNotificationId(), notification)
                    }
                }
            }
        }
    }

    override fun onNewToken(token: String) {
        // The refreshed token is only logged here; nothing in this class stores or sends it.
        Log.d("rfst", "Refreshed token: $token")
    }

    // Notification id built from the current minutes, seconds and hundredths of a second
    private fun getNotificationId(): Int {
        val date = Date()
        // At 34 min 56.789 s the pattern gives "3456789", and at 05 min 07.004 s it gives
        // "050704"; "SS" prints all millisecond digits, padded to at least two.
        val dateFormat: DateFormat = SimpleDateFormat("mmssSS", Locale.getDefault())
        val text: String = dateFormat.format(date)
        // Leading zeros vanish, so "050704" becomes 50704; the largest value, 5959999, fits in an
        // Int, and ids recur each hour.
        return text.toInt()
    }

}
