/*
 * Callbacks for opening or deleting a reminder entry.
 */
package com.jalrolin.kampanya.ui.catologs

import com.jalrolin.kampanya.data.app.ReminderData

interface ReminderCatalogListener {
    fun onReminderClicked(item: ReminderData)
    fun onDeleteReminderClicked(item: ReminderData)
}
