/*
 * Gives typed access to the LinearLayout root of the fragment_catalog_detail_image layout and to a
 * GestureImageView and a ZoomLayout inside it. Both inflate overloads end in bind, which finds the
 * two views by id and builds the instance only if both exist. Neither field of a returned instance
 * is therefore null.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.jalrolin.kampanya.views.zoomimage.GestureImageView;
import com.shopgun.android.zoomlayout.ZoomLayout;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentCatalogDetailImageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GestureImageView ivCatalogDetail;

  @NonNull
  public final ZoomLayout zlCatalogDetail;

  private FragmentCatalogDetailImageBinding(@NonNull LinearLayout rootView,
      @NonNull GestureImageView ivCatalogDetail, @NonNull ZoomLayout zlCatalogDetail) {
    this.rootView = rootView;
    this.ivCatalogDetail = ivCatalogDetail;
    this.zlCatalogDetail = zlCatalogDetail;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogDetailImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogDetailImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below rather than the inflater, so setting attachToParent
    // to true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_catalog_detail_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogDetailImageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.iv_catalog_detail;
      GestureImageView ivCatalogDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivCatalogDetail == null) {
        break missingId;
      }

      id = R.id.zl_catalog_detail;
      ZoomLayout zlCatalogDetail = ViewBindings.findChildViewById(rootView, id);
      if (zlCatalogDetail == null) {
        break missingId;
      }

      // The root cast demands a LinearLayout; a different root type throws ClassCastException
      // here.
      return new FragmentCatalogDetailImageBinding((LinearLayout) rootView, ivCatalogDetail,
          zlCatalogDetail);
    }
    // If both views are missing, id still holds iv_catalog_detail, the first lookup, and only that
    // name appears in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
