/*
 * Lets the user pick a date and time for a reminder about the catalog passed in as a navigation
 * argument, then hands the reminder to ReminderSetter as a broadcast. The picker stores the chosen
 * Date on the date button's tag, and createReminder reads it back from there, so a date must be
 * picked before saving can succeed. On API 34 and later, saving first goes through a check for the
 * media-playback foreground-service permission. The granted path and the launcher's granted
 * callback both end in createReminder.
 */
package com.jalrolin.kampanya.ui.reminder

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.databinding.FragmentAddReminderBinding
import com.jalrolin.kampanya.ui.MainActivity
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.ui.reminder.background.ReminderSetter
import com.jalrolin.kampanya.utils.REMINDER_CREATE
import com.jalrolin.kampanya.utils.checkApiLevel
import com.jalrolin.kampanya.utils.checkSelfPermission
import com.jalrolin.kampanya.utils.intentSettings
import com.jalrolin.kampanya.utils.requestPermission
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import com.jalrolin.kampanya.views.dialogs.SuccessDialog
import com.github.florent37.singledateandtimepicker.dialog.SingleDateAndTimePickerDialog
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import javax.inject.Inject

class AddReminderFragment : BaseFragment() {
    @Inject lateinit var viewModel: ReminderViewModel
    private val binding by lazy { FragmentAddReminderBinding.inflate(layoutInflater) }
    private val args: AddReminderFragmentArgs by navArgs()
    /**
     * Formats picked dates with Turkish names as day, full month name, full weekday name and
     * 24-hour time. It is used only for the button label, never for the stored value.
     */
    val df = SimpleDateFormat("dd MMMM EEEE HH:mm", Locale("tr"))

    /**
     * Injection runs here, before the view is returned, so the injected field is already set when
     * onViewCreated runs.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        (requireActivity().application as AktuelApplication).appComponent.inject(this)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The lazy binding keeps one root view for this fragment instance, so the flag stops
        // listeners from being attached again when the view is recreated.
        if(!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()
        }
    }

    private fun initViews() {
        binding.btnSave.setOnClickListener {
            // From API 34 the reminder needs the media playback foreground service permission
            if( checkApiLevel(Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ) checkSelfPermission (
                requireContext(),
                "android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK",
                {
                    foreGroundServiceLauncher.launch("android.permission.FOREGROUND_SERVICE_MEDIA_PLAYBACK")
                },{
                    createReminder()
                }
            ) else createReminder()
        }

        binding.btnReminderDateTime.setOnClickListener {
            (activity as MainActivity).hideKeyboard()
            SingleDateAndTimePickerDialog.Builder(context).bottomSheet().displayAmPm(false).customLocale(Locale("tr")).curved().listener {
                binding.btnReminderDateTime.error = null
                binding.btnReminderDateTime.text = df.format(it)
                // The tag holds the Date itself, and createReminder treats a null tag as no date
                // picked yet.
                binding.btnReminderDateTime.tag = it
            }.display()
        }
    }

    /**
     * Receives whether the permission was granted. A refusal sends the user toward settings with a
     * message instead of saving.
     */
    private val foreGroundServiceLauncher = requestPermission(this) {
        if(it) {
            createReminder()
        }else{
            intentSettings(this,"Hatırlatıcıyı kullanmak için lütfen izin verin.")
        }
    }

    private fun createReminder() {
        val catalog = args.catalog
        val selectedDate = binding.btnReminderDateTime.tag as Date?

        if (selectedDate == null ) {
            ErrorDialog(requireContext(), getString(R.string.prompt_error_no_date)).show()
            return
        }

        val title = binding.tilReminderTitle.editText?.text?.toString() ?: catalog.categoryName
        val description = binding.tilReminderDescription.editText?.text?.toString() ?: catalog.caption

        // reminderTime is the picked moment in epoch milliseconds, while reminderSaveDate records
        // when this save happened.
        val reminderData = ReminderData(
            reminderTitle = title,
            reminderDescription = description,
            reminderTime = selectedDate.time,
            catalogData = catalog,
            catalogDataId = catalog.id,
            reminderSaveDate = Date()
        )

        val intent = Intent(context, ReminderSetter::class.java)
        // The cast selects the Serializable overload of putExtra, so ReminderData must implement
        // Serializable or this line throws ClassCastException.
        intent.putExtra("reminderData", reminderData as Serializable)
        intent.action = REMINDER_CREATE
        // Only ReminderSetter receives this, because the component is set explicitly. Nothing
        // waits for the receiver, so the success dialog below shows as soon as the broadcast is
        // sent.
        requireActivity().sendBroadcast(intent)

        SuccessDialog(requireContext(), getString(R.string.prompt_success_reminder_create)) {
            requireActivity().onBackPressed()
        }.show()
    }
}
