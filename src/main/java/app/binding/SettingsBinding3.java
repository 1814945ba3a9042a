/*
 * Binds the settings_3 layout to typed fields. These cover an ad template, a bordered display
 * view, an image, a scroll view and six TohSelectBox controls. inflate creates the tree and calls
 * bind, which looks up each child by id in order. bind then builds the binding, whose
 * contentLayout is the root itself. A missing child makes bind throw a NullPointerException with
 * the first missing id's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class SettingsBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TemplateViewCustom adTemplate;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final ImageView imageView;

  /**
   * contentLayout and rootView hold the same RelativeLayout object.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TohSelectBox selectBoxOne;

  @NonNull
  public final TohSelectBox selectBoxTwo;

  @NonNull
  public final TohSelectBox selectBoxThree;

  @NonNull
  public final TohSelectBox selectBoxFour;

  @NonNull
  public final TohSelectBox selectBoxFive;

  @NonNull
  public final TohSelectBox selectBoxSix;

  private SettingsBinding3(@NonNull RelativeLayout rootView, @NonNull TemplateViewCustom adTemplate,
      @NonNull DisplayViewWithBorder borderView, @NonNull ImageView imageView,
      @NonNull RelativeLayout contentLayout, @NonNull NestedScrollView scrollView,
      @NonNull TohSelectBox selectBoxOne, @NonNull TohSelectBox selectBoxTwo,
      @NonNull TohSelectBox selectBoxThree, @NonNull TohSelectBox selectBoxFour,
      @NonNull TohSelectBox selectBoxFive, @NonNull TohSelectBox selectBoxSix) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.borderView = borderView;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.selectBoxOne = selectBoxOne;
    this.selectBoxTwo = selectBoxTwo;
    this.selectBoxThree = selectBoxThree;
    this.selectBoxFour = selectBoxFour;
    this.selectBoxFive = selectBoxFive;
    this.selectBoxSix = selectBoxSix;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument inflate exists here, so callers must always choose a parent and the
   * attach flag.
   */
  @NonNull
  public static SettingsBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches. When attachToParent is true, parent must be non-null for the
    // addView below.
    View root = inflater.inflate(R.layout.settings_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsBinding3 bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      id = R.id.adTemplate;
      TemplateViewCustom adTemplate = ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // This uses the imageView id, unlike the image ids used by the other bindings in this
      // package.
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The root is not looked up but cast, and the cast runs after the first three lookups. For
      // example, a FrameLayout root missing adTemplate reports the missing id, but with all three
      // present it throws ClassCastException here.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The six select boxes are resolved one to six, so the first absent one is the one named.
      id = R.id.select_box_one;
      TohSelectBox selectBoxOne = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxOne == null) {
        break missingId;
      }

      id = R.id.select_box_two;
      TohSelectBox selectBoxTwo = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxTwo == null) {
        break missingId;
      }

      id = R.id.select_box_three;
      TohSelectBox selectBoxThree = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxThree == null) {
        break missingId;
      }

      id = R.id.select_box_four;
      TohSelectBox selectBoxFour = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxFour == null) {
        break missingId;
      }

      id = R.id.select_box_five;
      TohSelectBox selectBoxFive = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxFive == null) {
        break missingId;
      }

      id = R.id.select_box_six;
      TohSelectBox selectBoxSix = ViewBindings.findChildViewById(rootView, id);
      if (selectBoxSix == null) {
        break missingId;
      }

      // Passing rootView twice makes contentLayout and the root one object; changes to either
      // affect both.
      return new SettingsBinding3((RelativeLayout) rootView, adTemplate, borderView, imageView,
          contentLayout, scrollView, selectBoxOne, selectBoxTwo, selectBoxThree, selectBoxFour,
          selectBoxFive, selectBoxSix);
    }
    // id still holds the failed lookup's value, and it is resolved here to a readable resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
