package com.jalrolin.kampanya.views.zoomimage

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * The page image; zooming is done by the ZoomLayout around it.
 */
class GestureImageView(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs)
