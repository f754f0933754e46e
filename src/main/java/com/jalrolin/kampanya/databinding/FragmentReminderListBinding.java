/*
 * Wraps the reminder list layout: a ConstraintLayout root holding an image view, a text view and a
 * RecyclerView. The inflate overloads create the tree and pass it to bind, which resolves the
 * three children by id and returns them as final public fields, or throws naming the first absent
 * id. The class only looks up and holds references; it sets no visibility, adapter or content.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentReminderListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView ivReminderListEmpty;

  @NonNull
  public final MaterialTextView mtvReminderListEmpty;

  @NonNull
  public final RecyclerView rvReminders;

  private FragmentReminderListBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView ivReminderListEmpty,
      @NonNull MaterialTextView mtvReminderListEmpty, @NonNull RecyclerView rvReminders) {
    this.rootView = rootView;
    this.ivReminderListEmpty = ivReminderListEmpty;
    this.mtvReminderListEmpty = mtvReminderListEmpty;
    this.rvReminders = rvReminders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReminderListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReminderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if any, only supplies layout params here; the view joins it on the next line
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_reminder_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReminderListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Lookups run in the order image, text, list, so that order decides which id is reported when
    // more than one is missing.
    missingId: {
      id = R.id.iv_reminder_list_empty;
      AppCompatImageView ivReminderListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivReminderListEmpty == null) {
        break missingId;
      }

      id = R.id.mtv_reminder_list_empty;
      MaterialTextView mtvReminderListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mtvReminderListEmpty == null) {
        break missingId;
      }

      id = R.id.rv_reminders;
      RecyclerView rvReminders = ViewBindings.findChildViewById(rootView, id);
      if (rvReminders == null) {
        break missingId;
      }

      return new FragmentReminderListBinding((ConstraintLayout) rootView, ivReminderListEmpty,
          mtvReminderListEmpty, rvReminders);
    }
    // getResourceName turns the numeric id back into its package:type/name form, which is what
    // appears in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
