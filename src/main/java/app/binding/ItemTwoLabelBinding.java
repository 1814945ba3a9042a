/*
 * Binds an already inflated view to a LinearLayoutCompat root and two required text views. There
 * is no inflate method, so the caller must supply the root, for example from an included layout.
 * bind throws a NullPointerException naming the first absent label id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

public final class ItemTwoLabelBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat llContent;

  @NonNull
  public final TextView tvLabelOne;

  @NonNull
  public final TextView tvLabelTwo;

  private ItemTwoLabelBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat llContent, @NonNull TextView tvLabelOne,
      @NonNull TextView tvLabelTwo) {
    this.rootView = rootView;
    this.llContent = llContent;
    this.tvLabelOne = tvLabelOne;
    this.tvLabelTwo = tvLabelTwo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTwoLabelBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // llContent is the root cast to LinearLayoutCompat. A root of another type throws
      // ClassCastException here before any id lookup, so that case never reaches the missing-view
      // message.
      LinearLayoutCompat llContent = (LinearLayoutCompat) rootView;

      id = R.id.tvLabelOne;
      TextView tvLabelOne = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelOne == null) {
        break missingId;
      }

      id = R.id.tvLabelTwo;
      TextView tvLabelTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvLabelTwo == null) {
        break missingId;
      }

      // rootView and llContent receive the same object, so getRoot and llContent refer to one
      // view.
      return new ItemTwoLabelBinding((LinearLayoutCompat) rootView, llContent, tvLabelOne,
          tvLabelTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
