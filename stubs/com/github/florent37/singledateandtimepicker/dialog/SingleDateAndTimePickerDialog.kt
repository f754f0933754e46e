// Stand-in for florent37's SingleDateAndTimePickerDialog: an AlertDialog with a DatePicker and a TimePicker.
package com.github.florent37.singledateandtimepicker.dialog

import android.app.AlertDialog
import android.content.Context
import android.widget.DatePicker
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TimePicker
import java.util.Calendar
import java.util.Date
import java.util.Locale

class SingleDateAndTimePickerDialog private constructor() {

    fun interface Listener {
        fun onDateSelected(date: Date)
    }

    class Builder(private val context: Context?) {
        private var bottomSheet = false
        private var displayAmPm = true
        private var curved = false
        private var locale: Locale? = null
        private var listener: Listener? = null

        /**
         * bottomSheet, curved and customLocale only set fields that display never reads, so this
         * always shows the same plain AlertDialog, whereas in the library these calls change how
         * the picker looks and which locale it uses.
         */
        fun bottomSheet(): Builder = apply { bottomSheet = true }
        fun displayAmPm(displayAmPm: Boolean): Builder = apply { this.displayAmPm = displayAmPm }
        fun customLocale(locale: Locale): Builder = apply { this.locale = locale }
        fun curved(): Builder = apply { curved = true }
        fun listener(listener: Listener): Builder = apply { this.listener = listener }

        /** Shows the dialog (nothing without a context); OK hands the chosen date and time to the listener. */
        fun display() {
            val context = context ?: return
            val datePicker = DatePicker(context)
            val timePicker = TimePicker(context).apply { setIs24HourView(!displayAmPm) }
            val content = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                addView(datePicker)
                addView(timePicker)
            }
            AlertDialog.Builder(context)
                .setView(ScrollView(context).apply { addView(content) })
                .setPositiveButton(android.R.string.ok) { _, _ ->
                    val calendar = Calendar.getInstance()
                    calendar.set(
                        datePicker.year, datePicker.month, datePicker.dayOfMonth,
                        timePicker.hour, timePicker.minute, 0
                    )
                    calendar.set(Calendar.MILLISECOND, 0)
                    listener?.onDateSelected(calendar.time)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
        }
    }
}
