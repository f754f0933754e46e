/*
 * Lets the user either pick favourite markets or choose whether ended catalogs are shown,
 * depending on the marketFilter argument, and sends the choice to MainViewModel when the apply
 * menu item is pressed. Edits go straight into the objects delivered by the observed LiveData: the
 * adapter flips isFav on each market, and the radio group sets showCatalogEnded on the stored
 * settings. The changed flag is raised by marketChanged or the radio listener and cleared in
 * onViewCreated. It decides whether apply sends anything; either way the screen then closes
 * through a back press.
 */
package com.jalrolin.kampanya.ui.filter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.app.SettingsData
import com.jalrolin.kampanya.databinding.FragmentFilterBinding
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment

import javax.inject.Inject

class FilterFragment : BaseFragment(), FilterMarketAdapter.FilterMarketAdapterListener, Observer<Any> {

    /**
     * Raised by any user edit; apply only calls into MainViewModel while it is true.
     */
    private var changed = false
    private var settings: SettingsData? = null

    @Inject
    lateinit var viewModel: FilterViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Inflated once per fragment instance, so onCreateView hands back the same view each time it
     * is called.
     */
    private val binding by lazy {
        FragmentFilterBinding.inflate(layoutInflater)
    }

    private val args: FilterFragmentArgs by navArgs()

    private var adapter: FilterMarketAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        (requireActivity().application as AktuelApplication).appComponent.inject(this)
        // The fragment is registered as observer of failures and loading, but its onChanged does
        // nothing with them.
        mainViewModel.responseFail.observe(this, this)
        mainViewModel.responseLoading.observe(this, this)
        // Only one card is shown: the market list when marketFilter is true, which is also the
        // default, and the ended-catalog choice otherwise.
        if (args.marketFilter) {
            mainViewModel.allMarkets.observe(this, { list ->
                adapter = FilterMarketAdapter(list, this)
                binding.rvFilterMarkets.setHasFixedSize(true)
                binding.rvFilterMarkets.isNestedScrollingEnabled = false
                binding.rvFilterMarkets.adapter = adapter
                binding.mcvFilterMarkets.visibility = View.VISIBLE
            })
        } else {
            binding.rgFilterEnded.setOnCheckedChangeListener { _, id ->
                changed = true
                settings?.let {
                    // Changes the held settings object in place; if no settings have arrived yet,
                    // only changed is raised, and apply then has nothing to send.
                    it.showCatalogEnded = id == R.id.rb_filter_show_ended
                }
            }
            mainViewModel.settingsData.observe(this, { settings ->
                this.settings = settings
                // A null settings value is shown as showing ended catalogs.
                if (settings == null || settings.showCatalogEnded) {
                    binding.rbFilterShowEnded.isChecked = true
                } else {
                    binding.rbFilterHideEnded.isChecked = true
                }
                binding.mcvFilterTime.visibility = View.VISIBLE
            })
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view starts out unchanged, so edits flagged before it was created are not
        // applied.
        changed = false
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu_apply, menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.menuApply) {
            // With no change nothing is sent, but the screen still closes.
            if (changed) {
                if (args.marketFilter) {
                    adapter?.markets?.let {
                        mainViewModel.updateMarkets(it)
                    }
                } else {
                    settings?.let {
                        mainViewModel.updateSettings(it, true)
                    }
                }
            }
            requireActivity().onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onChangedData(t: Any?) {
        super.onChangedData(t)
    }

    override fun marketChanged() {
        changed = true
    }

    /**
     * Failure and loading updates are ignored here.
     */
    override fun onChanged(value: Any) {
    }

}
