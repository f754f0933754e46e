/*
 * Suspend Room queries on the favorites table that CatalogData maps to. Inserts use REPLACE, so
 * saving a catalog whose primary key already exists overwrites that row instead of failing.
 */
package com.jalrolin.kampanya.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrolin.kampanya.data.response.catalogs.CatalogData

@Dao
interface FavouriteDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(favorite: CatalogData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(favorites: List<CatalogData>)

    @Query("select * from favorites where id=:id")
    suspend fun checkFavExist(id: String): Boolean?

    @Query("delete from favorites where id=:id")
    suspend fun deleteById(id: String): Unit

    /**
     * Removes every favorite row in one statement.
     */
    @Query("delete from favorites")
    suspend fun deleteAll()

    @Query("select * from favorites")
    suspend fun getAllFavorites(): List<CatalogData>
}
