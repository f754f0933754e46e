/*
 * Gives typed access to the views of the dialog_success layout: one button, an image inside its
 * container and a message text. Both inflate overloads build the view tree and hand its root to
 * bind. bind looks up the four children by id in a fixed order and returns a binding only if all
 * are present. Otherwise it throws a NullPointerException naming the first missing id.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class DialogSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnDialogDone;

  @NonNull
  public final FrameLayout flDialogImageContainer;

  @NonNull
  public final ImageView ivDialog;

  @NonNull
  public final MaterialTextView mtvDialogMessage;

  private DialogSuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnDialogDone, @NonNull FrameLayout flDialogImageContainer,
      @NonNull ImageView ivDialog, @NonNull MaterialTextView mtvDialogMessage) {
    this.rootView = rootView;
    this.btnDialogDone = btnDialogDone;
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
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached and gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only shapes layout params here, and attaching follows by hand. attachToParent set to
    // true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.dialog_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSuccessBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A null lookup breaks to the throw below, and id keeps the value that failed. Because lookups
    // run in this order, a missing done button is reported before a missing image container.
    missingId: {
      id = R.id.btn_dialog_done;
      MaterialButton btnDialogDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDialogDone == null) {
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

      // Runs only after every lookup succeeded. The cast throws ClassCastException if the root is
      // not a ConstraintLayout.
      return new DialogSuccessBinding((ConstraintLayout) rootView, btnDialogDone,
          flDialogImageContainer, ivDialog, mtvDialogMessage);
    }
    // The numeric id is turned into its full resource name so the message says which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
