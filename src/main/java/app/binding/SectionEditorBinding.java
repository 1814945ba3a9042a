/*
 * Binds a LinearLayoutCompat-rooted editor made of a bordered container, five section edit fields,
 * their containing layout and six dot views. inflate creates the view and calls bind. bind finds
 * the thirteen children by id in a fixed order, throws with the name of the first missing one, and
 * otherwise builds an instance whose fields never change. The root is exposed twice, through
 * getRoot() and rootViewLayout, and both refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.widget.BlockSectionEdittext;
import com.obralix.library.theme.view.DisplayViewWithBorder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DisplayViewWithBorder border;

  @NonNull
  public final BlockSectionEdittext edt1;

  @NonNull
  public final BlockSectionEdittext edt2;

  @NonNull
  public final BlockSectionEdittext edt3;

  @NonNull
  public final BlockSectionEdittext edt4;

  @NonNull
  public final BlockSectionEdittext edt5;

  @NonNull
  public final LinearLayout editLayout;

  /**
   * The six dot fields are plain View references with no cast, so a view of any type under their
   * ids satisfies bind.
   */
  @NonNull
  public final View dot1;

  @NonNull
  public final View dot2;

  @NonNull
  public final View dot3;

  @NonNull
  public final View dot4;

  @NonNull
  public final View dot5;

  @NonNull
  public final View dot6;

  @NonNull
  public final LinearLayoutCompat rootViewLayout;

  /**
   * The five edit fields share one type and the six dots share another, so an ordering slip in the
   * call from bind still compiles and silently swaps fields. Keep that call's argument order
   * matching this parameter list.
   */
  private SectionEditorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DisplayViewWithBorder border, @NonNull BlockSectionEdittext edt1,
      @NonNull BlockSectionEdittext edt2, @NonNull BlockSectionEdittext edt3,
      @NonNull BlockSectionEdittext edt4, @NonNull BlockSectionEdittext edt5,
      @NonNull LinearLayout editLayout, @NonNull View dot1, @NonNull View dot2,
      @NonNull View dot3, @NonNull View dot4, @NonNull View dot5, @NonNull View dot6,
      @NonNull LinearLayoutCompat rootViewLayout) {
    this.rootView = rootView;
    this.border = border;
    this.edt1 = edt1;
    this.edt2 = edt2;
    this.edt3 = edt3;
    this.edt4 = edt4;
    this.edt5 = edt5;
    this.editLayout = editLayout;
    this.dot1 = dot1;
    this.dot2 = dot2;
    this.dot3 = dot3;
    this.dot4 = dot4;
    this.dot5 = dot5;
    this.dot6 = dot6;
    this.rootViewLayout = rootViewLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters during inflation. It must be non-null when
    // attachToParent is true, because addView is then called on it. The view is attached before
    // bind runs, so a failed bind leaves it in parent.
    View root = inflater.inflate(2131558498, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEditorBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131362130;
      // The lookups run in this order, from the border to the last dot view. This order decides
      // which id the error names when several views are missing.
      DisplayViewWithBorder border = (DisplayViewWithBorder) ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = 2131362152;
      // The edit field ids are not consecutive, so each one is looked up by its own constant, and
      // none can be computed from the one before it.
      BlockSectionEdittext edt1 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
      if (edt1 == null) {
        break missingId;
      }

      id = 2131362153;
      BlockSectionEdittext edt2 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
      if (edt2 == null) {
        break missingId;
      }

      id = 2131362155;
      BlockSectionEdittext edt3 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
      if (edt3 == null) {
        break missingId;
      }

      id = 2131362157;
      BlockSectionEdittext edt4 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
      if (edt4 == null) {
        break missingId;
      }

      id = 2131362161;
      BlockSectionEdittext edt5 = (BlockSectionEdittext) ViewBindings.findChildViewById(rootView, id);
      if (edt5 == null) {
        break missingId;
      }

      id = 2131362396;
      LinearLayout editLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (editLayout == null) {
        break missingId;
      }

      id = 2131362430;
      View dot1 = ViewBindings.findChildViewById(rootView, id);
      if (dot1 == null) {
        break missingId;
      }

      id = 2131362435;
      View dot2 = ViewBindings.findChildViewById(rootView, id);
      if (dot2 == null) {
        break missingId;
      }

      id = 2131362440;
      View dot3 = ViewBindings.findChildViewById(rootView, id);
      if (dot3 == null) {
        break missingId;
      }

      id = 2131362445;
      View dot4 = ViewBindings.findChildViewById(rootView, id);
      if (dot4 == null) {
        break missingId;
      }

      id = 2131362446;
      View dot5 = ViewBindings.findChildViewById(rootView, id);
      if (dot5 == null) {
        break missingId;
      }

      id = 2131362753;
      View dot6 = ViewBindings.findChildViewById(rootView, id);
      if (dot6 == null) {
        break missingId;
      }

      // The root is cast a second time for rootViewLayout. It is the same object as rootView, so a
      // change made through either field affects the one view.
      LinearLayoutCompat rootViewLayout = (LinearLayoutCompat) rootView;

      return new SectionEditorBinding((LinearLayoutCompat) rootView, border, edt1, edt2, edt3, edt4,
          edt5, editLayout, dot1, dot2, dot3, dot4, dot5, dot6, rootViewLayout);
    }
    // id still holds the value from the failing lookup. If, say, edt2 and dot4 are both absent,
    // the break happens at edt2, so its name is reported and nothing after it is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
