/*
 * Suspend Room queries on the reminders table. There are REPLACE inserts, a lookup by the catalog
 * a reminder points to, deletes by reminderId, a full clear and a listing of all reminders.
 */
package com.jalrolin.kampanya.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrolin.kampanya.data.app.ReminderData

@Dao
interface ReminderDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(reminder: ReminderData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(reminders: List<ReminderData>)

    /**
     * This matches catalogDataId, not the reminder's own key. deleteById below takes the Int
     * reminderId instead, so removing a reminder needs its row rather than the catalog id.
     */
    @Query("select * from reminders where catalogDataId=:catalogDataId")
    suspend fun isInReminder(catalogDataId: String): Boolean?

    @Query("delete from reminders where reminderId=:id")
    suspend fun deleteById(id: Int): Unit

    @Query("delete from reminders")
    suspend fun deleteAll()

    @Query("select * from reminders")
    suspend fun getAllReminders(): List<ReminderData>
}
