/*
 * Shows a catalog's pages in a ViewPager2 with previous/next buttons and a page counter. It lets
 * the user favorite, share or set a reminder for the catalog passed in the navigation arguments,
 * or open the catalog's external link. The fragment observes LiveData from two injected view
 * models and uses itself as the single Observer<Any>, so onChanged branches on the value's type: a
 * LinkResponse reveals the link button, and Pair values carry favorite and reminder state.
 * Favorite state is a chain: checkIfInFav yields "isFav", which updates the menu check and then
 * calls checkInReminder, whose "isInReminder" result selects the reminder button.
 */
package com.jalrolin.kampanya.ui.catologs.detail

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.StrictMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2

import com.jalrolin.kampanya.AktuelApplication
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.data.response.LinkResponse
import com.jalrolin.kampanya.databinding.FragmentCatalogDetailBinding
import com.jalrolin.kampanya.ui.MainViewModel
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.jalrolin.kampanya.utils.fixCheckStateOnIcon
import com.jalrolin.kampanya.utils.getLocalBitmapUri
import com.jalrolin.kampanya.views.dialogs.ErrorDialog
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import javax.inject.Inject

/**
 * Implements the page listener so image pages can switch pager swiping through changeTouchEnable,
 * and Observer<Any> so one onChanged handles every observed LiveData.
 */
class CatalogDetailFragment : BaseFragment(),
    CatalogDetailImageFragment.CatalogDetailImageFragmentListener, Observer<Any> {

    /**
     * Inflated lazily once and kept for the fragment's lifetime, so onCreateView returns the same
     * root view again when the view is recreated.
     */
    private val binding by lazy {
        FragmentCatalogDetailBinding.inflate(layoutInflater)
    }

    @Inject
    lateinit var viewModel: CatalogDetailViewModel

    @Inject
    lateinit var mainViewModel: MainViewModel

    /**
     * Assigned only in initViews; changePageVisibility reads it.
     */
    private lateinit var adapter: CatalogDetailImageViewPagerAdapter

    /**
     * Set in onCreateOptionsMenu from the inflated items; onOptionsItemSelected matches the
     * selected item against these two by equality.
     */
    private lateinit var shareMenu: MenuItem
    private lateinit var favMenu: MenuItem
    private val args: CatalogDetailFragmentArgs by navArgs()
    /**
     * Cached so that a menu created after the "isFav" result has arrived still shows the right
     * check state.
     */
    private var isFav: Boolean = false
    /**
     * Set by onLowMemory and never cleared, so once true the pager keeps the smaller offscreen
     * limit.
     */
    private var lowMemory = false
    private var hasReminder = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        (activity?.application as AktuelApplication).appComponent.inject(this)

        // The fragment itself is the lifecycle owner here, so these observers persist across view
        // recreation, like the retained binding.
        viewModel.linkResponse.observe(this, this)
        viewModel.booleanPair.observe(this, this)
        mainViewModel.booleanPair.observe(this, this)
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

        setHasOptionsMenu(true)


        // Guarded so the adapter, listeners and link request are set up only on the first view
        // creation of the retained root view.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            initViews()
            viewModel.getLink(args.catalog.id.toInt())
        }


        // Runs on every view creation, refreshing favorite state, which also refreshes reminder
        // state through onChanged.
        viewModel.checkIfInFav(args.catalog.id)

    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(R.menu.menu_catalog_detail, menu)

        // Walks every inflated item, so each one gets fixCheckStateOnIcon, not only the two items
        // tracked in fields.
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)

            when (item.itemId) {
                R.id.detailFav -> {
                    favMenu = item
                    item.isChecked = isFav
                }

                R.id.detailShare -> {
                    shareMenu = item
                }
            }

            item.fixCheckStateOnIcon()
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item) {
            favMenu -> {
                favClicked()
            }

            shareMenu -> {
                share()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private fun initViews() {
        val images = args.catalog.images
        activity?.title = args.catalog.caption

        adapter = CatalogDetailImageViewPagerAdapter(images, this)
        // Turns off saving and restoring of the pager's own state.
        binding.viewPager.isSaveEnabled = false
        binding.viewPager.adapter = adapter
        changePageVisibility()

        binding.detailReminder.setOnClickListener {
            reminderClicked()
            binding.detailReminder.isSelected = hasReminder
        }

        binding.btnCatalogDetailPrev.setOnClickListener {
            // At the edges the page callback marks these buttons unclickable.
            binding.viewPager.currentItem -= 1
        }

        binding.btnCatalogDetailNext.setOnClickListener {
            binding.viewPager.currentItem += 1
        }

        // Shows "1 of N" before any page is selected; with null images the counter text is left
        // unset here.
        images?.size?.let {
            binding.mtvCatalogDetailCount.text =
                getString(R.string.prompt_catalog_pager_count, 1, it)
        }

        binding.viewPager.registerOnPageChangeCallback(object :
            ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                binding.btnCatalogDetailPrev.isClickable = position > 0
                // For 5 images (positions 0..4), next stays clickable only while position < 4;
                // with null images the bound is -1, so next is never clickable.
                binding.btnCatalogDetailNext.isClickable = position < (images?.size ?: 0) - 1

                // Page numbers are 1-based: position 2 of 5 images shows 3 and 5. With null images
                // the total falls back to the position.
                binding.mtvCatalogDetailCount.text = getString(
                    R.string.prompt_catalog_pager_count,
                    position + 1,
                    images?.size ?: position
                )
            }
        })
    }

    /**
     * Loads the current page's image as a bitmap, stores it through getLocalBitmapUri and opens a
     * share chooser for the resulting URI.
     */
    private fun share() {
        Glide.with(requireActivity())
            .asBitmap()
            .load(args.catalog.images?.get(binding.viewPager.currentItem)?.image)
            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Glide callbacks can arrive after the fragment is gone, and requireActivity
                    // would then throw, hence the isAdded/isDetached guard.
                    if (isAdded && !isDetached) {
                        bitmapUri?.let {
                            requireActivity().contentResolver.delete(it, null, null)
                        }
                    }
                }

                // Kept so onLoadCleared can delete the stored image through the content resolver
                // when Glide clears this target.
                var bitmapUri: Uri? = null

                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    if (isAdded && !isDetached) {
                        val builder = StrictMode.VmPolicy.Builder()
                        // Replaces the VM policy with one built from an empty builder, so no
                        // VM-level StrictMode checks are set while the URI is created and shared.
                        StrictMode.setVmPolicy(builder.build())
                        bitmapUri = getLocalBitmapUri(resource, requireContext())
                        bitmapUri?.let { shareIntent(it) }
                    }
                }
            })
    }

    private fun shareIntent(bitmapUri: Uri) {
        val mIntent = Intent()
        mIntent.action = Intent.ACTION_SEND
        mIntent.putExtra(Intent.EXTRA_STREAM, bitmapUri)
        // Share text is the prompt, a blank line, then a store link built from the app's package
        // name.
        mIntent.putExtra(
            Intent.EXTRA_TEXT,
            getString(R.string.prompt_share_catalog_image)
                    + "\n\nhttps://play.google.com/store/apps/details?id="
                    + requireActivity().application.packageName
        )
        mIntent.type = "image/*"
        val chooser = Intent.createChooser(mIntent, null)
        // The grant flags go on the chooser intent so the chosen app can open the stream URI.
        chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        chooser.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
        startActivity(chooser)
    }

    override fun changeTouchEnable(enable: Boolean) {
        binding.viewPager.isUserInputEnabled = enable
    }

    private fun favClicked() {
        // The menu check mirrors favorite state: unchecked adds at once, checked asks for
        // confirmation before removing.
        if (!favMenu.isChecked) {
            mainViewModel.toggleFavorites(args.catalog, true)
        } else {
                ErrorDialog(
                    requireContext(),
                    getString(R.string.prompt_catalog_delete_fav_confirm, args.catalog.caption),
                    true,
                    {
                        mainViewModel.toggleFavorites(args.catalog, false)
                    }
                )
                    .apply {
                        // Cancelling re-queries favorite state, so the menu check is set again
                        // from the stored value.
                        setOnCancelListener { viewModel.checkIfInFav(args.catalog.id) }
                    }
                    .show()
        }

    }

    private fun reminderClicked() {
        navigate(
            CatalogDetailFragmentDirections.actionCatalogDetailFragmentToAddReminderFragment(
                args.catalog
            )
        )
    }

    override fun onChangedData(t: Any?) {
        super.onChangedData(t)
    }

    override fun onLowMemory() {
        super.onLowMemory()
        lowMemory = true
        // Re-applies the limit with lowMemory set, dropping to one offscreen page on each side.
        changePageVisibility()
    }

    private fun changePageVisibility() {
        when {
            // Branch order matters: low memory wins; otherwise 3 or more pages keep 2 on each
            // side; with fewer pages the pager keeps its default limit.
            lowMemory && adapter.itemCount > 0 -> {
                binding.viewPager.offscreenPageLimit = 1
            }

            adapter.itemCount >= 3 -> {
                binding.viewPager.offscreenPageLimit = 2
            }
        }
    }

    override fun onChanged(t: Any) {
        when (t) {
            is LinkResponse -> {
                // The button is shown only when the response carries a non-null link; otherwise it
                // keeps its layout visibility.
                t.data?.link?.let { link ->
                    binding.btnCatalogDetailLink.visibility = View.VISIBLE
                    binding.btnCatalogDetailLink.setOnClickListener {
                        with(Intent(Intent.ACTION_VIEW)) {
                            data = Uri.parse(link)
                            // Starting the activity only when one resolves avoids
                            // ActivityNotFoundException for links that no installed app can
                            // handle.
                            if (resolveActivity(it.context.packageManager) != null) {
                                startActivity(this)
                            }
                        }
                    }
                }
            }

            is Pair<*, *> -> {
                when {
                    // After a successful favorite toggle, re-checking produces an "isFav" update
                    // for the menu.
                    t.first == "favChanged" && t.second == true -> {
                        viewModel.checkIfInFav(args.catalog.id)
                    }

                    t.first == "isFav" -> {
                        // The menu may not exist yet; isFav is stored anyway so
                        // onCreateOptionsMenu can apply it later.
                        if (this::favMenu.isInitialized) favMenu.isChecked = t.second == true
                        isFav = t.second == true

                        // The reminder query is chained after every favorite result, so both
                        // states refresh together.
                        viewModel.checkInReminder(args.catalog.id)
                    }

                    t.first == "isInReminder" -> {
                        hasReminder = t.second == true
                        binding.detailReminder.isSelected = hasReminder
                    }
                }
            }
        }
    }
}
