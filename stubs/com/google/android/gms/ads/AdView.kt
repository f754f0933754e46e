// Stand-in for Google Mobile Ads' banner AdView / AdListener / AdRequest: loads a blank ad at once.
@file:Suppress("UNUSED_PARAMETER")
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}

open class AdListener {
    open fun onAdLoaded() {}
}

/** An empty banner; with no children it measures to zero under wrap_content. */
class AdView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    var adListener: AdListener? = null

    /** Reports a (blank) load on the main looper; not View.post, which waits for attachment. */
    fun loadAd(request: AdRequest) {
        Handler(Looper.getMainLooper()).post { adListener?.onAdLoaded() }
    }
}
