/*
 * Binds the simple_listitem_3 row layout, a RelativeLayout holding two images, a text and a
 * divider, to typed fields. inflate creates the row and passes it to bind. bind casts the root,
 * looks up the four children in order and returns the binding, or throws a NullPointerException
 * naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconRowBinding implements ViewBinding {
  /**
   * Returned by getRoot; layoutItem refers to the same view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout layoutItem;

  @NonNull
  public final AppCompatImageView ivCheck;

  @NonNull
  public final AppCompatImageView ivCountry;

  @NonNull
  public final TextView tvName;

  @NonNull
  public final View viewDivider;

  /**
   * Reached only from bind, which has already confirmed that every argument exists.
   */
  private IconRowBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout layoutItem,
      @NonNull AppCompatImageView ivCheck, @NonNull AppCompatImageView ivCountry,
      @NonNull TextView tvName, @NonNull View viewDivider) {
    this.rootView = rootView;
    this.layoutItem = layoutItem;
    this.ivCheck = ivCheck;
    this.ivCountry = ivCountry;
    this.tvName = tvName;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IconRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the row itself rather than the parent;
    // when attaching, the row is added to parent afterwards.
    View root = inflater.inflate(R.layout.simple_listitem_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A break from any lookup skips the return and lands on the error path with id naming that
    // view; e.g. with both imageSecond and dividerItem absent, only imageSecond is reported.
    missingId: {
      // The cast runs before the lookups, so a non-RelativeLayout root fails first with
      // ClassCastException. layoutItem and rootView are the same object.
      RelativeLayout layoutItem = (RelativeLayout) rootView;

      // ivCheck comes from imageFirst, ivCountry from imageSecond, tvName from mainText, and
      // viewDivider from dividerItem.
      id = R.id.imageFirst;
      AppCompatImageView ivCheck = ViewBindings.findChildViewById(rootView, id);
      if (ivCheck == null) {
        break missingId;
      }

      id = R.id.imageSecond;
      AppCompatImageView ivCountry = ViewBindings.findChildViewById(rootView, id);
      if (ivCountry == null) {
        break missingId;
      }

      id = R.id.mainText;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.dividerItem;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      return new IconRowBinding((RelativeLayout) rootView, layoutItem, ivCheck, ivCountry,
          tvName, viewDivider);
    }
    // Converts the failing id to its resource name for the exception message; only a break reaches
    // here, so id always holds the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
