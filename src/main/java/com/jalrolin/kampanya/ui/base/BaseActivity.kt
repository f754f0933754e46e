/*
 * Base activity that turns response states into dialogs and guards navigation. Subclasses set
 * navController; both navigate overloads go through it and do nothing while it is null.
 * onDataChanged maps each BaseResponse state to the lazily created loading and error dialogs,
 * which is where fragments forward the states their view models post.
 */
package com.jalrolin.kampanya.ui.base

import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.network.BaseResponse
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import com.jalrolin.kampanya.views.dialogs.LoadingDialog

open class BaseActivity : AppCompatActivity() {
    var navController: NavController? = null

    /**
     * Created on first use, so an activity that never loads builds no dialog.
     */
    private val loadingDialog by lazy { LoadingDialog(this) }
    private val errorDialog by lazy { ErrorDialog(this) }

    fun navigate(actionID: Int) {
        try {
            // Any exception, such as an action unknown from the current destination, is printed
            // and swallowed instead of crashing the screen.
            navController?.navigate(actionID)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun navigate(direction: NavDirections) {
        val actionId = direction.actionId
        val currentDestination = navController?.currentDestination
        // Navigates only when the current destination declares this action, so a repeated tap
        // after the screen has already moved on is ignored rather than throwing.
        val action = currentDestination?.getAction(actionId)
        if (action != null) {
            navController?.navigate(direction)
        }
    }

    private fun showLoading() {
        loadingDialog.show()
    }

    private fun hideLoading() {
        loadingDialog.cancel()
    }

    fun onDataChanged(data: Any?) {
        when (data) {
            // Null and FailClear carry nothing to show, so both dialogs are left as they are.
            null, is BaseResponse.BaseResponseFailClear -> {
                return
            }
            is BaseResponse.BaseResponseLoading -> {
                if (!data.showLoading) hideLoading()
                else showLoading()
            }

            is BaseResponse.BaseResponseFail -> {
                val message = data.message ?: getString(R.string.error_server_unexpected)
                errorDialog.dialogMessage = message
                errorDialog.show()
            }

            is BaseResponse.BaseResponseSuccess -> {
                //response success
                hideLoading()
            }
        }
    }

    //Hide keyboard -
    open fun hideKeyboard() {
        val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        //Find the currently focused view, so we can grab the correct window token from it.
        val view = currentFocus ?: View(this)
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

}
