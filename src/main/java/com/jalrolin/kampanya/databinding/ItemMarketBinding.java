/*
 * Binds the item_market card layout, exposing its one image child as ivMarket beside the root
 * card. Both inflate overloads end in bind, which looks up that single child and throws if it is
 * absent, so a constructed binding always holds a non-null image view.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.card.MaterialCardView;

public final class ItemMarketBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageView ivMarket;

  private ItemMarketBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageView ivMarket) {
    this.rootView = rootView;
    this.ivMarket = ivMarket;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMarketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the returned view as the card; with true it would
    // be the parent, and the lookup below would search the wrong tree.
    View root = inflater.inflate(R.layout.item_market, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMarketBinding bind(@NonNull View rootView) {
    // With a single child to check there is no labeled block; the failure message is built inline
    // from this ID.
    int id = R.id.iv_market;
    AppCompatImageView ivMarket = ViewBindings.findChildViewById(rootView, id);
    if (ivMarket == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast requires the layout's root to be a MaterialCardView; any other root type throws
    // ClassCastException here.
    return new ItemMarketBinding((MaterialCardView) rootView, ivMarket);
  }
}
