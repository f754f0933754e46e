/*
 * Wraps the shopping list layout: a ConstraintLayout root with a button, an image view, a text
 * view and a RecyclerView. The two inflate overloads inflate it and call bind; bind can also be
 * used on an already inflated tree with the same ids. bind checks the four children in order and
 * either returns a binding whose fields are all non-null or throws a NullPointerException naming
 * the first missing view.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textview.MaterialTextView;

public final class FragmentShoppingListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialButton btnAddShoppingList;

  @NonNull
  public final AppCompatImageView ivShoppingListEmpty;

  @NonNull
  public final MaterialTextView mtvShoppingListEmpty;

  @NonNull
  public final RecyclerView rvShoppingList;

  /**
   * Private constructor; bind is the single entry point, so every field here has already passed a
   * null check.
   */
  private FragmentShoppingListBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialButton btnAddShoppingList, @NonNull AppCompatImageView ivShoppingListEmpty,
      @NonNull MaterialTextView mtvShoppingListEmpty, @NonNull RecyclerView rvShoppingList) {
    this.rootView = rootView;
    this.btnAddShoppingList = btnAddShoppingList;
    this.ivShoppingListEmpty = ivShoppingListEmpty;
    this.mtvShoppingListEmpty = mtvShoppingListEmpty;
    this.rvShoppingList = rvShoppingList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent involved, so the root's layout params from the layout are
    // not applied until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_shopping_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShoppingListBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // If rv_shopping_list were the only missing view, the three earlier checks pass, id becomes
    // rv_shopping_list, and the message names it.
    missingId: {
      id = R.id.btn_add_shopping_list;
      MaterialButton btnAddShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (btnAddShoppingList == null) {
        break missingId;
      }

      id = R.id.iv_shopping_list_empty;
      AppCompatImageView ivShoppingListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (ivShoppingListEmpty == null) {
        break missingId;
      }

      id = R.id.mtv_shopping_list_empty;
      MaterialTextView mtvShoppingListEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListEmpty == null) {
        break missingId;
      }

      id = R.id.rv_shopping_list;
      RecyclerView rvShoppingList = ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingList == null) {
        break missingId;
      }

      return new FragmentShoppingListBinding((ConstraintLayout) rootView, btnAddShoppingList,
          ivShoppingListEmpty, mtvShoppingListEmpty, rvShoppingList);
    }
    // Reached only through a break, so id always holds the lookup that just returned null, never
    // one that succeeded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
