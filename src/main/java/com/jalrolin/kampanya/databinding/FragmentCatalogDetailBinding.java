/*
 * Gives typed access to the ConstraintLayout root of the fragment_catalog_detail layout and to
 * seven views inside it: four AppCompatImageButtons, a nested ConstraintLayout, a MaterialTextView
 * and a ViewPager2. The inflate overloads inflate that layout and delegate to bind. bind resolves
 * the views in a fixed order and constructs the instance only when all seven are found. A returned
 * instance therefore never holds a null field, because bind either succeeds completely or throws.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.jalrolin.kampanya.R;
import com.google.android.material.textview.MaterialTextView;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentCatalogDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton btnCatalogDetailLink;

  @NonNull
  public final AppCompatImageButton btnCatalogDetailNext;

  @NonNull
  public final AppCompatImageButton btnCatalogDetailPrev;

  /**
   * Has the same type as rootView but is filled from its own id lookup, not from the root
   * reference.
   */
  @NonNull
  public final ConstraintLayout clCatalogDetailBottom;

  @NonNull
  public final AppCompatImageButton detailReminder;

  @NonNull
  public final MaterialTextView mtvCatalogDetailCount;

  @NonNull
  public final ViewPager2 viewPager;

  private FragmentCatalogDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton btnCatalogDetailLink,
      @NonNull AppCompatImageButton btnCatalogDetailNext,
      @NonNull AppCompatImageButton btnCatalogDetailPrev,
      @NonNull ConstraintLayout clCatalogDetailBottom,
      @NonNull AppCompatImageButton detailReminder, @NonNull MaterialTextView mtvCatalogDetailCount,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnCatalogDetailLink = btnCatalogDetailLink;
    this.btnCatalogDetailNext = btnCatalogDetailNext;
    this.btnCatalogDetailPrev = btnCatalogDetailPrev;
    this.clCatalogDetailBottom = clCatalogDetailBottom;
    this.detailReminder = detailReminder;
    this.mtvCatalogDetailCount = mtvCatalogDetailCount;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCatalogDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root is built without a container's layout params and left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCatalogDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never forwarded to the inflater; the addView below attaches instead, so
    // passing true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_catalog_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCatalogDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_catalog_detail_link;
      AppCompatImageButton btnCatalogDetailLink = ViewBindings.findChildViewById(rootView, id);
      if (btnCatalogDetailLink == null) {
        break missingId;
      }

      id = R.id.btn_catalog_detail_next;
      AppCompatImageButton btnCatalogDetailNext = ViewBindings.findChildViewById(rootView, id);
      if (btnCatalogDetailNext == null) {
        break missingId;
      }

      id = R.id.btn_catalog_detail_prev;
      AppCompatImageButton btnCatalogDetailPrev = ViewBindings.findChildViewById(rootView, id);
      if (btnCatalogDetailPrev == null) {
        break missingId;
      }

      id = R.id.cl_catalog_detail_bottom;
      ConstraintLayout clCatalogDetailBottom = ViewBindings.findChildViewById(rootView, id);
      if (clCatalogDetailBottom == null) {
        break missingId;
      }

      // The only id here written in camel case, so the layout must declare exactly detailReminder
      // for this lookup to succeed.
      id = R.id.detailReminder;
      AppCompatImageButton detailReminder = ViewBindings.findChildViewById(rootView, id);
      if (detailReminder == null) {
        break missingId;
      }

      id = R.id.mtv_catalog_detail_count;
      MaterialTextView mtvCatalogDetailCount = ViewBindings.findChildViewById(rootView, id);
      if (mtvCatalogDetailCount == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Throws ClassCastException instead of returning if the layout's root element is not a
      // ConstraintLayout.
      return new FragmentCatalogDetailBinding((ConstraintLayout) rootView, btnCatalogDetailLink,
          btnCatalogDetailNext, btnCatalogDetailPrev, clCatalogDetailBottom, detailReminder,
          mtvCatalogDetailCount, viewPager);
    }
    // Reached only through a break, with id set to the failing lookup. If btn_catalog_detail_prev
    // and view_pager are both missing, the message names btn_catalog_detail_prev since it is
    // checked first. getResourceName gives the id in its full package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
