/*
 * Suspend Room access to the settings table, read as a single SettingsData that is null when the
 * table is empty. Inserting with an existing id replaces the stored settings.
 */
package com.jalrolin.kampanya.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrolin.kampanya.data.app.SettingsData

@Dao
interface SettingsDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(settings: SettingsData)

    @Query("delete from settings where id=:id")
    suspend fun deleteById(id: Int): Unit

    @Query("delete from settings")
    suspend fun deleteAll()

    /**
     * The return type is a single object, so if several rows exist Room returns the first row the
     * query yields.
     */
    @Query("select * from settings")
    suspend fun getSettings(): SettingsData?
}
