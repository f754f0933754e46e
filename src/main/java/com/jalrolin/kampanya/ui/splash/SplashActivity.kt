/*
 * Splash screen that injects its view model from the application component, starts the settings
 * load and waits for the view model's booleanPair to report ("goodToGo", true). It then moves on
 * to MainActivity and finishes itself. When checkApiLevel passes for TIRAMISU and notification
 * permission is missing, it first shows the system permission dialog. Every path, whatever the
 * user answers, ends in the same hand-off.
 */
package com.jalrolin.kampanya.ui.splash

import android.Manifest
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.utils.checkApiLevel
import com.jalrolin.kampanya.utils.checkSelfPermission
import javax.inject.Inject

class SplashActivity : AppCompatActivity() {

    @Inject
    lateinit var viewModel: SplashViewModel

    /**
     * Registered as a field initializer so the launcher exists before the activity starts; the
     * callback ignores the grant result, so a denial still continues.
     */
    private val pushNotificationPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) {
        startActivity(Intent(this@SplashActivity, MainActivity::class.java))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (application as AktuelApplication).appComponent.inject(this)

        // Injection must run first, because viewModel is lateinit and would throw here otherwise.
        viewModel.splash()

        // Any other pair is ignored and the splash stays on screen.
        viewModel.booleanPair.observe(this) {
            if (it.first == "goodToGo" && it.second)
                askForNotificationPermission()
        }
    }

    private fun askForNotificationPermission() {
        if (checkApiLevel(Build.VERSION_CODES.TIRAMISU)) {
            if (checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                startActivity(Intent(this@SplashActivity, MainActivity::class.java))
                finish()
            } else {
                pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
            }
        } else {
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }

}
