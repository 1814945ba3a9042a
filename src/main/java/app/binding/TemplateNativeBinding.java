/*
 * Maps the template_native layout to typed fields. These cover a native ad template, a bordered
 * view, a floating button, two LinearLayoutCompat containers, a RecyclerView and seven text views.
 * inflate creates the layout and hands the root to bind. bind first treats the root as
 * contentRoot, then finds each child by id in a fixed order, and throws a NullPointerException
 * naming the first id that is not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class TemplateNativeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * contentRoot is the root itself, so it is the same object as rootView.
   */
  @NonNull
  public final RelativeLayout contentRoot;

  @NonNull
  public final TemplateViewCustom contentNativeTemplate;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final FloatingActionButton floatingButton;

  @NonNull
  public final LinearLayoutCompat compatLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  @NonNull
  public final LinearLayoutCompat compatLayoutTwo;

  @NonNull
  public final TextView label3;

  @NonNull
  public final TextView label4;

  @NonNull
  public final TextView label5;

  @NonNull
  public final TextView label6;

  @NonNull
  public final TextView label7;

  private TemplateNativeBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentRoot, @NonNull TemplateViewCustom contentNativeTemplate,
      @NonNull DisplayViewWithBorder borderView, @NonNull FloatingActionButton floatingButton,
      @NonNull LinearLayoutCompat compatLayout, @NonNull RecyclerView recyclerView,
      @NonNull TextView label1, @NonNull TextView label2,
      @NonNull LinearLayoutCompat compatLayoutTwo, @NonNull TextView label3,
      @NonNull TextView label4, @NonNull TextView label5, @NonNull TextView label6,
      @NonNull TextView label7) {
    this.rootView = rootView;
    this.contentRoot = contentRoot;
    this.contentNativeTemplate = contentNativeTemplate;
    this.borderView = borderView;
    this.floatingButton = floatingButton;
    this.compatLayout = compatLayout;
    this.recyclerView = recyclerView;
    this.label1 = label1;
    this.label2 = label2;
    this.compatLayoutTwo = compatLayoutTwo;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No one-argument inflate exists, so a parent and attach flag must always be given.
   */
  @NonNull
  public static TemplateNativeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; attachToParent true needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.template_native, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateNativeBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when views are also missing.
      RelativeLayout contentRoot = (RelativeLayout) rootView;

      id = R.id.adTemplate;
      // The field contentNativeTemplate is bound to the adTemplate id.
      TemplateViewCustom contentNativeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (contentNativeTemplate == null) {
        break missingId;
      }

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.floatingButton;
      FloatingActionButton floatingButton = ViewBindings.findChildViewById(rootView, id);
      if (floatingButton == null) {
        break missingId;
      }

      // compatLayout uses the layoutCompat id, and compatLayoutTwo below uses layoutCompatTwo.
      id = R.id.layoutCompat;
      LinearLayoutCompat compatLayout = ViewBindings.findChildViewById(rootView, id);
      if (compatLayout == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // label1 through label7 map to text_view_1 through text_view_7. compatLayoutTwo is looked up
      // between label2 and label3, and that order decides which missing id is reported.
      id = R.id.text_view_1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.layoutCompatTwo;
      LinearLayoutCompat compatLayoutTwo = ViewBindings.findChildViewById(rootView, id);
      if (compatLayoutTwo == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = R.id.text_view_5;
      TextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = R.id.text_view_6;
      TextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = R.id.text_view_7;
      TextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      // contentRoot was already cast from this same rootView, so the first two arguments are one
      // object.
      return new TemplateNativeBinding((RelativeLayout) rootView, contentRoot, contentNativeTemplate,
          borderView, floatingButton, compatLayout, recyclerView, label1, label2, compatLayoutTwo,
          label3, label4, label5, label6, label7);
    }
    // The id of the failed lookup is converted to its resource name so the exception names the
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
