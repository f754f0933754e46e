/*
 * Wraps the settings layout: a LinearLayout root with one button and five SwitchCompat toggles.
 * Instances come only from bind, reached directly or through the inflate overloads, and bind
 * either finds all six children or throws before any object is built. The switches are exposed as
 * final fields, so reading or changing their checked state is left entirely to the caller; nothing
 * here stores or restores it.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButton btnCleanCache;

  @NonNull
  public final SwitchCompat scCatalogCover;

  @NonNull
  public final SwitchCompat scCatalogEnded;

  @NonNull
  public final SwitchCompat scNotification;

  @NonNull
  public final SwitchCompat scNotificationRing;

  @NonNull
  public final SwitchCompat scNotificationVibrate;

  /**
   * Takes the views already verified by bind and stores them once; the fields are final, so a
   * binding never points at a different tree later.
   */
  private FragmentSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialButton btnCleanCache, @NonNull SwitchCompat scCatalogCover,
      @NonNull SwitchCompat scCatalogEnded, @NonNull SwitchCompat scNotification,
      @NonNull SwitchCompat scNotificationRing, @NonNull SwitchCompat scNotificationVibrate) {
    this.rootView = rootView;
    this.btnCleanCache = btnCleanCache;
    this.scCatalogCover = scCatalogCover;
    this.scCatalogEnded = scCatalogEnded;
    this.scNotification = scNotification;
    this.scNotificationRing = scNotificationRing;
    this.scNotificationVibrate = scNotificationVibrate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Form for callers with no container: the view is created detached, and the caller decides
    // where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the real parent but false for attach keeps the parent's layout params on the
    // root while leaving the add to the explicit check below.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one is reported by its resource name.
    int id;
    // Six lookups run in field order; the first that returns null jumps past the constructor to
    // the error path with id still set to that view.
    missingId: {
      id = R.id.btn_clean_cache;
      MaterialButton btnCleanCache = ViewBindings.findChildViewById(rootView, id);
      if (btnCleanCache == null) {
        break missingId;
      }

      id = R.id.sc_catalog_cover;
      SwitchCompat scCatalogCover = ViewBindings.findChildViewById(rootView, id);
      if (scCatalogCover == null) {
        break missingId;
      }

      id = R.id.sc_catalog_ended;
      SwitchCompat scCatalogEnded = ViewBindings.findChildViewById(rootView, id);
      if (scCatalogEnded == null) {
        break missingId;
      }

      id = R.id.sc_notification;
      SwitchCompat scNotification = ViewBindings.findChildViewById(rootView, id);
      if (scNotification == null) {
        break missingId;
      }

      id = R.id.sc_notification_ring;
      SwitchCompat scNotificationRing = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationRing == null) {
        break missingId;
      }

      id = R.id.sc_notification_vibrate;
      SwitchCompat scNotificationVibrate = ViewBindings.findChildViewById(rootView, id);
      if (scNotificationVibrate == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout happens last, so a root that is not a LinearLayout fails
      // with a ClassCastException even when all six children exist.
      return new FragmentSettingsBinding((LinearLayout) rootView, btnCleanCache, scCatalogCover,
          scCatalogEnded, scNotification, scNotificationRing, scNotificationVibrate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any of the six views fails here with a NullPointerException naming it, e.g.
    // "com.jalrolin.kampanya:id/sc_notification".
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
