// Stand-in for Google Mobile Ads' MobileAds / RequestConfiguration: no ad service, initialization completes at once.
@file:Suppress("UNUSED_PARAMETER")
package com.google.android.gms.ads

import android.content.Context

class InitializationStatus internal constructor()

fun interface OnInitializationCompleteListener {
    fun onInitializationComplete(status: InitializationStatus)
}

class RequestConfiguration private constructor() {
    class Builder {
        fun build(): RequestConfiguration = RequestConfiguration()
    }
}

object MobileAds {
    private var requestConfiguration: RequestConfiguration? = null

    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        listener.onInitializationComplete(InitializationStatus())
    }

    @JvmStatic
    fun setRequestConfiguration(configuration: RequestConfiguration) {
        // The configuration is only stored and nothing reads it, unlike the real MobileAds, which
        // applies it to later ad requests.
        requestConfiguration = configuration
    }
}
