/*
 * Shows one catalog page image inside a zoomable layout, loaded with Glide from the "img"
 * argument, with a spinning progress drawable as placeholder and an error drawable on failure. The
 * parent fragment must implement the listener interface, which onAttach checks by casting.
 * onViewCreated sets up double-tap zoom and posts the load runnable. A failed load reposts that
 * same runnable once. loadImage returns early if the fragment is no longer added, and onResume
 * resets the zoom each time.
 */
package com.jalrolin.kampanya.ui.catologs.detail

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.swiperefreshlayout.widget.CircularProgressDrawable
import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.databinding.FragmentCatalogDetailImageBinding
import com.jalrolin.kampanya.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.shopgun.android.zoomlayout.ZoomOnDoubleTapListener

class CatalogDetailImageFragment : BaseFragment() {


    /**
     * Lazy, so one binding is made per fragment instance and onCreateView returns the same root
     * view every time it runs, keeping any already loaded image.
     */
    internal val binding by lazy { FragmentCatalogDetailImageBinding.inflate(layoutInflater) }
    private var lowMemory = false
    private var listener: CatalogDetailImageFragmentListener? = null


    interface CatalogDetailImageFragmentListener {
        fun changeTouchEnable(enable: Boolean)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return binding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A parent of the wrong type is rethrown as ClassCastException naming the context.
            listener = parentFragment as CatalogDetailImageFragmentListener
        } catch (e: ClassCastException) {
            throw ClassCastException("$context must implement CatalogDetailImageFragmentListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // Returns the page to unzoomed scale each time the fragment resumes.
        binding.zlCatalogDetail.setScale(1f)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The flag keeps zoom setup and the first load from running again when the reused view is
        // recreated.
        if (!hasInitializedRootView) {
            hasInitializedRootView = true
            binding.zlCatalogDetail.addOnDoubleTapListener(ZoomOnDoubleTapListener(false))
            // The load runs on a later main-thread turn rather than inline.
            binding.ivCatalogDetail.post(runnable)
        }
    }

    /**
     * Lazy so the initial post and the retry post the same Runnable instance.
     */
    val runnable: Runnable by lazy { Runnable { loadImage() } }
    /**
     * Never reset, so each fragment instance retries at most once in total, not once per load.
     */
    var callCount = 0
    override fun onLowMemory() {
        super.onLowMemory()
        lowMemory = true
    }

    private fun loadImage() {
        // A posted or delayed run can fire after the fragment has left, where requireContext would
        // throw.
        if (!isAdded || isDetached) {
            return
        }
        val cpd = CircularProgressDrawable(requireContext())
        cpd.strokeWidth = 5f
        cpd.centerRadius = 30f
        cpd.start()

        // Without an "img" argument nothing is loaded and the spinner is never shown.
        arguments?.getString("img")?.let {
            Glide.with(this@CatalogDetailImageFragment)
                    .load(it)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(cpd)
                    .error(ContextCompat.getDrawable(requireContext(), R.drawable.ic_empty))
                    .addListener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Stops the spinner's animation, since the error drawable replaces it.
                            cpd.stop()
                            // Retry the load once after a short delay
                            if (callCount < 1) {
                                callCount++
                                binding.ivCatalogDetail.postDelayed(runnable, 10)
                            }
                            // False lets Glide show the error drawable in the image view.
                            return false
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any?,
                            target: Target<Drawable>?,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            cpd.stop()
                            // False lets Glide put the loaded drawable into the image view itself.
                            return false
                        }

                    })
                    .into(binding.ivCatalogDetail)
        }
    }
}
