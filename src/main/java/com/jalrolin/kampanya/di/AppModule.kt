/*
 * Provides app-wide singletons: the Gson that Retrofit uses, the private SharedPreferences file
 * that NetworkModule also reads the auth token from, and the Room database.
 */
package com.jalrolin.kampanya.di

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.jalrolin.kampanya.data.app.MarketDataTypeAdapter
import com.jalrolin.kampanya.data.response.MarketData
import com.jalrolin.kampanya.db.AktualDB
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppModule {

    @Provides
    @Singleton
    fun provideGson(): Gson {
        // Date fields are parsed and written with the pattern below, and MarketData goes through
        // MarketDataTypeAdapter instead of reflection. Converters keeps its own plain Gson without
        // these settings.
        return GsonBuilder()
            .setDateFormat("yyyy-MM-dd HH:mm:ss")
            .registerTypeAdapter(MarketData::class.java, MarketDataTypeAdapter())
            .create()
    }

    @Provides
    @Singleton
    fun provideSharedPreferences(context: Context): SharedPreferences {
        return context.getSharedPreferences(
            "aktuel_secret_shared_pref",
            Context.MODE_PRIVATE
        )
    }

    @Provides
    @Singleton
    fun provideDB(context: Context): AktualDB {
        // When the version in AktualDB changes and no Migration is registered, Room drops and
        // recreates every table. That loses favorites, reminders, settings, shopping lists and
        // cached markets.
        return Room.databaseBuilder(
            context,
            AktualDB::class.java,
            "jalrolin_kataloglari.db"
        ).fallbackToDestructiveMigration().build()
    }
}
