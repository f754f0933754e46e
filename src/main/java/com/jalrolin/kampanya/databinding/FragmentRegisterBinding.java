/*
 * Binds the registration layout to a ConstraintLayout root and seven required children: two text
 * views, four text input layouts and one button. Callers either use an inflate overload, which
 * hands the new tree to bind, or call bind directly on a tree they already hold. bind looks the
 * children up in a fixed order and either returns a fully populated instance or throws a
 * NullPointerException naming the first id it could not find. Nothing is cached; each call builds
 * a fresh object over the given views.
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

public final class FragmentRegisterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnRegister;

  @NonNull
  public final MaterialTextView mtvRegisterSubtitle;

  @NonNull
  public final MaterialTextView mtvRegisterTitle;

  @NonNull
  public final TextInputLayout tilRegisterEmail;

  @NonNull
  public final TextInputLayout tilRegisterName;

  @NonNull
  public final TextInputLayout tilRegisterPassword;

  @NonNull
  public final TextInputLayout tilRegisterPasswordValidate;

  private FragmentRegisterBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnRegister, @NonNull MaterialTextView mtvRegisterSubtitle,
      @NonNull MaterialTextView mtvRegisterTitle, @NonNull TextInputLayout tilRegisterEmail,
      @NonNull TextInputLayout tilRegisterName, @NonNull TextInputLayout tilRegisterPassword,
      @NonNull TextInputLayout tilRegisterPasswordValidate) {
    this.rootView = rootView;
    this.btnRegister = btnRegister;
    this.mtvRegisterSubtitle = mtvRegisterSubtitle;
    this.mtvRegisterTitle = mtvRegisterTitle;
    this.tilRegisterEmail = tilRegisterEmail;
    this.tilRegisterName = tilRegisterName;
    this.tilRegisterPassword = tilRegisterPassword;
    this.tilRegisterPasswordValidate = tilRegisterPasswordValidate;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and is not attached; the
    // caller must add getRoot() somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_register, parent, false);
    // Attaching happens here instead of inside inflate; with attachToParent true the parent must
    // be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRegisterBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The id variable is overwritten before each lookup, so when a break leaves the block it still
    // holds the id that failed; for example, if til_register_email and til_register_name are both
    // absent, the checks stop at til_register_email and only that one is named.
    missingId: {
      id = R.id.btn_register;
      MaterialButton btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.mtv_register_subtitle;
      MaterialTextView mtvRegisterSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvRegisterSubtitle == null) {
        break missingId;
      }

      id = R.id.mtv_register_title;
      MaterialTextView mtvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvRegisterTitle == null) {
        break missingId;
      }

      id = R.id.til_register_email;
      TextInputLayout tilRegisterEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterEmail == null) {
        break missingId;
      }

      id = R.id.til_register_name;
      TextInputLayout tilRegisterName = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterName == null) {
        break missingId;
      }

      id = R.id.til_register_password;
      TextInputLayout tilRegisterPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPassword == null) {
        break missingId;
      }

      id = R.id.til_register_password_validate;
      TextInputLayout tilRegisterPasswordValidate = ViewBindings.findChildViewById(rootView, id);
      if (tilRegisterPasswordValidate == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; it runs only after every child is
      // found, so a wrong root type surfaces as a ClassCastException rather than as the
      // missing-view error.
      return new FragmentRegisterBinding((ConstraintLayout) rootView, btnRegister,
          mtvRegisterSubtitle, mtvRegisterTitle, tilRegisterEmail, tilRegisterName,
          tilRegisterPassword, tilRegisterPasswordValidate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
