/*
 * Gives a ViewPager2 one CatalogDetailImageFragment per catalog image, passing its URL as "img". A
 * null list means zero pages, and a null image leaves the page without arguments.
 */
package com.jalrolin.kampanya.ui.catologs.detail

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.jalrolin.kampanya.data.response.catalogs.Image

class CatalogDetailImageViewPagerAdapter(
    private val images: List<Image>?,
    fragment: Fragment
) : FragmentStateAdapter(fragment) {


    override fun getItemCount(): Int = images?.size ?: 0


    override fun createFragment(position: Int): Fragment {
        val img = images?.get(position)?.image
        return CatalogDetailImageFragment().apply {
            img?.let { Bundle().apply { putString("img", it) }.also { arguments = it } }
        }
    }
}
