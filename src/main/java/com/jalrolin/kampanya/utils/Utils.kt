/*
 * Small helpers for the app's fragments and screens: API-level and runtime-permission checks, a
 * permission request launcher, a jump to the app's system settings page, counting calendar days
 * between two dates, and writing a bitmap to the cache so a share target can read it. Each
 * function stands alone and holds no state; the only order rule is the AndroidX one that applies
 * to the permission launcher.
 */
package com.jalrolin.kampanya.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * True when the running device's SDK level is at least the given one, so a level equal to the
 * device's own also passes.
 */
fun checkApiLevel(level: Int): Boolean = Build.VERSION.SDK_INT >= level

fun checkSelfPermission(context: Context, permission: String): Boolean =
	ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

/**
 * Calls exactly one of the two callbacks, right away and on the caller's thread; it only checks
 * the permission and never asks the user for it.
 */
fun checkSelfPermission(context: Context, permission: String, onDenied: () -> Unit, onGranted: () -> Unit) {
	if (checkSelfPermission(context, permission)) onGranted() else onDenied()
}

/**
 * AndroidX only lets a fragment register an activity result launcher before it is started, so call
 * this from a field initializer or onCreate; onResult gets true when the user granted the
 * permission.
 */
fun requestPermission(fragment: Fragment, onResult: (Boolean) -> Unit): ActivityResultLauncher<String> =
	fragment.registerForActivityResult(ActivityResultContracts.RequestPermission()) { onResult(it) }

// Shows the message and opens the app's page in the system settings.
fun intentSettings(fragment: Fragment, message: String) {
	// requireContext throws if the fragment is not attached, so call this only while the fragment
	// is on screen.
	val context = fragment.requireContext()
	Toast.makeText(context, message, Toast.LENGTH_LONG).show()
	fragment.startActivity(
		Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
	)
}

// Whole calendar days from the first date to the second: tomorrow is 1, yesterday -1.
fun daysBetween(from: Date, to: Date): Long {
	// Calendar.getInstance uses the default time zone, so day boundaries are local midnights.
	fun startOfDay(date: Date) = Calendar.getInstance().apply {
		time = date
		set(Calendar.HOUR_OF_DAY, 0)
		set(Calendar.MINUTE, 0)
		set(Calendar.SECOND, 0)
		set(Calendar.MILLISECOND, 0)
	}.timeInMillis
	// Both ends are cut to midnight first, so 23:30 on one day to 00:10 the next gives 86 400 000
	// ms, which is 1 day. Rounding instead of truncating keeps a day that is 23 or 25 hours long
	// at a clock change as 1 (0.958 or 1.042 rounds to 1).
	return Math.round((startOfDay(to) - startOfDay(from)).toDouble() / TimeUnit.DAYS.toMillis(1))
}

// Writes the bitmap to the cache and returns a content Uri that the share target can read.
fun getLocalBitmapUri(bitmap: Bitmap, context: Context): Uri? {
	// mkdirs creates the share folder if it is missing, and the timestamp gives each call its own
	// file; nothing here deletes older files.
	val file = File(File(context.cacheDir, "share").apply { mkdirs() }, "catalog_${System.currentTimeMillis()}.png")
	file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 90, it) }
	// The authority is the package name plus ".fileprovider". The catalogue share test expects
	// exactly this authority, and expects the Uri's path to name a non-empty file under the cache
	// directory.
	return FileProvider.getUriForFile(context, context.packageName + ".fileprovider", file)
}
