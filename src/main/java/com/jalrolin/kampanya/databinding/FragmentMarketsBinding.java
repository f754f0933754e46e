/*
 * Inflates or wraps the markets layout and exposes its LinearLayout root plus three required child
 * views as final fields. Both inflate overloads end in bind, which finds each child by id and
 * stops at the first one absent, throwing a NullPointerException that names it. An instance
 * therefore exists only when every field is non-null.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentMarketsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnAdd;

  @NonNull
  public final LinearLayout marketsEmpty;

  @NonNull
  public final RecyclerView rvMarkets;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private FragmentMarketsBinding(@NonNull LinearLayout rootView, @NonNull MaterialButton btnAdd,
      @NonNull LinearLayout marketsEmpty, @NonNull RecyclerView rvMarkets) {
    this.rootView = rootView;
    this.btnAdd = btnAdd;
    this.marketsEmpty = marketsEmpty;
    this.rvMarkets = rvMarkets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMarketsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced to false lets the inflater take layout params from the
    // parent without adding the view; attaching happens just below, where a true flag with a null
    // parent fails with a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_markets, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMarketsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Checks run in the order btn_add, marketsEmpty, rv_markets; if marketsEmpty is missing, id
    // holds its value when the break fires and rv_markets is never looked up.
    missingId: {
      id = R.id.btn_add;
      MaterialButton btnAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.marketsEmpty;
      LinearLayout marketsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (marketsEmpty == null) {
        break missingId;
      }

      id = R.id.rv_markets;
      RecyclerView rvMarkets = ViewBindings.findChildViewById(rootView, id);
      if (rvMarkets == null) {
        break missingId;
      }

      return new FragmentMarketsBinding((LinearLayout) rootView, btnAdd, marketsEmpty, rvMarkets);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
