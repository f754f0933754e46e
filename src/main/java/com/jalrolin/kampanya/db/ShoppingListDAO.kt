/*
 * Suspend Room queries on the shoppinglist table. There are REPLACE inserts of one list or many, a
 * delete by id, a full clear and a read of every stored list.
 */
package com.jalrolin.kampanya.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.jalrolin.kampanya.data.app.ShoppingListData

@Dao
interface ShoppingListDAO {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(shoppingList: ShoppingListData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(shopList: List<ShoppingListData>)

    /**
     * Rows are keyed by shoppinglistId, an Int, unlike the String ids used for favorites and
     * markets.
     */
    @Query("delete from shoppinglist where shoppinglistId=:id")
    suspend fun deleteById(id: Int): Unit

    @Query("delete from shoppinglist")
    suspend fun deleteAll()

    @Query("select * from shoppinglist")
    suspend fun getAllShoppingList(): List<ShoppingListData>
}
