// Stand-in for shopgun's ZoomLayout: a FrameLayout that scales its content and reports double taps.
package com.shopgun.android.zoomlayout

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.widget.FrameLayout

class ZoomLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun interface OnDoubleTapListener {
        /** Returns true if the tap was handled. */
        fun onDoubleTap(view: ZoomLayout, e: MotionEvent): Boolean
    }

    private var currentScale = 1f
    private val doubleTapListeners = mutableListOf<OnDoubleTapListener>()

    private val detector = GestureDetector(context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean =
            doubleTapListeners.any { it.onDoubleTap(this@ZoomLayout, e) }
    })

    fun addOnDoubleTapListener(listener: OnDoubleTapListener) {
        doubleTapListeners.add(listener)
    }

    fun getScale(): Float = currentScale

    /** Scales the content children about their centre. */
    @JvmOverloads
    fun setScale(scale: Float, animate: Boolean = false) {
        currentScale = scale
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.animate().cancel()
            if (animate) {
                child.animate().scaleX(scale).scaleY(scale).start()
            } else {
                child.scaleX = scale
                child.scaleY = scale
            }
        }
    }

    // Watches every touch, even those the child consumes, without taking them away from it.
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        val handled = detector.onTouchEvent(ev)
        return super.dispatchTouchEvent(ev) || handled
    }
}
