/*
 * Wraps one inflated item_catalog_right card and gives typed access to its ten named child views,
 * so callers read fields instead of repeating view lookups. Every instance comes from bind, which
 * is called directly or by either inflate overload; the private constructor only stores what bind
 * found. bind looks up the children in a fixed order and either returns a complete binding or
 * throws naming the first ID it could not find, so every public field of an existing instance is
 * non-null.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemCatalogRightBinding implements ViewBinding {
  /**
   * The card itself, returned by getRoot; bind casts the given root to MaterialCardView, so a
   * layout whose top element is another type fails with ClassCastException before any binding
   * exists.
   */
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final AppCompatImageButton btnRemoveFromList;

  @NonNull
  public final AppCompatImageView ivCatalog;

  @NonNull
  public final AppCompatImageView ivCatalogClock;

  @NonNull
  public final AppCompatImageView ivCatalogFav;

  @NonNull
  public final AppCompatImageView ivCatalogMarket;

  @NonNull
  public final AppCompatImageView ivCatalogNewBadge;

  @NonNull
  public final MaterialTextView mtvCatalogDate;

  @NonNull
  public final MaterialTextView mtvCatalogDesc;

  @NonNull
  public final MaterialTextView mtvCatalogPage;

  @NonNull
  public final MaterialTextView mtvCatalogTitle;

  private ItemCatalogRightBinding(@NonNull MaterialCardView rootView,
      @NonNull AppCompatImageButton btnRemoveFromList, @NonNull AppCompatImageView ivCatalog,
      @NonNull AppCompatImageView ivCatalogClock, @NonNull AppCompatImageView ivCatalogFav,
      @NonNull AppCompatImageView ivCatalogMarket, @NonNull AppCompatImageView ivCatalogNewBadge,
      @NonNull MaterialTextView mtvCatalogDate, @NonNull MaterialTextView mtvCatalogDesc,
      @NonNull MaterialTextView mtvCatalogPage, @NonNull MaterialTextView mtvCatalogTitle) {
    this.rootView = rootView;
    this.btnRemoveFromList = btnRemoveFromList;
    this.ivCatalog = ivCatalog;
    this.ivCatalogClock = ivCatalogClock;
    this.ivCatalogFav = ivCatalogFav;
    this.ivCatalogMarket = ivCatalogMarket;
    this.ivCatalogNewBadge = ivCatalogNewBadge;
    this.mtvCatalogDate = mtvCatalogDate;
    this.mtvCatalogDesc = mtvCatalogDesc;
    this.mtvCatalogPage = mtvCatalogPage;
    this.mtvCatalogTitle = mtvCatalogTitle;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCatalogRightBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false mean the root gets no parent-derived layout params and stays detached;
    // the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCatalogRightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so the root's layout params are built for that parent
    // type; attaching happens separately below because inflating with attach set to true would
    // return the parent, and bind would then search the wrong view.
    View root = inflater.inflate(R.layout.item_catalog_right, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it with
    // no check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCatalogRightBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each break leaves this labeled block with id still set to the view that was not found; only
    // the return inside exits normally, so code after the block runs only when a lookup failed.
    missingId: {
      // Lookups run in declaration order, so if both the remove button and the title were absent,
      // the error would name btn_remove_from_list, not mtv_catalog_title.
      id = R.id.btn_remove_from_list;
      // findChildViewById searches the views under rootView and returns null when none has this
      // ID; the result is assigned to the declared widget type, so a view of another class under
      // this ID throws ClassCastException instead of the missing-ID error.
      AppCompatImageButton btnRemoveFromList = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromList == null) {
        break missingId;
      }

      id = R.id.iv_catalog;
      AppCompatImageView ivCatalog = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalog == null) {
        break missingId;
      }

      id = R.id.iv_catalog_clock;
      AppCompatImageView ivCatalogClock = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogClock == null) {
        break missingId;
      }

      id = R.id.iv_catalog_fav;
      AppCompatImageView ivCatalogFav = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogFav == null) {
        break missingId;
      }

      id = R.id.iv_catalog_market;
      AppCompatImageView ivCatalogMarket = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogMarket == null) {
        break missingId;
      }

      id = R.id.iv_catalog_new_badge;
      AppCompatImageView ivCatalogNewBadge = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogNewBadge == null) {
        break missingId;
      }

      id = R.id.mtv_catalog_date;
      MaterialTextView mtvCatalogDate = ViewBindings.findChildViewById(rootView, id);
      if (mtvCatalogDate == null) {
        break missingId;
      }

      id = R.id.mtv_catalog_desc;
      MaterialTextView mtvCatalogDesc = ViewBindings.findChildViewById(rootView, id);
      if (mtvCatalogDesc == null) {
        break missingId;
      }

      id = R.id.mtv_catalog_page;
      MaterialTextView mtvCatalogPage = ViewBindings.findChildViewById(rootView, id);
      if (mtvCatalogPage == null) {
        break missingId;
      }

      id = R.id.mtv_catalog_title;
      MaterialTextView mtvCatalogTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvCatalogTitle == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null; the views are passed in the same
      // order as the constructor's parameters.
      return new ItemCatalogRightBinding((MaterialCardView) rootView, btnRemoveFromList, ivCatalog,
          ivCatalogClock, ivCatalogFav, ivCatalogMarket, ivCatalogNewBadge, mtvCatalogDate,
          mtvCatalogDesc, mtvCatalogPage, mtvCatalogTitle);
    }
    // id holds the ID of the failed lookup, so the message names exactly one view, resolved to its
    // full resource name rather than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
