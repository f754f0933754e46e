/*
 * Form, validation and window helpers. validate picks a rule from the exact input type of the
 * field's EditText. On failure it shows an error through changeErrorState, and a watcher clears
 * that error on the next edit.
 */
package com.jalrolin.kampanya.utils

import android.app.Activity
import android.graphics.Color
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import com.jalrolin.kampanya.R
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.Gson
import okhttp3.MultipartBody

/**
 * Null values are skipped; lists become JSON via Gson, so "ids" to listOf(1, 2) is sent as
 * "[1,2]", while other values use toString().
 */
fun Map<String, Any?>.toMultiPart(): MultipartBody {
	MultipartBody.Builder().setType(MultipartBody.FORM).apply {
		for ((key, value) in this@toMultiPart) {
			value?.let { valueView ->
				when (valueView) {
					!is List<*> -> addFormDataPart(key, valueView.toString())
					else -> {
						addFormDataPart(key, Gson().toJson(valueView))
					}
				}
			}
		}
	}.build().let {
		return it
	}
}

fun CharSequence?.isValidEmail(): Boolean {
	return !isNullOrEmpty() && Patterns.EMAIL_ADDRESS.matcher(this).matches()
}

fun CharSequence?.isValidName(): Boolean {
	return !isNullOrEmpty() && length>=2
}

fun CharSequence?.isValidPassword(): Boolean {
	return !isNullOrEmpty() && length>=6
}

fun CharSequence?.isValidPhone(): Boolean {
	return !isNullOrEmpty()
}

// Validates the text by the field's input type; on failure shows the error and returns null.
fun TextInputLayout.validate(errorStr: String? = null): String? {
	val inputType = editText?.inputType
	val text = getText()
	// Matches only these exact type combinations. A field with extra flags, such as
	// TYPE_TEXT_FLAG_CAP_WORDS added to a name field, falls to the else branch and needs only
	// non-empty text.
	val resId = when (inputType) {
		InputType.TYPE_CLASS_PHONE -> {
			if (text.isValidPhone()) null
			else R.string.error_validate_phone
		}

		InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD -> {
			if (text.isValidPassword()) null
			else R.string.error_validate_password
		}

		InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD -> {
			if (text.isValidPassword()) null
			else R.string.error_validate_password
		}

		InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD -> {
			if (text.isValidPassword()) null
			else R.string.error_validate_password
		}

		InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME -> {
			if (text.isValidName()) null
			else R.string.error_validate_name
		}

		InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS -> {
			if (text.isValidEmail()) null
			else R.string.error_validate_email
		}

		else -> {
			if (text.isNotEmpty()) null
			else R.string.error_validate_default
		}
	}

	// A non-null resId means the rule failed: the error is shown and null returned; otherwise the
	// text is returned.
	resId?.let {
		changeErrorState(errorStr, it)
		return null
	} ?: run { return text.toString() }

}

fun TextInputLayout.getText(): CharSequence = editText?.text.toString()

fun TextInputLayout.changeErrorState(errorStr: String? = null, errorResId: Int? = null) {
	// Only an explicit message enables the error state here; a resource id alone sets just the
	// error text.
	isErrorEnabled = !errorStr.isNullOrEmpty()
	error = errorStr ?: errorResId?.let {
		context.getString(it)
	}
	// The watcher turns the error off as soon as the user edits the text.
	if (isErrorEnabled) editText?.addTextChangedListener(object : TextWatcher {
		override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

		}

		override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
			isErrorEnabled = false
		}

		override fun afterTextChanged(s: Editable?) {

		}
	})
}

/**
 * Swaps in the wrapper so the checked state reaches the icon, and returns the same item for
 * chaining.
 */
fun MenuItem.fixCheckStateOnIcon() = apply {
	icon = CheckDrawableWrapper(this@fixCheckStateOnIcon)
}

/**
 * Lays content out behind the status bar, clears the translucent flag and paints the bar
 * transparent.
 */
fun Activity.transparentStatus() {
	window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
	setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false)
	window.statusBarColor = Color.TRANSPARENT
}

/**
 * Sets or clears the bits and writes the attributes back so the window applies them; with flags
 * 0b1010, bits 0b0010 and on false, the result is 0b1000.
 */
private fun Activity.setWindowFlag(bits: Int, on: Boolean) {
	val win = window
	val winParams = win.attributes
	if (on) {
		winParams.flags = winParams.flags or bits
	} else {
		winParams.flags = winParams.flags and bits.inv()
	}
	win.attributes = winParams
}
