/*
 * Room entity for the settings table, with a default id of 0 and five Boolean toggles that all
 * default to true.
 */
package com.jalrolin.kampanya.data.app

import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "settings")
data class SettingsData(
    @PrimaryKey val id:Int = 0,
    var showCatalogCover:Boolean=true,
    var showCatalogEnded:Boolean=true,
    var showNotifications:Boolean=true,
    var notificationRing:Boolean=true,
    var notificationVibrate:Boolean=true
):Serializable
