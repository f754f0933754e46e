/*
 * Lets other code ask the activity to rebuild and reload its banner ad.
 */
package com.jalrolin.kampanya.ui

interface MainActivityListener {
    fun reCreateAd()
}
