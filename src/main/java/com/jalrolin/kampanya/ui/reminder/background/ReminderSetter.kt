package com.jalrolin.kampanya.ui.reminder.background

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/**
 * Hands a CREATE or CANCEL broadcast, with its "reminderData" extra, on to ReminderService.
 */
class ReminderSetter : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val serviceIntent = Intent(intent).setClass(context, ReminderService::class.java)
        ContextCompat.startForegroundService(context, serviceIntent)
    }
}
