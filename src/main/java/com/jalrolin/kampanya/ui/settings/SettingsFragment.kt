/*
 * Shows the app settings as switches and keeps them in step with the shared settings object held
 * by MainViewModel. Each change is written into the cached object and saved through
 * updateSettings. The ring and vibrate switches can only stay on while system notifications are
 * enabled. On API 33 and up, the main notification switch mirrors the system's notification state
 * and may ask for POST_NOTIFICATIONS. Cache cleaning asks for confirmation first, and its result
 * arrives as a toast through booleanPair.
 */
package com.jalrolin.kampanya.ui.settings

import android.Manifest
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.app.NotificationManagerCompat
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.databinding.FragmentSettingsBinding
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.utils.checkApiLevel
import com.jalrolin.kampanya.utils.checkSelfPermission
import com.jalrolin.kampanya.utils.intentSettings
import com.jalrolin.kampanya.utils.requestPermission
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import javax.inject.Inject

class SettingsFragment : BaseFragment() {

    @Inject lateinit var viewModel: SettingsViewModel

    @Inject lateinit var mainViewModel: MainViewModel

    private val binding by lazy { FragmentSettingsBinding.inflate(layoutInflater) }

    /**
     * Last value seen from settingsData, changed in place by the handlers and then saved. While it
     * is still null, a tap only flips the switch and nothing is stored.
     */
    private var settings: SettingsData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (requireActivity().application as AktuelApplication).appComponent.inject(this)

        mainViewModel.settingsData.observe(this) { settings ->
            this.settings = settings

            invalidateViews()
        }

        viewModel.booleanPair.observe(this) { pair ->
            if (isAdded && !isDetached && pair.first == "cleanCache") {
                if (pair.second) {
                    Toast.makeText(requireContext(), getString(R.string.prompt_success_clean_cache), Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(requireContext(), getString(R.string.prompt_error_clean_cache), Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The binding is lazy and so lives as long as the fragment. Its root view is reused when
        // the view is recreated, so the listeners are attached only once.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true

            initViews()
        }
    }

    private fun initViews() {
        // Stores and shows the tap ANDed with system notification enablement. For example, turning
        // vibrate on while notifications are disabled stores false.
        binding.scNotificationVibrate.setOnCheckedChangeListener { _, isChecked ->
            binding.scNotificationVibrate.isChecked = isChecked && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            settings?.notificationVibrate = isChecked && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            settings?.let { mainViewModel.updateSettings(it, true) }
        }

        // Uses a click listener, not a checked-change one, so only user taps land here and the
        // switch already shows its new state. On API 33 and up, one branch launches the permission
        // request. The other stores the tapped state and, when the tap turns it off, opens the
        // system settings with a message.
        binding.scNotification.setOnClickListener {
            val checked = binding.scNotification.isChecked
            if (checkApiLevel(Build.VERSION_CODES.TIRAMISU)) {
                checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS, {
                    pushNotificationPermissionLauncher.launch(Manifest.permission.POST_NOTIFICATIONS)
                }, {
                    if (!checked) intentSettings(this@SettingsFragment, "Bildirimleri kapatmak için lütfen ayarlara gidin.")
                    settings?.showNotifications = checked
                    settings?.let { mainViewModel.updateSettings(it, true) }
                })
            } else {
                settings?.showNotifications = checked
                settings?.let { mainViewModel.updateSettings(it, true) }
            }
        }

        binding.scNotificationRing.setOnCheckedChangeListener { _, isChecked ->
            binding.scNotificationRing.isChecked = isChecked && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            settings?.notificationRing = isChecked && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
            settings?.let { mainViewModel.updateSettings(it, true) }
        }

        binding.scCatalogEnded.setOnCheckedChangeListener { _, isChecked ->
            settings?.showCatalogEnded = isChecked
            settings?.let { mainViewModel.updateSettings(it, true) }
        }

        binding.scCatalogCover.setOnCheckedChangeListener { _, isChecked ->
            settings?.showCatalogCover = isChecked
            settings?.let { mainViewModel.updateSettings(it, true) }
        }

        binding.btnCleanCache.setOnClickListener {
            ErrorDialog(requireContext(), getString(R.string.prompt_clean_cache), true) {
                viewModel.cleanCache()
            }.show()
        }
    }

    /**
     * Setting isChecked here fires the checked-change listeners from initViews whenever a value
     * actually changes. Those listeners write the shown value back through updateSettings. For
     * example, a stored ring=true with notifications disabled shows off and saves false.
     */
    private fun invalidateViews() {
        settings?.let { settings ->
            with(binding) {
                scCatalogCover.isChecked = settings.showCatalogCover
                scCatalogEnded.isChecked = settings.showCatalogEnded

                scNotificationRing.isChecked = settings.notificationRing && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                scNotificationVibrate.isChecked = settings.notificationVibrate && NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()

                // On API 33 and up, the system state takes precedence over the stored
                // showNotifications.
                if (checkApiLevel(Build.VERSION_CODES.TIRAMISU)) {
                    binding.scNotification.isChecked = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
                } else {
                    scNotification.isChecked = settings.showNotifications
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Re-reads the system state, for example after returning from the settings screen. This
        // saves nothing, because scNotification only reacts to clicks.
        if (checkApiLevel(Build.VERSION_CODES.TIRAMISU)) {
            binding.scNotification.isChecked = NotificationManagerCompat.from(requireContext()).areNotificationsEnabled()
        }
    }

    /**
     * On a grant, stores true, checks the switch and saves. On a denial, sets false on the cached
     * object without saving it, unchecks the switch and sends the user to the settings.
     */
    private val pushNotificationPermissionLauncher = requestPermission(this) { isGranted: Boolean ->
        settings?.showNotifications = isGranted
        if (isGranted) {
            binding.scNotification.isChecked = true
            settings?.let { mainViewModel.updateSettings(it, true) }
        } else {
            binding.scNotification.isChecked = false
            intentSettings(this, "Bildirimleri açmak için lütfen ayarlardan izin verin.")
        }
    }

}
