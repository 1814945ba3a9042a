/*
 * Binds the item_border_image layout to twelve typed view fields. inflate creates the view tree,
 * optionally attaches it and then calls bind. bind looks up each required child in a fixed order,
 * and the first missing one ends binding with a NullPointerException naming its id. Two fields
 * take their views from ids that other bindings use for different fields, so the id chosen for a
 * field matters more than its name.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

public final class ItemBorderImageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BorderImageView borderView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat lnBarCalc;

  @NonNull
  public final LinearLayoutCompat lnBottom;

  @NonNull
  public final LinearLayoutCompat lnResult;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final TextView tvBarCalcTitle;

  @NonNull
  public final TextView tvMain;

  @NonNull
  public final TextView tvMain2;

  @NonNull
  public final TextView tvMain3;

  @NonNull
  public final TextView tvMain4;

  @NonNull
  public final TextView tvSub;

  /**
   * Only bind calls this constructor, after every lookup has succeeded, so no field is ever null.
   */
  private ItemBorderImageBinding(@NonNull RelativeLayout rootView,
      @NonNull BorderImageView borderView, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat lnBarCalc, @NonNull LinearLayoutCompat lnBottom,
      @NonNull LinearLayoutCompat lnResult, @NonNull RelativeLayout rlContainer,
      @NonNull TextView tvBarCalcTitle, @NonNull TextView tvMain, @NonNull TextView tvMain2,
      @NonNull TextView tvMain3, @NonNull TextView tvMain4, @NonNull TextView tvSub) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.imageView = imageView;
    this.lnBarCalc = lnBarCalc;
    this.lnBottom = lnBottom;
    this.lnResult = lnResult;
    this.rlContainer = rlContainer;
    this.tvBarCalcTitle = tvBarCalcTitle;
    this.tvMain = tvMain;
    this.tvMain2 = tvMain2;
    this.tvMain3 = tvMain3;
    this.tvMain4 = tvMain4;
    this.tvSub = tvSub;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBorderImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent may be null, in which case the inflater gets no parent to build layout params
    // from, and the root keeps whatever the layout file itself declares.
    View root = inflater.inflate(R.layout.item_border_image, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBorderImageBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Twelve lookups run in declaration order, and a break leaves id set to the one that failed,
    // so the message names the earliest missing view.
    missingId: {
      // borderView is found under R.id.imageView and the imageView field under R.id.ivStart. A
      // change to either id in the layout moves the view into a field whose name no longer matches
      // it.
      id = R.id.imageView;
      BorderImageView borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lnBarCalc;
      LinearLayoutCompat lnBarCalc = ViewBindings.findChildViewById(rootView, id);
      if (lnBarCalc == null) {
        break missingId;
      }

      id = R.id.lnBottom;
      LinearLayoutCompat lnBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnBottom == null) {
        break missingId;
      }

      id = R.id.lnResult;
      LinearLayoutCompat lnResult = ViewBindings.findChildViewById(rootView, id);
      if (lnResult == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      id = R.id.tvBarCalcTitle;
      TextView tvBarCalcTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvBarCalcTitle == null) {
        break missingId;
      }

      id = R.id.tvMain;
      TextView tvMain = ViewBindings.findChildViewById(rootView, id);
      if (tvMain == null) {
        break missingId;
      }

      id = R.id.tvMain2;
      TextView tvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMain2 == null) {
        break missingId;
      }

      id = R.id.tvMain3;
      TextView tvMain3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMain3 == null) {
        break missingId;
      }

      id = R.id.tvMain4;
      TextView tvMain4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMain4 == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvSub = ViewBindings.findChildViewById(rootView, id);
      if (tvSub == null) {
        break missingId;
      }

      // The unchecked cast means the layout's root element must be a RelativeLayout, or a
      // ClassCastException is thrown after all lookups have passed.
      return new ItemBorderImageBinding((RelativeLayout) rootView, borderView, imageView, lnBarCalc,
          lnBottom, lnResult, rlContainer, tvBarCalcTitle, tvMain, tvMain2, tvMain3, tvMain4,
          tvSub);
    }
    // The numeric id becomes its resource name, in package:type/entry form, so the message shows
    // something like id/tvSub instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
