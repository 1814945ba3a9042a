/*
 * Binds one inflated item layout to typed view references. inflate builds the view tree from a
 * fixed layout resource and hands its root to bind. bind finds seven required descendants by id,
 * casts each to the widget type it expects, and passes them with the root to the private
 * constructor. The root is exposed twice, through getRoot() and through the container field. If
 * any descendant is missing, binding stops with a NullPointerException naming that resource, so a
 * caller gets either a binding with every field set or no binding at all.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorderedItemBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout infoRow;

  @NonNull
  public final RelativeLayout panel;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Parameters are in alphabetical order of field name, not in bind's lookup order, so the call in
   * bind must match by position. Several parameters share a type, so a swapped argument would
   * still compile.
   */
  private BorderedItemBinding2(@NonNull RelativeLayout rootView, @NonNull TextView actionText,
      @NonNull BorderImageView borderImage, @NonNull RelativeLayout container,
      @NonNull AppCompatImageView icon, @NonNull LinearLayout infoRow, @NonNull RelativeLayout panel,
      @NonNull TextView subtitleText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.actionText = actionText;
    this.borderImage = borderImage;
    this.container = container;
    this.icon = icon;
    this.infoRow = infoRow;
    this.panel = panel;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BorderedItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no ViewGroup to build LayoutParams from, so layout
    // attributes on the XML root element are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BorderedItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can derive LayoutParams for root, and attaching
    // happens separately below. Passing attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(2131558451, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BorderedItemBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    missingId: {
      // container and rootView are the same object. This cast runs before any lookup, so a root
      // that is not a RelativeLayout throws ClassCastException instead of the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131362351;
      BorderImageView borderImage = (BorderImageView) ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = 2131362357;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362468;
      LinearLayout infoRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (infoRow == null) {
        break missingId;
      }

      id = 2131363016;
      RelativeLayout panel = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131363252;
      TextView actionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = 2131363258;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131363316;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new BorderedItemBinding2((RelativeLayout) rootView, actionText, borderImage, container,
          icon, infoRow, panel, subtitleText, titleText);
    }
    // Reached only through break, with id still holding the lookup that failed. For example, if
    // infoRow is absent, the panel, text and title lookups never run, and the message names the id
    // assigned just before infoRow's lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
