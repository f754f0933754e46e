/*
 * Gives typed access to the LinearLayout root of the fragment_main layout and to a
 * MaterialCardView, a TabLayout and a ViewPager2 inside it. Both inflate overloads inflate that
 * layout and pass the root to bind. bind looks up the three views in order and constructs the
 * instance only if all are present. The binding holds the TabLayout and ViewPager2 side by side
 * but does not connect them.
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
import androidx.viewpager2.widget.ViewPager2;

import com.jalrolin.kampanya.R;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialCardView mcvMain;

  @NonNull
  public final TabLayout tlBidHome;

  @NonNull
  public final ViewPager2 vpMain;

  private FragmentMainBinding(@NonNull LinearLayout rootView,
      @NonNull MaterialCardView mcvMain, @NonNull TabLayout tlBidHome,
      @NonNull ViewPager2 vpMain) {
    this.rootView = rootView;
    this.mcvMain = mcvMain;
    this.tlBidHome = tlBidHome;
    this.vpMain = vpMain;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by the addView below, not by the inflater, so setting attachToParent to
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.mcv_main;
      MaterialCardView mcvMain = ViewBindings.findChildViewById(rootView, id);
      if (mcvMain == null) {
        break missingId;
      }

      id = R.id.tl_bid_home;
      TabLayout tlBidHome = ViewBindings.findChildViewById(rootView, id);
      if (tlBidHome == null) {
        break missingId;
      }

      id = R.id.vp_main;
      ViewPager2 vpMain = ViewBindings.findChildViewById(rootView, id);
      if (vpMain == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new FragmentMainBinding((LinearLayout) rootView, mcvMain, tlBidHome, vpMain);
    }
    // id is the first failing lookup; if mcv_main and vp_main are both absent, the message names
    // mcv_main.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
