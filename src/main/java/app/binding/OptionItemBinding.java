/*
 * Binds one list-item layout whose LinearLayout root holds a radio button and a text label.
 * inflate creates the root from a layout resource and passes it to bind. bind casts the root and
 * looks up the two children by id, throwing with the missing view's name if either is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OptionItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final RadioButton radioButton;

  @NonNull
  public final TextView label;

  private OptionItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout row,
      @NonNull RadioButton radioButton, @NonNull TextView label) {
    this.root = rootView;
    this.row = row;
    this.radioButton = radioButton;
    this.label = label;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static OptionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached, so parent only supplies its layout parameters; attaching
    // happens separately and needs a non-null parent.
    View root = inflater.inflate(2131558563, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OptionItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // row is the root itself, taken by cast because the child lookups search only beneath the
      // root; getRoot and row return the same object.
      LinearLayout row = (LinearLayout) rootView;

      id = 2131362794;
      RadioButton radioButton = ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = 2131363283;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      return new OptionItemBinding((LinearLayout) rootView, row, radioButton, label);
    }
    // id still holds the id of the lookup that returned null, for example the label's id when only
    // the radio button was found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
