/*
 * Holds typed references to the views of one inflated calculator layout, so callers can reach them
 * without repeated lookups. inflate builds the view tree from a layout resource and hands its root
 * to bind. bind looks up each required child by id in a fixed order and throws as soon as one is
 * absent, naming it. On success the private constructor stores every view in final fields. The
 * keypad is the one field found in the constructor rather than in bind. Each instance refers to
 * the single view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.toh_calculator.view.CalculatorEditText;

/**
 * Instances can only be created through inflate or bind, because the constructor is private.
 */
public final class CalculatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat root;

  @NonNull
  public final DisplayViewWithBorder border;

  @NonNull
  public final CalculatorEditText input1;

  @NonNull
  public final CalculatorEditText input2;

  @NonNull
  public final CalculatorEditText input3;

  @NonNull
  public final CalculatorEditText input4;

  @NonNull
  public final CalculatorEditText input5;

  @NonNull
  public final CalculatorEditText input6;

  @NonNull
  public final CalculatorEditText input7;

  @NonNull
  public final CalculatorEditText input8;

  @NonNull
  public final LinearLayout row;

  @NonNull
  public final View spacer1;

  @NonNull
  public final View spacer2;

  @NonNull
  public final View spacer3;

  @NonNull
  public final View spacer4;

  @NonNull
  public final LinearLayoutCompat panel;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat container;

  /**
   * Filled by findViewById in the constructor rather than by the checked lookups in bind;
   * findViewById searches the root itself as well as its descendants.
   */
  @NonNull
  public final LinearLayout keyboard;

  private CalculatorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DisplayViewWithBorder border, @NonNull CalculatorEditText input1,
      @NonNull CalculatorEditText input2, @NonNull CalculatorEditText input3,
      @NonNull CalculatorEditText input4, @NonNull CalculatorEditText input5,
      @NonNull CalculatorEditText input6, @NonNull CalculatorEditText input7,
      @NonNull CalculatorEditText input8, @NonNull LinearLayout row, @NonNull View spacer1,
      @NonNull View spacer2, @NonNull View spacer3, @NonNull View spacer4,
      @NonNull LinearLayoutCompat panel, @NonNull View divider,
      @NonNull LinearLayoutCompat container) {
    this.root = rootView;
    this.border = border;
    this.input1 = input1;
    this.input2 = input2;
    this.input3 = input3;
    this.input4 = input4;
    this.input5 = input5;
    this.input6 = input6;
    this.input7 = input7;
    this.input8 = input8;
    this.row = row;
    this.spacer1 = spacer1;
    this.spacer2 = spacer2;
    this.spacer3 = spacer3;
    this.spacer4 = spacer4;
    this.panel = panel;
    this.divider = divider;
    this.container = container;
    // The keypad included at the bottom of the layout (its root is contentPad).
    this.keyboard = rootView.findViewById(com.obralix.calculator.R.id.contentPad);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    // Returns the top view of the layout, the same view that was passed to bind.
    return root;
  }

  @NonNull
  public static CalculatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout parameters for the root;
    // attaching is done explicitly on the next lines when requested.
    View root = inflater.inflate(2131558505, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates all view lookup to bind, so inflate and bind enforce the same required-view
    // checks.
    return bind(root);
  }

  /**
   * Looks up the sixteen required children one by one. Each step first stores the id in id, so a
   * break out of the labelled block leaves behind the id of the view that was not found.
   */
  @NonNull
  public static CalculatorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Example: if border and input1 are found but input2 is not, id still holds the value assigned
    // just before the input2 lookup when the break happens, and the message below names that view.
    missingId: {
      id = 2131362130;
      DisplayViewWithBorder border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = 2131362189;
      CalculatorEditText input1 = ViewBindings.findChildViewById(rootView, id);
      if (input1 == null) {
        break missingId;
      }

      id = 2131362190;
      CalculatorEditText input2 = ViewBindings.findChildViewById(rootView, id);
      if (input2 == null) {
        break missingId;
      }

      id = 2131362191;
      CalculatorEditText input3 = ViewBindings.findChildViewById(rootView, id);
      if (input3 == null) {
        break missingId;
      }

      id = 2131362192;
      CalculatorEditText input4 = ViewBindings.findChildViewById(rootView, id);
      if (input4 == null) {
        break missingId;
      }

      id = 2131362193;
      CalculatorEditText input5 = ViewBindings.findChildViewById(rootView, id);
      if (input5 == null) {
        break missingId;
      }

      id = 2131362194;
      CalculatorEditText input6 = ViewBindings.findChildViewById(rootView, id);
      if (input6 == null) {
        break missingId;
      }

      id = 2131362195;
      CalculatorEditText input7 = ViewBindings.findChildViewById(rootView, id);
      if (input7 == null) {
        break missingId;
      }

      id = 2131362196;
      CalculatorEditText input8 = ViewBindings.findChildViewById(rootView, id);
      if (input8 == null) {
        break missingId;
      }

      id = 2131362396;
      LinearLayout row = ViewBindings.findChildViewById(rootView, id);
      if (row == null) {
        break missingId;
      }

      id = 2131362426;
      View spacer1 = ViewBindings.findChildViewById(rootView, id);
      if (spacer1 == null) {
        break missingId;
      }

      id = 2131362427;
      View spacer2 = ViewBindings.findChildViewById(rootView, id);
      if (spacer2 == null) {
        break missingId;
      }

      id = 2131362428;
      View spacer3 = ViewBindings.findChildViewById(rootView, id);
      if (spacer3 == null) {
        break missingId;
      }

      id = 2131362429;
      View spacer4 = ViewBindings.findChildViewById(rootView, id);
      if (spacer4 == null) {
        break missingId;
      }

      id = 2131362449;
      LinearLayoutCompat panel = ViewBindings.findChildViewById(rootView, id);
      if (panel == null) {
        break missingId;
      }

      id = 2131362753;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because the child lookups search below the root. A
      // root of another type throws ClassCastException here.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      // Reached only when all sixteen lookups returned non-null views. The root is passed twice,
      // once as the root and once as container.
      return new CalculatorBinding((LinearLayoutCompat) rootView, border, input1, input2, input3,
          input4, input5, input6, input7, input8, row, spacer1, spacer2, spacer3, spacer4, panel,
          divider, container);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for the
    // message; it throws Resources.NotFoundException instead if the id is not a known resource.
    String missingId = rootView.getResources().getResourceName(id);
    // Because of this exception, a layout that lacks any required id is reported when the binding
    // is created, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
