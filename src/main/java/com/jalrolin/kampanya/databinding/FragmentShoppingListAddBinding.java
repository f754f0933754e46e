/*
 * Wraps the shopping-list add layout, whose root is a ScrollView holding a title input, a
 * LinearLayout item container and three buttons. Either inflate overload builds the tree and
 * delegates to bind; bind finds the five children by id and returns them, or throws a
 * NullPointerException with the first missing id. Only these five children are checked; any other
 * views in the tree, or added to the container later, are not tracked here.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FragmentShoppingListAddBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnAddMore;

  @NonNull
  public final MaterialButton btnAddRemove;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final LinearLayout llShoppingListAddItemContainer;

  @NonNull
  public final TextInputLayout tilShoppingListTitle;

  /**
   * Holds references only; the binding does not copy the views and stays meaningful as long as the
   * tree rooted at rootView is in use.
   */
  private FragmentShoppingListAddBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnAddMore, @NonNull MaterialButton btnAddRemove,
      @NonNull MaterialButton btnSave, @NonNull LinearLayout llShoppingListAddItemContainer,
      @NonNull TextInputLayout tilShoppingListTitle) {
    this.rootView = rootView;
    this.btnAddMore = btnAddMore;
    this.btnAddRemove = btnAddRemove;
    this.btnSave = btnSave;
    this.llShoppingListAddItemContainer = llShoppingListAddItemContainer;
    this.tilShoppingListTitle = tilShoppingListTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListAddBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_list_add, parent, false);
    // With attachToParent true and a null parent this call throws NullPointerException before bind
    // runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListAddBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // The labeled block replaces nested ifs: each failed lookup breaks out, skipping the return,
    // and control falls to the error lines with id naming that view, e.g. btn_save when both
    // buttons before it were found.
    missingId: {
      id = R.id.btn_add_more;
      MaterialButton btnAddMore = ViewBindings.findChildViewById(rootView, id);
      if (btnAddMore == null) {
        break missingId;
      }

      id = R.id.btn_add_remove;
      MaterialButton btnAddRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnAddRemove == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.ll_shopping_list_add_item_container;
      LinearLayout llShoppingListAddItemContainer = ViewBindings.findChildViewById(rootView, id);
      if (llShoppingListAddItemContainer == null) {
        break missingId;
      }

      id = R.id.til_shopping_list_title;
      TextInputLayout tilShoppingListTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilShoppingListTitle == null) {
        break missingId;
      }

      return new FragmentShoppingListAddBinding((ScrollView) rootView, btnAddMore, btnAddRemove,
          btnSave, llShoppingListAddItemContainer, tilShoppingListTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
