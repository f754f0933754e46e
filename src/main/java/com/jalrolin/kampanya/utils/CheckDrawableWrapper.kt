/*
 * Wraps a menu item's icon and adds state_checked to the drawable state while the item is checked.
 */
package com.jalrolin.kampanya.utils

import android.view.MenuItem
import androidx.appcompat.graphics.drawable.DrawableWrapperCompat

class CheckDrawableWrapper(val menuItem: MenuItem) : DrawableWrapperCompat(menuItem.icon) {
	override fun setState(stateSet: IntArray): Boolean {
		val newStateSet = if (menuItem.isChecked) {
			stateSet + android.R.attr.state_checked
		} else {
			stateSet
		}

		return super.setState(newStateSet)
	}
}
