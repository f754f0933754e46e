package com.jalrolin.kampanya.data.app

import com.jalrolin.kampanya.data.response.catalogs.CatalogData
import java.io.Serializable
import java.util.Date

/**
 * Java serialization also needs CatalogData itself to be Serializable.
 */
data class ReminderData(
    var id: Int = 0,
    var reminderTitle: String,
    var reminderDescription: String,
    var reminderTime: Long,
    var catalogData: CatalogData,
    var catalogDataId: String,
    var reminderSaveDate: Date?,
) : Serializable
