/*
 * Maps the item_check_box layout onto six typed view fields behind a RelativeLayout root. inflate
 * inflates the layout and delegates to bind. bind finds each required child by id in a fixed order
 * and throws a NullPointerException with the resource name of the first one that is absent. Field
 * names here match the layout ids one to one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

public final class ItemCheckBoxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox cbSelected;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final TextView tvSubTitle;

  @NonNull
  public final TextView tvTextValue;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTypeName;

  private ItemCheckBoxBinding(@NonNull RelativeLayout rootView, @NonNull CheckBox cbSelected,
      @NonNull LinearLayoutCompat container, @NonNull TextView tvSubTitle,
      @NonNull TextView tvTextValue, @NonNull TextView tvTitle, @NonNull TextView tvTypeName) {
    this.rootView = rootView;
    this.cbSelected = cbSelected;
    this.container = container;
    this.tvSubTitle = tvSubTitle;
    this.tvTextValue = tvTextValue;
    this.tvTitle = tvTitle;
    this.tvTypeName = tvTypeName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheckBoxBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout params. The view is attached by
    // addView only when the caller asks, leaving that choice with the caller.
    View root = inflater.inflate(R.layout.item_check_box, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheckBoxBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The lookups go cbSelected, container, tvSubTitle, tvTextValue, tvTitle, tvTypeName, and id
    // always holds the one being checked, so the error reports the first absent view in that
    // order.
    missingId: {
      id = R.id.cbSelected;
      CheckBox cbSelected = ViewBindings.findChildViewById(rootView, id);
      if (cbSelected == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.tvSubTitle;
      TextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvTextValue;
      TextView tvTextValue = ViewBindings.findChildViewById(rootView, id);
      if (tvTextValue == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTypeName;
      TextView tvTypeName = ViewBindings.findChildViewById(rootView, id);
      if (tvTypeName == null) {
        break missingId;
      }

      // This cast is not checked, so a root of any other type than RelativeLayout throws
      // ClassCastException instead of returning.
      return new ItemCheckBoxBinding((RelativeLayout) rootView, cbSelected, container, tvSubTitle,
          tvTextValue, tvTitle, tvTypeName);
    }
    // The resource name replaces the bare integer id in the message, which keeps the failure
    // readable in a stack trace.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
