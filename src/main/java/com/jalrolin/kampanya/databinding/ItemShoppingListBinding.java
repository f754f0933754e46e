/*
 * Binds the item_shopping_list card, holding typed references to an expand button, a remove
 * button, two text views and a nested RecyclerView. Either inflate overload inflates the layout,
 * optionally adds it to a parent, and passes the root to bind. bind looks up the five children in
 * declaration order and either returns a binding with all of them set or throws naming the first
 * ID it could not find.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

public final class ItemShoppingListBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final MaterialButton btnExpand;

  @NonNull
  public final AppCompatImageButton btnRemoveFromList;

  @NonNull
  public final MaterialTextView mtvShoppingListCount;

  @NonNull
  public final MaterialTextView mtvShoppingListName;

  /**
   * Only the RecyclerView view is stored here; this class sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvShoppingListItems;

  private ItemShoppingListBinding(@NonNull MaterialCardView rootView,
      @NonNull MaterialButton btnExpand, @NonNull AppCompatImageButton btnRemoveFromList,
      @NonNull MaterialTextView mtvShoppingListCount, @NonNull MaterialTextView mtvShoppingListName,
      @NonNull RecyclerView rvShoppingListItems) {
    this.rootView = rootView;
    this.btnExpand = btnExpand;
    this.btnRemoveFromList = btnRemoveFromList;
    this.mtvShoppingListCount = mtvShoppingListCount;
    this.mtvShoppingListName = mtvShoppingListName;
    this.rvShoppingListItems = rvShoppingListItems;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShoppingListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShoppingListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the inflater returns the card itself; the parent only supplies layout
    // params, and attaching follows below.
    View root = inflater.inflate(R.layout.item_shopping_list, parent, false);
    // attachToParent true with a null parent throws NullPointerException on this addView call.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShoppingListBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first missing view.
    int id;
    // A break leaves this block with id naming the missing view; only the return below leaves it
    // normally.
    missingId: {
      // Order matters only for reporting: with btn_expand and rv_shopping_list_items both absent,
      // the error names btn_expand.
      id = R.id.btn_expand;
      MaterialButton btnExpand = ViewBindings.findChildViewById(rootView, id);
      if (btnExpand == null) {
        break missingId;
      }

      id = R.id.btn_remove_from_list;
      AppCompatImageButton btnRemoveFromList = ViewBindings.findChildViewById(rootView, id);
      if (btnRemoveFromList == null) {
        break missingId;
      }

      id = R.id.mtv_shopping_list_count;
      MaterialTextView mtvShoppingListCount = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListCount == null) {
        break missingId;
      }

      id = R.id.mtv_shopping_list_name;
      MaterialTextView mtvShoppingListName = ViewBindings.findChildViewById(rootView, id);
      if (mtvShoppingListName == null) {
        break missingId;
      }

      id = R.id.rv_shopping_list_items;
      // The RecyclerView is found by ID under the card like any other child; a view of another
      // class under this ID throws ClassCastException on assignment.
      RecyclerView rvShoppingListItems = ViewBindings.findChildViewById(rootView, id);
      if (rvShoppingListItems == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the root to be a
      // MaterialCardView.
      return new ItemShoppingListBinding((MaterialCardView) rootView, btnExpand, btnRemoveFromList,
          mtvShoppingListCount, mtvShoppingListName, rvShoppingListItems);
    }
    // id still holds the failed lookup's ID, so exactly one view is named in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
