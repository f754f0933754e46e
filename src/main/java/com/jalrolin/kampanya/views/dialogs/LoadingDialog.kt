/*
 * Shows the loading layout in a plain dialog, inflated and set as content at construction;
 * onCreate makes the window background transparent so only the layout's own drawing shows.
 */
package com.jalrolin.kampanya.views.dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle

import com.jalrolin.kampanya.databinding.DialogLoadingBinding

class LoadingDialog(context: Context) : Dialog(context) {

    var binding: DialogLoadingBinding

    init {
        binding = DialogLoadingBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.window?.setBackgroundDrawableResource(android.R.color.transparent)
    }
}
