/*
 * Gives typed access to the LinearLayout root of the fragment_filter layout and to six views
 * inside it: two MaterialCardViews, two AppCompatRadioButtons, a RadioGroup and a RecyclerView.
 * Both inflate overloads inflate that layout and hand the root to bind. bind checks the views one
 * by one and builds the instance only when all six exist. Any absent view makes bind throw, so a
 * returned instance never carries a null field.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.card.MaterialCardView;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentFilterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView mcvFilterMarkets;

  @NonNull
  public final MaterialCardView mcvFilterTime;

  /**
   * Held apart from rgFilterEnded, because each radio button is its own lookup; the binding does
   * not tie the buttons to the group.
   */
  @NonNull
  public final AppCompatRadioButton rbFilterHideEnded;

  @NonNull
  public final AppCompatRadioButton rbFilterShowEnded;

  @NonNull
  public final RadioGroup rgFilterEnded;

  @NonNull
  public final RecyclerView rvFilterMarkets;

  private FragmentFilterBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView mcvFilterMarkets, @NonNull MaterialCardView mcvFilterTime,
      @NonNull AppCompatRadioButton rbFilterHideEnded,
      @NonNull AppCompatRadioButton rbFilterShowEnded, @NonNull RadioGroup rgFilterEnded,
      @NonNull RecyclerView rvFilterMarkets) {
    this.rootView = rootView;
    this.mcvFilterMarkets = mcvFilterMarkets;
    this.mcvFilterTime = mcvFilterTime;
    this.rbFilterHideEnded = rbFilterHideEnded;
    this.rbFilterShowEnded = rbFilterShowEnded;
    this.rgFilterEnded = rgFilterEnded;
    this.rvFilterMarkets = rvFilterMarkets;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the root detached, so the root carries no container
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent does not reach the inflater; the addView below does the attaching, which
    // needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.fragment_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFilterBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mcv_filter_markets;
      MaterialCardView mcvFilterMarkets = ViewBindings.findChildViewById(rootView, id);
      if (mcvFilterMarkets == null) {
        break missingId;
      }

      id = R.id.mcv_filter_time;
      MaterialCardView mcvFilterTime = ViewBindings.findChildViewById(rootView, id);
      if (mcvFilterTime == null) {
        break missingId;
      }

      // Both radio buttons are looked up before rg_filter_ended, so a layout lacking all three
      // reports rb_filter_hide_ended.
      id = R.id.rb_filter_hide_ended;
      AppCompatRadioButton rbFilterHideEnded = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterHideEnded == null) {
        break missingId;
      }

      id = R.id.rb_filter_show_ended;
      AppCompatRadioButton rbFilterShowEnded = ViewBindings.findChildViewById(rootView, id);
      if (rbFilterShowEnded == null) {
        break missingId;
      }

      id = R.id.rg_filter_ended;
      RadioGroup rgFilterEnded = ViewBindings.findChildViewById(rootView, id);
      if (rgFilterEnded == null) {
        break missingId;
      }

      id = R.id.rv_filter_markets;
      RecyclerView rvFilterMarkets = ViewBindings.findChildViewById(rootView, id);
      if (rvFilterMarkets == null) {
        break missingId;
      }

      // Returns only after all six checks pass; the cast throws ClassCastException if the root is
      // not a LinearLayout.
      return new FragmentFilterBinding((LinearLayout) rootView, mcvFilterMarkets, mcvFilterTime,
          rbFilterHideEnded, rbFilterShowEnded, rgFilterEnded, rvFilterMarkets);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
