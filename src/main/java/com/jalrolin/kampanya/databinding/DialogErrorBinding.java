/*
 * Gives typed access to the views of the dialog_error layout: two buttons, their holder, an image
 * inside its container and a message text. Both inflate overloads build the view tree and pass its
 * root to bind. bind looks up each child by id in a fixed order and returns a binding only when
 * all six are found. Otherwise it throws a NullPointerException naming the first id that was
 * missing. The root must be a ConstraintLayout, because bind casts it before building the binding.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogErrorBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is not one of the views found by id.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDialogCancel;

  @NonNull
  public final MaterialButton btnDialogDone;

  @NonNull
  public final LinearLayout dialogButtonHolder;

  @NonNull
  public final FrameLayout flDialogImageContainer;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final MaterialTextView mtvDialogMessage;

  private DialogErrorBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDialogCancel, @NonNull MaterialButton btnDialogDone,
      @NonNull LinearLayout dialogButtonHolder, @NonNull FrameLayout flDialogImageContainer,
      @NonNull ImageView ivDialog, @NonNull MaterialTextView mtvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogCancel = btnDialogCancel;
    this.btnDialogDone = btnDialogDone;
    this.dialogButtonHolder = dialogButtonHolder;
    this.flDialogImageContainer = flDialogImageContainer;
    this.ivDialog = ivDialog;
    this.mtvDialogMessage = mtvDialogMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut that inflates without a parent, so the root is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogErrorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, only shapes the root's layout params here. Attaching is done by hand
    // below, and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_error, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogErrorBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // Any null lookup breaks out to the throw below, with id left at the failed lookup, so the
    // first missing view in this order is the one reported.
    missingId: {
      id = R.id.btn_dialog_cancel;
      MaterialButton btnDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_dialog_done;
      MaterialButton btnDialogDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDone == null) {
        break missingId;
      }

      id = R.id.dialog_button_holder;
      LinearLayout dialogButtonHolder = ViewBindings.findChildViewById(rootView, id);
      if (dialogButtonHolder == null) {
        break missingId;
      }

      id = R.id.fl_dialog_image_container;
      FrameLayout flDialogImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (flDialogImageContainer == null) {
        break missingId;
      }

      id = R.id.iv_dialog;
      ImageView ivDialog = ViewBindings.findChildViewById(rootView, id);
      if (ivDialog == null) {
        break missingId;
      }

      id = R.id.mtv_dialog_message;
      MaterialTextView mtvDialogMessage = ViewBindings.findChildViewById(rootView, id);
      if (mtvDialogMessage == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded. The cast throws ClassCastException if the
      // layout root is not a ConstraintLayout.
      return new DialogErrorBinding((ConstraintLayout) rootView, btnDialogCancel, btnDialogDone,
          dialogButtonHolder, flDialogImageContainer, ivDialog, mtvDialogMessage);
    }
    // Builds the message from the full resource name of the id that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
