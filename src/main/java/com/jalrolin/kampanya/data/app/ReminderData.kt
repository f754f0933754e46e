/*
 * Room entity for the reminders table, whose key Room generates on insert while id stays 0. It is
 * Serializable, so a whole reminder, including its CatalogData, can travel as one object.
 */
package com.jalrolin.kampanya.data.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable
import java.util.Date

@Entity(tableName = "reminders")
data class ReminderData(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "reminderId") var id: Int = 0,
    var reminderTitle: String,
    var reminderDescription: String,
    var reminderTime: Long,
    var catalogData: CatalogData,
    var catalogDataId: String,
    var reminderSaveDate: Date?,
) : Serializable
