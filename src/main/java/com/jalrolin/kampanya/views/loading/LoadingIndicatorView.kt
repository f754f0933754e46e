package com.jalrolin.kampanya.views.loading

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * An indeterminate spinner shown while something loads.
 */
class LoadingIndicatorView(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
