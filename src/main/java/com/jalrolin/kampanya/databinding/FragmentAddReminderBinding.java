/*
 * Gives typed access to the ScrollView root of the fragment_add_reminder layout and to four views
 * inside it: two MaterialButtons and two TextInputLayouts. Both inflate overloads inflate that
 * layout and pass the root to bind. bind looks each view up by id and only then calls the private
 * constructor, and it can also be used on a tree that is already inflated. Because bind throws
 * before construction when any view is absent, every public field of a returned instance is
 * non-null.
 */
package com.jalrolin.kampanya.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrolin.kampanya.R;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputLayout;

@SuppressWarnings("UnusedDeclaration")
public final class FragmentAddReminderBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final MaterialButton btnReminderDateTime;

  @NonNull
  public final MaterialButton btnSave;

  @NonNull
  public final TextInputLayout tilReminderDescription;

  @NonNull
  public final TextInputLayout tilReminderTitle;

  /**
   * Private, so every instance comes from bind, with arguments that bind has already checked.
   */
  private FragmentAddReminderBinding(@NonNull ScrollView rootView,
      @NonNull MaterialButton btnReminderDateTime, @NonNull MaterialButton btnSave,
      @NonNull TextInputLayout tilReminderDescription, @NonNull TextInputLayout tilReminderTitle) {
    this.rootView = rootView;
    this.btnReminderDateTime = btnReminderDateTime;
    this.btnSave = btnSave;
    this.tilReminderDescription = tilReminderDescription;
    this.tilReminderTitle = tilReminderTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAddReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so the inflater can build the root's layout params for it.
    // Attachment happens solely in the addView below, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_add_reminder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAddReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.btn_reminder_date_time;
      MaterialButton btnReminderDateTime = ViewBindings.findChildViewById(rootView, id);
      if (btnReminderDateTime == null) {
        break missingId;
      }

      id = R.id.btn_save;
      MaterialButton btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) {
        break missingId;
      }

      id = R.id.til_reminder_description;
      TextInputLayout tilReminderDescription = ViewBindings.findChildViewById(rootView, id);
      if (tilReminderDescription == null) {
        break missingId;
      }

      id = R.id.til_reminder_title;
      TextInputLayout tilReminderTitle = ViewBindings.findChildViewById(rootView, id);
      if (tilReminderTitle == null) {
        break missingId;
      }

      // The cast needs the layout's root to be a ScrollView; otherwise it throws
      // ClassCastException.
      return new FragmentAddReminderBinding((ScrollView) rootView, btnReminderDateTime, btnSave,
          tilReminderDescription, tilReminderTitle);
    }
    // Only reached by a break, so id holds the lookup that failed. If btn_save and
    // til_reminder_title are both absent, the message names btn_save, because it is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
