/*
 * Binds the views of one inflated calculator-edit layout to typed fields, so callers reach them
 * without repeated lookups. inflate builds the view tree from the layout resource, optionally adds
 * it to a parent, and hands it to bind. bind looks up each required child by id in a fixed order
 * and wraps the keypad child in its own nested binding. Only when every child is found does it
 * call the private constructor. The first absent id stops the sequence and becomes a
 * NullPointerException naming that resource, so a returned binding has every looked-up field
 * non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;
import com.obralix.toh_calculator.view.CalculatorEditText;
import com.obralix.calculator.R;

/**
 * Holds the views of layout_calculator_edit. padPager is the root view itself, so padPager and getRoot()
 * return the same FrameLayout.
 */
public final class CalculatorEditBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which the ViewBinding interface requires.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CalculatorEditText formula;

  @NonNull
  public final FrameLayout padPager;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final LinearLayoutCompat rowA;

  @NonNull
  public final LinearLayoutCompat rowB;

  @NonNull
  public final LinearLayoutCompat rowC;

  @NonNull
  public final View dividerA;

  @NonNull
  public final View dividerB;

  @NonNull
  public final LinearLayoutCompat rowD;

  /**
   * Not a raw view: this is the nested binding that ImageTextBinding.bind builds over the view
   * found at R.id.keypad.
   */
  @NonNull
  public final ImageTextBinding keypad;

  @NonNull
  public final RelativeLayout layoutA;

  @NonNull
  public final TextView tvUnit;

  @NonNull
  public final View divider;

  private CalculatorEditBinding(@NonNull FrameLayout rootView,
      @NonNull CalculatorEditText formula, @NonNull FrameLayout padPager,
      @NonNull BorderImageView borderImage, @NonNull LinearLayoutCompat rowA,
      @NonNull LinearLayoutCompat rowB, @NonNull LinearLayoutCompat rowC,
      @NonNull View dividerA, @NonNull View dividerB, @NonNull LinearLayoutCompat rowD,
      @NonNull ImageTextBinding keypad, @NonNull RelativeLayout layoutA,
      @NonNull TextView tvUnit, @NonNull View divider) {
    this.rootView = rootView;
    this.formula = formula;
    this.padPager = padPager;
    this.borderImage = borderImage;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.dividerA = dividerA;
    this.dividerB = dividerB;
    this.rowD = rowD;
    this.keypad = keypad;
    this.layoutA = layoutA;
    this.tvUnit = tvUnit;
    this.divider = divider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Giving the inflater parent with attachToRoot false lets it build layout params suited to
    // parent without attaching the tree; the add happens below only when asked. When
    // attachToParent is true, parent must be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.layout_calculator_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout missing a required id fails here while the new tree
    // is already inside parent.
    return bind(root);
  }

  @NonNull
  public static CalculatorEditBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // id is overwritten before every lookup, so after a break it holds exactly the missing one.
      // For example, if calculatorEdit exists but border does not, id is R.id.border at the break.
      id = R.id.calculatorEdit;
      CalculatorEditText formula = ViewBindings.findChildViewById(rootView, id);
      if (formula == null) {
        break missingId;
      }

      // The cast runs only after formula is found, so a missing formula is reported
      // before a wrong root type. Any other root type fails here with ClassCastException.
      FrameLayout padPager = (FrameLayout) rootView;

      id = R.id.border;
      BorderImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      // rowA is read from R.id.row2.
      id = R.id.row2;
      LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.rowB;
      LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.rowC;
      LinearLayoutCompat rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.dividerA;
      View dividerA = ViewBindings.findChildViewById(rootView, id);
      if (dividerA == null) {
        break missingId;
      }

      id = R.id.dividerB;
      View dividerB = ViewBindings.findChildViewById(rootView, id);
      if (dividerB == null) {
        break missingId;
      }

      id = R.id.rowD;
      LinearLayoutCompat rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.keypad;
      View keypad = ViewBindings.findChildViewById(rootView, id);
      if (keypad == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null; any exception it
      // throws passes out of this method unchanged.
      ImageTextBinding binding_keypad = ImageTextBinding.bind(keypad);

      // layoutA comes from R.id.container, and tvUnit from R.id.label.
      id = R.id.container;
      RelativeLayout layoutA = ViewBindings.findChildViewById(rootView, id);
      if (layoutA == null) {
        break missingId;
      }

      id = R.id.label;
      TextView tvUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvUnit == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // This second cast of rootView cannot fail, because the earlier cast to padPager already
      // succeeded; both arguments are the same object.
      return new CalculatorEditBinding((FrameLayout) rootView, formula, padPager, borderImage,
          rowA, rowB, rowC, dividerA, dividerB, rowD, binding_keypad, layoutA, tvUnit, divider);
    }
    // Reached only through a break. getResourceName gives the full package:type/entry name, so the
    // message reads like "Missing required view with ID: <package>:id/border".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
