/*
 * Binds item_shopping_list_unit_add, a LinearLayout holding a RadioGroup, two RadioButtons (rb_kg
 * and rb_unit) and two TextInputLayouts. Each view is found by its own ID, so bind does not check
 * that the buttons sit inside the group. The input fields hold the TextInputLayout wrappers, and
 * typed text is reached through them, for example with getEditText(). As in the other bindings,
 * inflate feeds bind, which returns a complete binding or throws for the first missing ID.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.textfield.TextInputLayout;

public final class ItemShoppingListUnitAddBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton rbKg;

  @NonNull
  public final RadioButton rbUnit;

  @NonNull
  public final RadioGroup rgUnit;

  @NonNull
  public final TextInputLayout tilShoppingListItemName;

  @NonNull
  public final TextInputLayout tilShoppingListItemUnit;

  private ItemShoppingListUnitAddBinding(@NonNull LinearLayout rootView, @NonNull RadioButton rbKg,
      @NonNull RadioButton rbUnit, @NonNull RadioGroup rgUnit,
      @NonNull TextInputLayout tilShoppingListItemName,
      @NonNull TextInputLayout tilShoppingListItemUnit) {
    this.rootView = rootView;
    this.rbKg = rbKg;
    this.rbUnit = rbUnit;
    this.rgUnit = rgUnit;
    this.tilShoppingListItemName = tilShoppingListItemName;
    this.tilShoppingListItemUnit = tilShoppingListItemUnit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListUnitAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListUnitAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the LinearLayout itself is returned; the parent only shapes its layout
    // params, and attaching happens below.
    View root = inflater.inflate(R.layout.item_shopping_list_unit_add, parent, false);
    // parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListUnitAddBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // Each break exits with id set to the view not found; falling out of the block always ends in
    // the throw below.
    missingId: {
      // The radio buttons are checked before their group, so if rb_kg and rg_unit are both absent
      // the error names rb_kg.
      id = R.id.rb_kg;
      RadioButton rbKg = ViewBindings.findChildViewById(rootView, id);
      if (rbKg == null) {
        break missingId;
      }

      id = R.id.rb_unit;
      RadioButton rbUnit = ViewBindings.findChildViewById(rootView, id);
      if (rbUnit == null) {
        break missingId;
      }

      id = R.id.rg_unit;
      RadioGroup rgUnit = ViewBindings.findChildViewById(rootView, id);
      if (rgUnit == null) {
        break missingId;
      }

      id = R.id.til_shopping_list_item_name;
      // The wrapper layout is what is bound here; a view under this ID that is not a
      // TextInputLayout throws ClassCastException.
      TextInputLayout tilShoppingListItemName = ViewBindings.findChildViewById(rootView, id);
      if (tilShoppingListItemName == null) {
        break missingId;
      }

      id = R.id.til_shopping_list_item_unit;
      TextInputLayout tilShoppingListItemUnit = ViewBindings.findChildViewById(rootView, id);
      if (tilShoppingListItemUnit == null) {
        break missingId;
      }

      // All five lookups succeeded; the cast requires the layout's root to be a LinearLayout.
      return new ItemShoppingListUnitAddBinding((LinearLayout) rootView, rbKg, rbUnit, rgUnit,
          tilShoppingListItemName, tilShoppingListItemUnit);
    }
    // Resolves the remaining id to its resource name so the exception names the one missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
