package com.jalrolin.kampanya.views

import android.content.Context
import android.view.animation.Animation
import android.view.animation.AnimationUtils

object AnimationLoader {
    fun loadAnimation(context: Context, id: Int): Animation = AnimationUtils.loadAnimation(context, id)
}
