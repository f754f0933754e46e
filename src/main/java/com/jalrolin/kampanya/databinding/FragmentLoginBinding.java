/*
 * Gives typed access to the ScrollView root of the fragment_login layout and to seven views inside
 * it: two MaterialButtons, three MaterialTextViews and two TextInputLayouts. The inflate overloads
 * inflate that layout and forward the root to bind. bind resolves the seven ids in a fixed order
 * and calls the private constructor only when every one is found. It also works on an already
 * inflated tree, and because it throws on the first absent view, a returned instance holds no null
 * fields.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentLoginBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnLogin;

  @NonNull
  public final MaterialButton btnLoginForgetPassword;

  @NonNull
  public final MaterialTextView mtvLoginGoToRegister;

  @NonNull
  public final MaterialTextView mtvLoginSubtitle;

  @NonNull
  public final MaterialTextView mtvLoginTitle;

  /**
   * The binding exposes only the TextInputLayout wrappers; no separate field holds the edit text
   * inside them.
   */
  @NonNull
  public final TextInputLayout tilLoginEmail;

  @NonNull
  public final TextInputLayout tilLoginPassword;

  private FragmentLoginBinding(@NonNull ScrollView rootView, @NonNull MaterialButton btnLogin,
      @NonNull MaterialButton btnLoginForgetPassword,
      @NonNull MaterialTextView mtvLoginGoToRegister, @NonNull MaterialTextView mtvLoginSubtitle,
      @NonNull MaterialTextView mtvLoginTitle, @NonNull TextInputLayout tilLoginEmail,
      @NonNull TextInputLayout tilLoginPassword) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.btnLoginForgetPassword = btnLoginForgetPassword;
    this.mtvLoginGoToRegister = mtvLoginGoToRegister;
    this.mtvLoginSubtitle = mtvLoginSubtitle;
    this.mtvLoginTitle = mtvLoginTitle;
    this.tilLoginEmail = tilLoginEmail;
    this.tilLoginPassword = tilLoginPassword;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The flag is not passed to the inflater; attaching happens only in the addView below, so true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoginBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_login;
      MaterialButton btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_login_forget_password;
      MaterialButton btnLoginForgetPassword = ViewBindings.findChildViewById(rootView, id);
      if (btnLoginForgetPassword == null) {
        break missingId;
      }

      id = R.id.mtv_login_go_to_register;
      MaterialTextView mtvLoginGoToRegister = ViewBindings.findChildViewById(rootView, id);
      if (mtvLoginGoToRegister == null) {
        break missingId;
      }

      id = R.id.mtv_login_subtitle;
      MaterialTextView mtvLoginSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvLoginSubtitle == null) {
        break missingId;
      }

      id = R.id.mtv_login_title;
      MaterialTextView mtvLoginTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvLoginTitle == null) {
        break missingId;
      }

      id = R.id.til_login_email;
      TextInputLayout tilLoginEmail = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginEmail == null) {
        break missingId;
      }

      id = R.id.til_login_password;
      TextInputLayout tilLoginPassword = ViewBindings.findChildViewById(rootView, id);
      if (tilLoginPassword == null) {
        break missingId;
      }

      // Reached after all seven lookups succeed; the root cast throws ClassCastException if the
      // layout's root is not a ScrollView.
      return new FragmentLoginBinding((ScrollView) rootView, btnLogin, btnLoginForgetPassword,
          mtvLoginGoToRegister, mtvLoginSubtitle, mtvLoginTitle, tilLoginEmail, tilLoginPassword);
    }
    // Reached only by a break. If mtv_login_title and til_login_password are both missing, id is
    // mtv_login_title, which is checked earlier, and that name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
