/*
 * Binds the views of the second keypad layout, rooted at a RelativeLayout, to typed public fields.
 * inflate turns the layout resource into a view tree and passes it to bind. bind looks up twelve
 * required children by id in a fixed order and wraps the one at R.id.row1 in a nested header
 * binding. A missing child stops the sequence with a NullPointerException naming its id; otherwise
 * the private constructor stores all the children alongside the root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;
import com.obralix.calculator.R;

public final class CalculatorKeypadBinding2 implements ViewBinding {
  /**
   * Returned by getRoot. Unlike the children, it comes from casting the view given to bind, not
   * from an id lookup.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText inputA;

  @NonNull
  public final AppCompatEditText inputB;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Nested binding over the view at R.id.row1, not that view itself.
   */
  @NonNull
  public final IncludedHeaderBinding innerLayout;

  /**
   * rowA comes from R.id.row3, and rowB comes from R.id.rowE.
   */
  @NonNull
  public final LinearLayoutCompat rowA;

  @NonNull
  public final LinearLayoutCompat rowB;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final AppCompatTextView labelA;

  @NonNull
  public final TextView valueA;

  @NonNull
  public final AppCompatTextView labelB;

  /**
   * Looked up by R.id.labelD, while labelA and labelB use R.id.labelE and R.id.labelF.
   */
  @NonNull
  public final TextView valueB;

  private CalculatorKeypadBinding2(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText inputA, @NonNull AppCompatEditText inputB,
      @NonNull BorderImageView borderImage, @NonNull AppCompatImageView imageView,
      @NonNull IncludedHeaderBinding innerLayout, @NonNull LinearLayoutCompat rowA,
      @NonNull LinearLayoutCompat rowB, @NonNull RelativeLayout container,
      @NonNull AppCompatTextView labelA, @NonNull TextView valueA,
      @NonNull AppCompatTextView labelB, @NonNull TextView valueB) {
    this.rootView = rootView;
    this.inputA = inputA;
    this.inputB = inputB;
    this.borderImage = borderImage;
    this.imageView = imageView;
    this.innerLayout = innerLayout;
    this.rowA = rowA;
    this.rowB = rowB;
    this.container = container;
    this.labelA = labelA;
    this.valueA = valueA;
    this.labelB = labelB;
    this.valueB = valueB;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalculatorKeypadBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to build matching layout params. Attachment is left to the
    // addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_calculator_keypad_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because the attach comes first, a failure in bind leaves the new tree already inside parent.
    return bind(root);
  }

  @NonNull
  public static CalculatorKeypadBinding2 bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Each lookup first writes its id, so after a break id names the missing view. If input1 and
      // input2 exist but border does not, the exception cites R.id.border.
      id = R.id.input1;
      AppCompatEditText inputA = ViewBindings.findChildViewById(rootView, id);
      if (inputA == null) {
        break missingId;
      }

      id = R.id.input2;
      AppCompatEditText inputB = ViewBindings.findChildViewById(rootView, id);
      if (inputB == null) {
        break missingId;
      }

      id = R.id.border;
      BorderImageView borderImage = ViewBindings.findChildViewById(rootView, id);
      if (borderImage == null) {
        break missingId;
      }

      id = R.id.imageView;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.row1;
      View innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }
      // Called only with a non-null view; whatever the nested bind throws propagates unchanged and
      // ends this bind too.
      IncludedHeaderBinding binding_innerLayout = IncludedHeaderBinding.bind(innerLayout);

      id = R.id.row3;
      LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.rowE;
      LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelE;
      AppCompatTextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.valueA;
      TextView valueA = ViewBindings.findChildViewById(rootView, id);
      if (valueA == null) {
        break missingId;
      }

      id = R.id.labelF;
      AppCompatTextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.labelD;
      TextView valueB = ViewBindings.findChildViewById(rootView, id);
      if (valueB == null) {
        break missingId;
      }

      // rootView is cast only here, after every lookup. A root that is not a RelativeLayout but
      // has all the ids therefore fails with ClassCastException rather than the missing-view
      // error.
      return new CalculatorKeypadBinding2((RelativeLayout) rootView, inputA, inputB, borderImage,
          imageView, binding_innerLayout, rowA, rowB, container, labelA, valueA, labelB, valueB);
    }
    // Reached only by a break; getResourceName returns the package:type/entry form, so the message
    // names the exact id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
