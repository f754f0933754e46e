// Stand-in for Google Mobile Ads' InterstitialAd / InterstitialAdLoadCallback: a blank ad, loaded at once.
@file:Suppress("UNUSED_PARAMETER")
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback

open class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}
}

open class InterstitialAd protected constructor() {

    var fullScreenContentCallback: FullScreenContentCallback? = null

    /** Nothing is displayed: the ad is reported as shown and then dismissed. */
    fun show(activity: Activity) {
        fullScreenContentCallback?.onAdShowedFullScreenContent()
        fullScreenContentCallback?.onAdDismissedFullScreenContent()
    }

    companion object {
        @JvmStatic
        fun load(
            context: Context,
            adUnitId: String,
            request: AdRequest,
            callback: InterstitialAdLoadCallback
        ) {
            callback.onAdLoaded(InterstitialAd())
        }
    }
}
