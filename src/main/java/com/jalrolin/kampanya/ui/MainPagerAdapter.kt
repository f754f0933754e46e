/*
 * Supplies the three pages of a ViewPager2 and keeps each created fragment in its own field.
 * Because of this, createFragment returns the same instance on later calls for a position, and
 * invalidateOptionMenu can reach pages that already exist to switch their option menus. Position 0
 * is favorites, position 1 is markets, and any other position is the last-added catalogs page.
 */
package com.jalrolin.kampanya.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.jalrolin.kampanya.ui.catologs.favorites.FavoritesFragment
import com.jalrolin.kampanya.ui.catologs.lastadded.CatalogsLastAddedFragment
import com.jalrolin.kampanya.ui.markets.MarketsFragment

class MainPagerAdapter(
    fm: FragmentManager, lc: Lifecycle
) : FragmentStateAdapter(fm, lc) {

    private var lastAddedFragment: Fragment? = null
    private var favoritesFragment: Fragment? = null
    private var marketFragment: Fragment? = null

    /**
     * With three items, createFragment receives positions 0, 1 and 2, so the else branch serves
     * position 2.
     */
    override fun getItemCount(): Int = 3

    override fun createFragment(position: Int): Fragment {
        var myFragment: Fragment? = null

        when (position) {
            0 -> {
                if (favoritesFragment == null) {
                    favoritesFragment = FavoritesFragment()
                }
                myFragment = favoritesFragment
            }
            1 -> {
                if (marketFragment == null) {
                    marketFragment = MarketsFragment()
                }
                myFragment = marketFragment
            }
            else -> {
                if (lastAddedFragment == null) {
                    lastAddedFragment = CatalogsLastAddedFragment()
                }
                myFragment = lastAddedFragment
            }
        }
        // Every branch fills its field when it is null and then assigns it, so myFragment is
        // non-null here.
        return myFragment!!
    }

    /**
     * Show only relevant menu icons
     */
    fun invalidateOptionMenu(position: Int) {
        // Position 1 enables the markets menu and disables catalogs; any other position does the
        // reverse. Favorites is never changed, and pages not created yet are skipped.
        when (position) {
            1 -> {
                marketFragment?.setHasOptionsMenu(true);
                lastAddedFragment?.setHasOptionsMenu(false);
            }
            else -> {
                marketFragment?.setHasOptionsMenu(false);
                lastAddedFragment?.setHasOptionsMenu(true);
            }
        }
    }
}
