/*
 * Shows a success message whose done button cancels the dialog and then runs the required
 * callback. Setting the message property later refreshes the shown text, and show() animates the
 * image container, when visible, and the done button.
 */
package com.jalrolin.kampanya.views.dialogs

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import com.jalrolin.kampanya.R
import com.jalrolin.kampanya.databinding.DialogSuccessBinding

class SuccessDialog(
    context: Context,
    dialogMessage: String? = null,
    function: () -> Unit
) : Dialog(context) {

    var dialogMessage: String = dialogMessage ?: ""
        set(value) {
            field = value
            binding.mtvDialogMessage.text = field
        }

    private var binding: DialogSuccessBinding = DialogSuccessBinding.inflate(layoutInflater)
    private var mImageAnim: Animation = AnimationUtils.loadAnimation(
        this.context, R.anim.anim_dialog_frame
    )

    init {
        setContentView(binding.root)

        // Needed because the property setter does not run for the initial value.
        binding.mtvDialogMessage.text = dialogMessage

        binding.btnDialogDone.setOnClickListener {
            cancel()
            function.invoke()
        }
    }

    override fun show() {
        super.show()

        // Only a VISIBLE container is animated; the done button always is.
        if (binding.flDialogImageContainer.visibility == View.VISIBLE) {
            binding.flDialogImageContainer.startAnimation(mImageAnim)
        }
        binding.btnDialogDone.startAnimation(mImageAnim)
    }
}
