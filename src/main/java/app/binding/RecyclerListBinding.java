/*
 * Binds a RelativeLayout-rooted list layout whose only required child is a RecyclerView, exposed
 * as lvDisplay.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView lvDisplay;

  private RecyclerListBinding(@NonNull RelativeLayout rootView, @NonNull RecyclerView lvDisplay) {
    this.rootView = rootView;
    this.lvDisplay = lvDisplay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, the root is returned unattached and parent may be null. With
    // true, the root is added to parent before bind checks it.
    View root = inflater.inflate(2131558554, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362889;
      // This is the only lookup. If it returns null, the labelled block is left and the error
      // names this id.
      RecyclerView lvDisplay = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (lvDisplay == null) {
        break missingId;
      }

      // The root cast throws ClassCastException when bind is given a view that is not a
      // RelativeLayout, even if the list was found.
      return new RecyclerListBinding((RelativeLayout) rootView, lvDisplay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
