/*
 * Binds a LinearLayoutCompat-rooted option row that pairs a radio button with a text view. Both
 * views are required, and bind fails with the name of whichever one is missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RadioButton rdButton;

  @NonNull
  public final TextView tvText;

  private RadioOptionBinding(@NonNull LinearLayoutCompat rootView, @NonNull RadioButton rdButton,
      @NonNull TextView tvText) {
    this.rootView = rootView;
    this.rdButton = rdButton;
    this.tvText = tvText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached and added to parent only when attachToParent is true, in
    // which case parent must be non-null. Either way, bind then checks the same root.
    View root = inflater.inflate(2131558553, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362015;
      // The radio button is checked before the text view, so if both are absent, the radio
      // button's id is the one reported and the text view is never looked up.
      RadioButton rdButton = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (rdButton == null) {
        break missingId;
      }

      id = 2131362896;
      TextView tvText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvText == null) {
        break missingId;
      }

      // This line is reached only when both children were found. The root must also be a
      // LinearLayoutCompat, or this cast throws ClassCastException.
      return new RadioOptionBinding((LinearLayoutCompat) rootView, rdButton, tvText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
