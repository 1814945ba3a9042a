/*
 * Wraps one inflated page layout and exposes its required child views as final fields, including
 * two nested bindings for the header and footer sections. Callers either use inflate, which
 * creates the view and then hands it to bind, or call bind directly on a view they already hold.
 * bind looks each child up by id under the root in a fixed order and stops at the first one that
 * is absent, throwing with that id's resource name. Only when all ten lookups succeed is an
 * instance built, and its fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CalculatorPageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateViewCustom adView;

  @NonNull
  public final AppCompatImageView ivBackgorund;

  @NonNull
  public final ImageView ivLunar;

  @NonNull
  public final ImageView ivSun;

  @NonNull
  public final MonthHeaderBinding layoutCurrent;

  @NonNull
  public final MonthHeaderBinding2 layoutFooter;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final DisplayViewWithBorder navigatorLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView tvOldDate;

  @NonNull
  public final TohSelectBox viewCalendar;

  /**
   * Arguments are stored by position. ivLunar and ivSun share the type ImageView, so swapping them
   * in the call from bind would still compile and would silently exchange the two fields.
   */
  private CalculatorPageBinding(@NonNull RelativeLayout rootView,
      @NonNull TemplateViewCustom adView, @NonNull DisplayViewWithBorder navigatorLayout,
      @NonNull ImageView ivLunar, @NonNull ImageView ivSun,
      @NonNull AppCompatImageView ivBackgorund, @NonNull MonthHeaderBinding layoutCurrent,
      @NonNull MonthHeaderBinding2 layoutFooter, @NonNull NestedScrollView scrollView,
      @NonNull TohSelectBox viewCalendar, @NonNull TextView tvOldDate,
      @NonNull RelativeLayout layoutRoot) {
    this.rootView = rootView;
    this.adView = adView;
    this.navigatorLayout = navigatorLayout;
    this.ivLunar = ivLunar;
    this.ivSun = ivSun;
    this.ivBackgorund = ivBackgorund;
    this.layoutCurrent = layoutCurrent;
    this.layoutFooter = layoutFooter;
    this.layoutRoot = layoutRoot;
    this.scrollView = scrollView;
    this.viewCalendar = viewCalendar;
    this.tvOldDate = tvOldDate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout parameters and is told not to attach. Attaching is
    // done explicitly below, so the same root reaches bind on both paths.
    View root = inflater.inflate(2131558497, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // view is added before bind runs, so if bind throws, the view stays in the parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalculatorPageBinding bind(@NonNull View rootView) {
    // The root itself is cast and stored as layoutRoot, so layoutRoot and getRoot() refer to the
    // same view. A root that is not a RelativeLayout throws ClassCastException here, before any
    // lookup runs.
    RelativeLayout layoutRoot = (RelativeLayout) rootView;

    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362049;
      TemplateViewCustom adView = (TemplateViewCustom) ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      id = 2131362130;
      DisplayViewWithBorder navigatorLayout = (DisplayViewWithBorder) ViewBindings.findChildViewById(rootView, id);
      if (navigatorLayout == null) {
        break missingId;
      }

      id = 2131362371;
      ImageView ivLunar = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivLunar == null) {
        break missingId;
      }

      id = 2131362372;
      ImageView ivSun = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivSun == null) {
        break missingId;
      }

      id = 2131362393;
      AppCompatImageView ivBackgorund = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivBackgorund == null) {
        break missingId;
      }

      id = 2131362406;
      // This view is kept as a plain View and passed to the nested binding's bind. Any exception
      // from that call ends this bind before the footer is looked up.
      View layoutCurrent = ViewBindings.findChildViewById(rootView, id);
      if (layoutCurrent == null) {
        break missingId;
      }
      MonthHeaderBinding binding_layoutCurrent = MonthHeaderBinding.bind(layoutCurrent);

      id = 2131362409;
      View layoutFooter = ViewBindings.findChildViewById(rootView, id);
      if (layoutFooter == null) {
        break missingId;
      }
      MonthHeaderBinding2 binding_layoutFooter = MonthHeaderBinding2.bind(layoutFooter);

      id = 2131362900;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362983;
      TohSelectBox viewCalendar = (TohSelectBox) ViewBindings.findChildViewById(rootView, id);
      if (viewCalendar == null) {
        break missingId;
      }

      id = 2131363186;
      TextView tvOldDate = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvOldDate == null) {
        break missingId;
      }

      // This line is reached only after all ten lookups returned non-null. The argument order
      // follows the constructor's parameter list, not the order in which the fields are declared.
      return new CalculatorPageBinding((RelativeLayout) rootView, adView, navigatorLayout, ivLunar,
          ivSun, ivBackgorund, binding_layoutCurrent, binding_layoutFooter, scrollView, viewCalendar,
          tvOldDate, layoutRoot);
    }
    // This line is reached only through a break, so id still holds the value from the failing
    // lookup. That is the first missing view in lookup order: if both the scroll view and the text
    // view are absent, the scroll view's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
