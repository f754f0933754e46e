/*
 * Shows a ViewPager2 kept in step with a TabLayout and lets MainActivity's drawer select pages 0,
 * 1 and 2. The binding is built lazily once and returned from every onCreateView, so the same
 * views come back when the view is recreated. hasInitializedRootView makes the setup in
 * onViewCreated run only the first time.
 */
package com.jalrolin.kampanya.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import com.jalrolin.kampanya.databinding.FragmentMainBinding
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.google.android.material.tabs.TabLayout

class MainFragment : BaseFragment(), MainFragmentListener {
    private val binding by lazy { FragmentMainBinding.inflate(layoutInflater) }
    private lateinit var adapter: MainPagerAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = binding.root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs once per fragment instance. The lazy binding keeps the same views, so the listeners
        // and adapter added here stay attached and are not added twice. The fragment also
        // registers itself with MainActivity to receive drawer page requests.
        if (!hasInitializedRootView) {
            ((activity) as MainActivity?)!!.registerListener(this)
            hasInitializedRootView = true
            // The view system does not save or restore the pager's state, so setCurrentItem below
            // picks the start page.
            binding.vpMain.isSaveEnabled = false
            // The page and tab callbacks each move the other. Reselecting the current tab goes to
            // onTabReselected, which does nothing, so they do not loop.
            binding.vpMain.registerOnPageChangeCallback(object :
                ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    invalidateFragmentMenus(position)
                    binding.tlBidHome.selectTab(binding.tlBidHome.getTabAt(position))
                }
            })
            binding.tlBidHome.addOnTabSelectedListener(object :
                TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab) {
                    binding.vpMain.currentItem = tab.position
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {}
                override fun onTabReselected(tab: TabLayout.Tab) {}
            })
            adapter = MainPagerAdapter(this.childFragmentManager, lifecycle)
            binding.vpMain.adapter = adapter
            // Starts on page 1 without animation, the same page that onMainClicked selects.
            binding.vpMain.setCurrentItem(1,false)
        }
    }

    private fun invalidateFragmentMenus(position: Int) {
    }

    override fun onFavClicked() {
        // Scrolls smoothly to page 0, and the page callback then selects the matching tab. The two
        // methods below work the same way for pages 1 and 2.
        binding.vpMain.setCurrentItem(0)
    }

    override fun onMainClicked() {
        binding.vpMain.setCurrentItem(1)
    }

    override fun onLastClicked() {
        binding.vpMain.setCurrentItem(2)
    }
}
