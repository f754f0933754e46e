/*
 * Suspend Room queries on the markets table behind MarketData. There are REPLACE inserts that
 * overwrite a market with the same primary key, lookups by id or by name, single deletes, a full
 * clear and a full read.
 */
package com.jalrolin.kampanya.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrolin.kampanya.data.response.MarketData

@Dao
interface MarketDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(market: MarketData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(markets: List<MarketData>)

    /**
     * The two lookups match different columns: id here and marketName in the next query, so the
     * caller picks whichever key it holds.
     */
    @Query("select * from markets where id=:id")
    suspend fun checkExist(id: String): Boolean?

    @Query("select * from markets where marketName=:name")
    suspend fun checkExistByMarketName(name: String): Boolean?

    @Query("delete from markets where id=:id")
    suspend fun deleteById(id: String): Unit

    @Query("delete from markets")
    suspend fun deleteAll()

    @Query("select * from markets")
    suspend fun getAllMarkets(): List<MarketData>
}
