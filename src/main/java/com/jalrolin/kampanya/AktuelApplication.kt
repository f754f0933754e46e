/*
 * Builds the dependency graph lazily on first access to appComponent, passing both the application
 * context and the Application itself, and at startup initializes Mobile Ads and then applies a
 * default request configuration.
 */
package com.jalrolin.kampanya

import android.app.Application
import com.jalrolin.kampanya.di.AppComponent
import com.jalrolin.kampanya.di.DaggerAppComponent
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.RequestConfiguration

class AktuelApplication: Application() {
    val appComponent: AppComponent by lazy {
        DaggerAppComponent
            .factory()
            .create(applicationContext, this@AktuelApplication)
    }

    override fun onCreate() {
        super.onCreate()
        MobileAds.initialize(this) {}
        val configuration = RequestConfiguration.Builder()
        MobileAds.setRequestConfiguration(configuration.build())
    }


}
