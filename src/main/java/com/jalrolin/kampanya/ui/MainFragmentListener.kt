/*
 * Callbacks a host implements to handle three separate click events.
 */
package com.jalrolin.kampanya.ui

interface MainFragmentListener {
    fun onMainClicked()
    fun onLastClicked()
    fun onFavClicked()

}
