/*
 * Binds the fragment_advicedisplaysection__theme_default_select layout, a RelativeLayout root
 * holding a TemplateViewCustom, a bordered display with an image and an icon, a NestedScrollView
 * and eight TohSelectBox controls. inflate creates the layout and passes it to bind. bind casts
 * the root, looks up thirteen children in a fixed order and returns the immutable binding, or
 * throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SelectBoxFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, cast in bind before any lookup.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Bound from id templateNative.
   */
  @NonNull
  public final TemplateViewCustom templateView;

  @NonNull
  public final DisplayViewWithBorder border;

  @NonNull
  public final ImageView imageView;

  /**
   * Bound from id frameControlFrame; imageView above comes from imageDisplay.
   */
  @NonNull
  public final AppCompatImageView iconView;

  /**
   * Bound from id scrollFixers, which this layout must provide as a NestedScrollView, while the
   * other section layouts bind that id as a ScrollView.
   */
  @NonNull
  public final NestedScrollView scrollView;

  /**
   * selectBox1 through selectBox8 each bind the id of the same name.
   */
  @NonNull
  public final TohSelectBox selectBox1;

  @NonNull
  public final TohSelectBox selectBox2;

  @NonNull
  public final TohSelectBox selectBox3;

  @NonNull
  public final TohSelectBox selectBox4;

  @NonNull
  public final TohSelectBox selectBox5;

  @NonNull
  public final TohSelectBox selectBox6;

  @NonNull
  public final TohSelectBox selectBox7;

  @NonNull
  public final TohSelectBox selectBox8;

  private SelectBoxFormBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout container,
      @NonNull TemplateViewCustom templateView, @NonNull DisplayViewWithBorder border,
      @NonNull ImageView imageView, @NonNull AppCompatImageView iconView,
      @NonNull NestedScrollView scrollView, @NonNull TohSelectBox selectBox1,
      @NonNull TohSelectBox selectBox2, @NonNull TohSelectBox selectBox3,
      @NonNull TohSelectBox selectBox4, @NonNull TohSelectBox selectBox5,
      @NonNull TohSelectBox selectBox6, @NonNull TohSelectBox selectBox7,
      @NonNull TohSelectBox selectBox8) {
    this.rootView = rootView;
    this.container = container;
    this.templateView = templateView;
    this.border = border;
    this.imageView = imageView;
    this.iconView = iconView;
    this.scrollView = scrollView;
    this.selectBox1 = selectBox1;
    this.selectBox2 = selectBox2;
    this.selectBox3 = selectBox3;
    this.selectBox4 = selectBox4;
    this.selectBox5 = selectBox5;
    this.selectBox6 = selectBox6;
    this.selectBox7 = selectBox7;
    this.selectBox8 = selectBox8;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectBoxFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's root rather than the parent; when
    // attaching, the root is added to parent by hand, with parent also supplying layout params.
    View root = inflater.inflate(R.layout.fragment_advicedisplaysection__theme_default_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectBoxFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Any failed lookup breaks out with id set to that lookup, skipping the return and reaching
    // the exception below.
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when every child exists.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.templateNative;
      TemplateViewCustom templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.borderFormGrid;
      DisplayViewWithBorder border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.imageDisplay;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.frameControlFrame;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.scrollFixers;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The select boxes are checked in number order; e.g. with selectBox4 and selectBox7 missing,
      // the break fires at selectBox4 and only that id is reported.
      id = R.id.selectBox1;
      TohSelectBox selectBox1 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox1 == null) {
        break missingId;
      }

      id = R.id.selectBox2;
      TohSelectBox selectBox2 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox2 == null) {
        break missingId;
      }

      id = R.id.selectBox3;
      TohSelectBox selectBox3 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox3 == null) {
        break missingId;
      }

      id = R.id.selectBox4;
      TohSelectBox selectBox4 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox4 == null) {
        break missingId;
      }

      id = R.id.selectBox5;
      TohSelectBox selectBox5 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox5 == null) {
        break missingId;
      }

      id = R.id.selectBox6;
      TohSelectBox selectBox6 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox6 == null) {
        break missingId;
      }

      id = R.id.selectBox7;
      TohSelectBox selectBox7 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox7 == null) {
        break missingId;
      }

      id = R.id.selectBox8;
      TohSelectBox selectBox8 = ViewBindings.findChildViewById(rootView, id);
      if (selectBox8 == null) {
        break missingId;
      }

      return new SelectBoxFormBinding((RelativeLayout) rootView, container, templateView, border,
          imageView, iconView, scrollView, selectBox1, selectBox2, selectBox3, selectBox4,
          selectBox5, selectBox6, selectBox7, selectBox8);
    }
    // Converts the numeric id to its full resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
