/*
 * Binds the item_filter_market layout, whose root is itself a MaterialCheckBox, so getRoot() and
 * cbItemFilter refer to the same view object. bind needs no child lookup: it null-checks the root,
 * casts it and stores it twice, and both inflate overloads end in that call.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrolin.kampanya.R;
import com.google.android.material.checkbox.MaterialCheckBox;

public final class ItemFilterMarketBinding implements ViewBinding {
  @NonNull
  private final MaterialCheckBox rootView;

  @NonNull
  public final MaterialCheckBox cbItemFilter;

  private ItemFilterMarketBinding(@NonNull MaterialCheckBox rootView,
      @NonNull MaterialCheckBox cbItemFilter) {
    this.rootView = rootView;
    this.cbItemFilter = cbItemFilter;
  }

  @Override
  @NonNull
  public MaterialCheckBox getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFilterMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFilterMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only to build the root's layout params; attaching is done below so bind
    // receives the checkbox rather than the parent.
    View root = inflater.inflate(R.layout.item_filter_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFilterMarketBinding bind(@NonNull View rootView) {
    // A null root fails here with the message rootView, before the cast below could throw.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The checkbox is the root itself, so a root of any other type throws ClassCastException here.
    MaterialCheckBox cbItemFilter = (MaterialCheckBox) rootView;

    return new ItemFilterMarketBinding((MaterialCheckBox) rootView, cbItemFilter);
  }
}
