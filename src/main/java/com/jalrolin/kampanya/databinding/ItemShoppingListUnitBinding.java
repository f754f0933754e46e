/*
 * Binds item_shopping_list_unit, a ConstraintLayout with four MaterialTextViews: a name view and a
 * unit view, each paired with a view whose ID ends in _title. Both inflate overloads pass the
 * inflated root to bind, which finds the four children in declaration order and either builds the
 * binding or throws naming the first missing ID. The constructor only stores the views, so every
 * public field of an existing instance is non-null.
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
import com.google.android.material.textview.MaterialTextView;

public final class ItemShoppingListUnitBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialTextView mtvShoppingListItemName;

  @NonNull
  public final MaterialTextView mtvShoppingListItemNameTitle;

  @NonNull
  public final MaterialTextView mtvShoppingListItemUnit;

  @NonNull
  public final MaterialTextView mtvShoppingListItemUnitTitle;

  private ItemShoppingListUnitBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialTextView mtvShoppingListItemName,
      @NonNull MaterialTextView mtvShoppingListItemNameTitle,
      @NonNull MaterialTextView mtvShoppingListItemUnit,
      @NonNull MaterialTextView mtvShoppingListItemUnitTitle) {
    this.rootView = rootView;
    this.mtvShoppingListItemName = mtvShoppingListItemName;
    this.mtvShoppingListItemNameTitle = mtvShoppingListItemNameTitle;
    this.mtvShoppingListItemUnit = mtvShoppingListItemUnit;
    this.mtvShoppingListItemUnitTitle = mtvShoppingListItemUnitTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListUnitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListUnitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the returned view is the ConstraintLayout, not the parent; with true,
    // bind would search the parent instead.
    View root = inflater.inflate(R.layout.item_shopping_list_unit, parent, false);
    // A null parent with attachToParent true throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListUnitBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Leaving the block by break means a lookup failed; id then holds that lookup's ID for the
    // message after the block.
    missingId: {
      // The name view is checked before its title view, so with both absent the error names
      // mtv_shopping_list_item_name.
      id = R.id.mtv_shopping_list_item_name;
      MaterialTextView mtvShoppingListItemName = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListItemName == null) {
        break missingId;
      }

      id = R.id.mtv_shopping_list_item_name_title;
      MaterialTextView mtvShoppingListItemNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListItemNameTitle == null) {
        break missingId;
      }

      id = R.id.mtv_shopping_list_item_unit;
      MaterialTextView mtvShoppingListItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListItemUnit == null) {
        break missingId;
      }

      id = R.id.mtv_shopping_list_item_unit_title;
      // All four views share one class, so an ID swapped between value and title views still binds
      // without error; only a missing ID fails.
      MaterialTextView mtvShoppingListItemUnitTitle = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListItemUnitTitle == null) {
        break missingId;
      }

      // Reached only when all four lookups returned non-null; the cast requires a ConstraintLayout
      // root.
      return new ItemShoppingListUnitBinding((ConstraintLayout) rootView, mtvShoppingListItemName,
          mtvShoppingListItemNameTitle, mtvShoppingListItemUnit, mtvShoppingListItemUnitTitle);
    }
    // id still holds the failed lookup's ID, so the message names that single view's full resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
