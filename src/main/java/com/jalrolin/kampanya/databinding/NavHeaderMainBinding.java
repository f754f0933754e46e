/*
 * Binds nav_header_main, which has no bound child views, so the binding holds only the root. bind
 * null-checks the root and stores it without a cast, so a root of any View type is accepted; both
 * inflate overloads reach bind the same way as the other bindings.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrolin.kampanya.R;

public final class NavHeaderMainBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private NavHeaderMainBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the header's root itself is returned; it is added to parent below only
    // when asked.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // The only check bind makes: with no children to find, a null root is the one failure,
    // reported with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new NavHeaderMainBinding(rootView);
  }
}
