/*
 * Declares the Room database with six entity tables and exposes one DAO per table. Room generates
 * the implementation, and AppModule.provideDB builds the instance. Column types that Room cannot
 * store directly are handled by Converters.
 */
package com.jalrolin.kampanya.db

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.SkipQueryVerification
import androidx.room.TypeConverters
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.data.app.ShoppingListData
import com.jalrolin.kampanya.data.app.ViewedCatalogData
import com.jalrolin.kampanya.data.response.MarketData
import com.jalrolin.kampanya.data.response.catalogs.CatalogData

@Database(
    entities = [CatalogData::class,
        SettingsData::class,
        ViewedCatalogData::class,
        ReminderData::class,
        ShoppingListData::class,
        MarketData::class],
    version = 2, exportSchema = false
)
/**
 * The SkipQueryVerification below means table and column names in the DAO query strings are not
 * checked at build time. A misspelt name only fails when that query runs.
 */
@TypeConverters(Converters::class)
@SkipQueryVerification
abstract class AktualDB : RoomDatabase() {
    abstract fun favorites(): FavouriteDAO
    abstract fun settings(): SettingsDAO
    abstract fun viewedCatalog(): ViewedCatalogDAO
    abstract fun reminders(): ReminderDAO
    abstract fun shoppingList(): ShoppingListDAO
    abstract fun markets(): MarketDAO
}
