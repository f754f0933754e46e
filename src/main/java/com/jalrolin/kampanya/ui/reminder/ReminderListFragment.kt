/*
 * Shows the user's reminders and handles opening or cancelling them. ReminderViewModel's reminders
 * drive the adapter and the empty-state views. The list is requested again whenever the view is
 * created or the main settings data changes. Tapping a reminder first looks up its catalog by id,
 * then either opens the detail screen or offers to drop the reminder. Deleting asks for
 * confirmation, then broadcasts a cancel intent to ReminderSetter and switches the reminder off in
 * the view model.
 */
package com.jalrolin.kampanya.ui.reminder

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.ReminderData
import com.jalrolin.kampanya.databinding.FragmentReminderListBinding
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.ui.catologs.ReminderCatalogListener
import com.jalrolin.kampanya.ui.reminder.background.ReminderSetter
import com.jalrolin.kampanya.utils.REMINDER_CANCEL
import com.jalrolin.kampanya.views.dialogs.ErrorDialog

import javax.inject.Inject

class ReminderListFragment : BaseFragment(), ReminderCatalogListener {

    @Inject
    lateinit var mainViewModel: MainViewModel

    @Inject
    lateinit var viewModel: ReminderViewModel


    private val binding by lazy {
        FragmentReminderListBinding.inflate(layoutInflater)
    }

    private val adapter: ReminderListAdapter by lazy {
        ReminderListAdapter(listener = this@ReminderListFragment)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        (requireActivity().application as AktuelApplication).appComponent.inject(this)
        viewModel.responseFail.observe(this, { super.onChangedData(it) })
        viewModel.responseLoading.observe(this, { super.onChangedData(it) })
        // Observed with the fragment as owner rather than its view; binding is a single lazily
        // inflated instance, so the empty-state views can be updated from here.
        viewModel.reminders.observe(this) {
            adapter.reminders = it
            if (it.isNullOrEmpty()) {
                binding.ivReminderListEmpty.setVisibility(View.VISIBLE)
                binding.mtvReminderListEmpty.setVisibility(View.VISIBLE)
            } else {
                binding.ivReminderListEmpty.setVisibility(View.GONE)
                binding.mtvReminderListEmpty.setVisibility(View.GONE)
            }
        }
        mainViewModel.settingsData.observe(this){
            viewModel.getReminders()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lazy binding returns the same root on each onCreateView, so the adapter is attached
        // only the first time.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            binding.rvReminders.adapter = adapter
        }
        viewModel.getReminders()
    }

    override fun onReminderClicked(item: ReminderData) {
        // The callback is registered before the lookup below is started, so the lookup's answer
        // reaches it; a missing id leads to the error dialog, whose action switches the reminder
        // off.
        viewModel.observeNextCheck(viewLifecycleOwner) {
            if (it.data?.id != null) {
                val directions = ReminderListFragmentDirections.actionReminderListFragmentToCatalogDetailFragment(
                    item.catalogData,
                    item.catalogData.categoryName,
                    item.catalogData.caption
                )
                super.navigate(directions)
            } else ErrorDialog(requireContext(),
                getString(R.string.prompt_catalog_not_available_reminder)
            ) {
                viewModel.toggleReminderData(item, false)
            }.show()
        }
        viewModel.getSingleCatalogByID(item.catalogData.id.toInt())
    }

    override fun onDeleteReminderClicked(item: ReminderData) {
        ErrorDialog(
            requireContext(),
            getString(R.string.prompt_catalog_delete_reminder_confirm,item.catalogData.caption),
            true
        ) {
            // The cancel broadcast carries the reminder as an extra and is sent before
            // toggleReminderData switches the reminder off in the view model.
            Intent(context, ReminderSetter::class.java).apply {
                putExtra("reminderData", item)
                action = REMINDER_CANCEL
            }
                .also {
                    requireActivity().sendBroadcast(it)
                    viewModel.toggleReminderData(item, false)
                }
        }.show()
    }
}
