// Stand-in for shopgun's ZoomOnDoubleTapListener: a double tap steps the zoom 1x -> 2x (-> 3x if threeSteps) -> 1x.
package com.shopgun.android.zoomlayout

import android.view.MotionEvent

open class ZoomOnDoubleTapListener(private val threeSteps: Boolean) : ZoomLayout.OnDoubleTapListener {
    override fun onDoubleTap(view: ZoomLayout, e: MotionEvent): Boolean {
        val scale = view.getScale()
        val max = if (threeSteps) 3f else 2f
        view.setScale(if (scale < max - 0.01f) Math.floor(scale + 1.0).toFloat() else 1f, true)
        return true
    }
}
