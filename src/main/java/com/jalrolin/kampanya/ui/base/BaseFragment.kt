/*
 * Base fragment that forwards response states and navigation to its host, which must be a
 * BaseActivity or the cast throws.
 */
package com.jalrolin.kampanya.ui.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections

open class BaseFragment : Fragment() {
    var hasInitializedRootView = false
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    open fun onChangedData(data: Any?) {
        // Forwards only while attached, since requireActivity throws once the fragment has no
        // activity.
        if (isAdded && !isDetached) {
            (requireActivity() as BaseActivity).onDataChanged(data)
        }
    }

    fun navigate(actionID: Int) {
        (requireActivity() as BaseActivity).navigate(actionID)
    }

    fun navigate(direction: NavDirections) {
        (requireActivity() as BaseActivity).navigate(direction)
    }

}
