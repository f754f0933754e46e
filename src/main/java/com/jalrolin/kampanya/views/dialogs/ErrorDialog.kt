/*
 * Shows a message dialog with a done button and an optional cancel button, both of which cancel
 * the dialog; the done button then runs the optional callback. The message can be replaced after
 * construction through its property, and show() plays one shared frame animation.
 */
package com.jalrolin.kampanya.views.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.databinding.DialogErrorBinding

class ErrorDialog(
    context: Context,
    dialogMessage: String? = null,
    showCancelButton: Boolean? = false,
    function: (() -> Unit)? = null
) : Dialog(context) {

    /**
     * The setter updates the on-screen text, but it does not run for this initial value, so init
     * sets the text itself.
     */
    var dialogMessage: String = dialogMessage ?: ""
        set(value) {
            field = value
            binding.mtvDialogMessage.text = field
        }

    private var binding: DialogErrorBinding = DialogErrorBinding.inflate(layoutInflater)
    private var mImageAnim: Animation = AnimationUtils.loadAnimation(
        this.context, R.anim.anim_dialog_frame
    )

    init {
        setContentView(binding.root)

        binding.mtvDialogMessage.text = dialogMessage

        if (showCancelButton == true) {
            binding.btnDialogCancel.visibility = View.VISIBLE
            binding.btnDialogCancel.setOnClickListener {
                cancel()
            }
        }

        // Cancels first, then calls the callback, which may be null.
        binding.btnDialogDone.setOnClickListener {
            cancel()

            function?.invoke()
        }
    }

    override fun show() {
        super.show()

        if (binding.flDialogImageContainer.visibility == View.VISIBLE) {
            binding.flDialogImageContainer.startAnimation(mImageAnim)
        }
        binding.btnDialogDone.startAnimation(mImageAnim)
    }
}
