/*
 * Room entity for the shoppinglist table holding a title and its items, with an id Room generates
 * when left 0.
 */
package com.jalrolin.kampanya.data.app

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

@Entity(tableName = "shoppinglist")
data class ShoppingListData(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "shoppinglistId") var id:Int = 0,
    val listTitle:String,
    val list:List<ShoppingListItem>
):Serializable
