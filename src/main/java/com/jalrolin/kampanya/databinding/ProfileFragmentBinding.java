/*
 * Maps the views of the profile_fragment layout onto typed public fields, so callers can reach
 * them without doing their own lookups. Callers either inflate the layout through an inflate
 * overload, which always ends in bind, or pass an already inflated view straight to bind. bind
 * looks up nine child views by ID in a fixed order and builds the instance only when every one is
 * found. The first missing view stops the lookup with a NullPointerException that names its ID.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

public final class ProfileFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnProfileUpdate;

  @NonNull
  public final MaterialButton btnProfileUpdatePassword;

  @NonNull
  public final MaterialTextView mtvProfileChangePassword;

  @NonNull
  public final MaterialTextView mtvProfileTitle;

  @NonNull
  public final TextInputLayout tilProfileEmail;

  @NonNull
  public final TextInputLayout tilProfileName;

  @NonNull
  public final TextInputLayout tilProfileOldPassword;

  @NonNull
  public final TextInputLayout tilProfilePassword;

  @NonNull
  public final TextInputLayout tilProfilePasswordValidate;

  /**
   * Private, so instances come only from bind, which has already confirmed that each argument is
   * non-null.
   */
  private ProfileFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnProfileUpdate, @NonNull MaterialButton btnProfileUpdatePassword,
      @NonNull MaterialTextView mtvProfileChangePassword,
      @NonNull MaterialTextView mtvProfileTitle, @NonNull TextInputLayout tilProfileEmail,
      @NonNull TextInputLayout tilProfileName, @NonNull TextInputLayout tilProfileOldPassword,
      @NonNull TextInputLayout tilProfilePassword,
      @NonNull TextInputLayout tilProfilePasswordValidate) {
    this.rootView = rootView;
    this.btnProfileUpdate = btnProfileUpdate;
    this.btnProfileUpdatePassword = btnProfileUpdatePassword;
    this.mtvProfileChangePassword = mtvProfileChangePassword;
    this.mtvProfileTitle = mtvProfileTitle;
    this.tilProfileEmail = tilProfileEmail;
    this.tilProfileName = tilProfileName;
    this.tilProfileOldPassword = tilProfileOldPassword;
    this.tilProfilePassword = tilProfilePassword;
    this.tilProfilePasswordValidate = tilProfilePasswordValidate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and attachToParent false, the root gets no parent layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached and then added by hand, so the inflater hands back
    // the layout's own root and not the parent, which bind needs for its lookups and its cast.
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.profile_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFragmentBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block, so after a break it still holds the ID whose lookup
    // failed.
    int id;
    // Each step sets id first and breaks out of the block on null; reaching the return means all
    // nine views were found. For example, if til_profile_name is absent, the first five lookups
    // succeed, id becomes R.id.til_profile_name, and the last three are skipped.
    missingId: {
      id = R.id.btn_profile_update;
      MaterialButton btnProfileUpdate = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileUpdate == null) {
        break missingId;
      }

      id = R.id.btn_profile_update_password;
      MaterialButton btnProfileUpdatePassword = ViewBindings.findChildViewById(rootView, id);
      if (btnProfileUpdatePassword == null) {
        break missingId;
      }

      id = R.id.mtv_profile_change_password;
      MaterialTextView mtvProfileChangePassword = ViewBindings.findChildViewById(rootView, id);
      if (mtvProfileChangePassword == null) {
        break missingId;
      }

      id = R.id.mtv_profile_title;
      MaterialTextView mtvProfileTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvProfileTitle == null) {
        break missingId;
      }

      id = R.id.til_profile_email;
      TextInputLayout tilProfileEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileEmail == null) {
        break missingId;
      }

      id = R.id.til_profile_name;
      TextInputLayout tilProfileName = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileName == null) {
        break missingId;
      }

      id = R.id.til_profile_old_password;
      TextInputLayout tilProfileOldPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilProfileOldPassword == null) {
        break missingId;
      }

      id = R.id.til_profile_password;
      TextInputLayout tilProfilePassword = ViewBindings.findChildViewById(rootView, id);
      if (tilProfilePassword == null) {
        break missingId;
      }

      id = R.id.til_profile_password_validate;
      TextInputLayout tilProfilePasswordValidate = ViewBindings.findChildViewById(rootView, id);
      if (tilProfilePasswordValidate == null) {
        break missingId;
      }

      // A root view that is not a ConstraintLayout fails here with a ClassCastException.
      return new ProfileFragmentBinding((ConstraintLayout) rootView, btnProfileUpdate,
          btnProfileUpdatePassword, mtvProfileChangePassword, mtvProfileTitle, tilProfileEmail,
          tilProfileName, tilProfileOldPassword, tilProfilePassword, tilProfilePasswordValidate);
    }
    // Turns the numeric ID into its full name for the message, e.g.
    // com.jalrolin.kampanya:id/btn_profile_update.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break, so the message always names the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
