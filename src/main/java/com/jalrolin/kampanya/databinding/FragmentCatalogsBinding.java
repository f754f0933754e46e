/*
 * Gives typed access to the ConstraintLayout root of the fragment_catalogs layout and to four
 * views inside it: a LoadingIndicatorView, a LinearLayout, a MaterialTextView and a RecyclerView.
 * The inflate overloads inflate that layout and call bind. bind looks the views up in a fixed
 * order and constructs the instance only after every lookup succeeds. It throws on the first
 * absent view, so a returned instance has no null fields.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.jalrolin.kampanya.views.loading.LoadingIndicatorView;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentCatalogsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LoadingIndicatorView aviCatalogs;

  /**
   * A plain LinearLayout found by its own id. mtvCatalogEmpty is looked up separately under the
   * root, not through this container.
   */
  @NonNull
  public final LinearLayout catalogsEmpty;

  @NonNull
  public final MaterialTextView mtvCatalogEmpty;

  @NonNull
  public final RecyclerView rvCatalogs;

  private FragmentCatalogsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LoadingIndicatorView aviCatalogs, @NonNull LinearLayout catalogsEmpty,
      @NonNull MaterialTextView mtvCatalogEmpty, @NonNull RecyclerView rvCatalogs) {
    this.rootView = rootView;
    this.aviCatalogs = aviCatalogs;
    this.catalogsEmpty = catalogsEmpty;
    this.mtvCatalogEmpty = mtvCatalogEmpty;
    this.rvCatalogs = rvCatalogs;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attachment, so the root is inflated without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for it without attaching. A true
    // attachToParent relies on the addView below and so needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_catalogs, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.avi_catalogs;
      LoadingIndicatorView aviCatalogs = ViewBindings.findChildViewById(rootView, id);
      if (aviCatalogs == null) {
        break missingId;
      }

      // This id is camel case, unlike its neighbours, so the layout must use exactly
      // catalogsEmpty.
      id = R.id.catalogsEmpty;
      LinearLayout catalogsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (catalogsEmpty == null) {
        break missingId;
      }

      id = R.id.mtv_catalog_empty;
      MaterialTextView mtvCatalogEmpty = ViewBindings.findChildViewById(rootView, id);
      if (mtvCatalogEmpty == null) {
        break missingId;
      }

      id = R.id.rv_catalogs;
      RecyclerView rvCatalogs = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalogs == null) {
        break missingId;
      }

      return new FragmentCatalogsBinding((ConstraintLayout) rootView, aviCatalogs, catalogsEmpty,
          mtvCatalogEmpty, rvCatalogs);
    }
    // id holds the first failing lookup; with both avi_catalogs and rv_catalogs absent, the
    // message names avi_catalogs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
