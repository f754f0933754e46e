/*
 * Suspend Room queries on the viewedCatalogs table of ViewedCatalogData rows. There are REPLACE
 * inserts, a lookup by catalogId, a delete by the row's Int id, a full clear and a full read.
 */
package com.jalrolin.kampanya.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrolin.kampanya.data.app.ViewedCatalogData

@Dao
interface ViewedCatalogDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(viewedCatalog: ViewedCatalogData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(viewedCatalogs: List<ViewedCatalogData>)

    /**
     * Two different keys are in play: this looks up by catalogId, while deleteById uses the
     * table's own id column.
     */
    @Query("select * from viewedCatalogs where catalogId=:catalogId")
    suspend fun checkIfViewed(catalogId: String): Boolean?

    @Query("delete from viewedCatalogs where id=:id")
    suspend fun deleteById(id: Int): Unit

    @Query("delete from viewedCatalogs")
    suspend fun deleteAll()

    @Query("select * from viewedCatalogs")
    suspend fun getAllViewedCatalogs(): List<ViewedCatalogData>
}
