/*
 * Binds the settings panel layout to typed fields, with a RelativeLayout root that also serves as
 * contentLayout. Callers use either inflate overload, the one-argument form producing a detached
 * tree, and both end in bind. bind casts the root first, then looks up fifteen ids in order: a
 * bordered image, an image view, one inner RelativeLayout, six rows and six text views. The first
 * missing id yields a NullPointerException naming it; otherwise the private constructor stores
 * every view.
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

import com.obralix.calculator.widget.BorderImageView;
import com.obralix.calculator.R;

public final class SettingsPanelBinding implements ViewBinding {
  /**
   * Same object as contentLayout; both come from the view passed to bind.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Found at R.id.row3 and typed as a RelativeLayout.
   */
  @NonNull
  public final RelativeLayout layout1;

  /**
   * rowA to rowE come from R.id.layoutA to R.id.layoutE, and rowF comes from R.id.container.
   */
  @NonNull
  public final LinearLayoutCompat rowA;

  @NonNull
  public final LinearLayoutCompat rowB;

  @NonNull
  public final LinearLayoutCompat rowC;

  @NonNull
  public final LinearLayoutCompat rowD;

  @NonNull
  public final LinearLayoutCompat rowE;

  @NonNull
  public final LinearLayoutCompat rowF;

  @NonNull
  public final TextView textA;

  @NonNull
  public final TextView textB;

  @NonNull
  public final TextView textC;

  @NonNull
  public final TextView textD;

  @NonNull
  public final TextView textE;

  @NonNull
  public final TextView textF;

  private SettingsPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout contentLayout, @NonNull BorderImageView borderImage,
      @NonNull AppCompatImageView imageView, @NonNull RelativeLayout layout1,
      @NonNull LinearLayoutCompat rowA, @NonNull LinearLayoutCompat rowB,
      @NonNull LinearLayoutCompat rowC, @NonNull LinearLayoutCompat rowD,
      @NonNull LinearLayoutCompat rowE, @NonNull LinearLayoutCompat rowF,
      @NonNull TextView textA, @NonNull TextView textB, @NonNull TextView textC,
      @NonNull TextView textD, @NonNull TextView textE, @NonNull TextView textF) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.borderImage = borderImage;
    this.imageView = imageView;
    this.layout1 = layout1;
    this.rowA = rowA;
    this.rowB = rowB;
    this.rowC = rowC;
    this.rowD = rowD;
    this.rowE = rowE;
    this.rowF = rowF;
    this.textA = textA;
    this.textB = textB;
    this.textC = textC;
    this.textD = textD;
    this.textE = textE;
    this.textF = textF;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no parent layout params are applied and nothing is attached;
    // the caller must add the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only shapes the root's layout params. Attachment waits for the addView
    // below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_settings_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a missing view throws while the new tree already sits in
    // parent.
    return bind(root);
  }

  @NonNull
  public static SettingsPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException even when children are also missing.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      // Each step sets id first, so a break leaves id on the missing view. For example, if border
      // and imageView exist but row3 does not, the message names R.id.row3.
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

      id = R.id.row3;
      RelativeLayout layout1 = ViewBindings.findChildViewById(rootView, id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layoutA;
      LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
      if (rowA == null) {
        break missingId;
      }

      id = R.id.layoutB;
      LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
      if (rowB == null) {
        break missingId;
      }

      id = R.id.layoutC;
      LinearLayoutCompat rowC = ViewBindings.findChildViewById(rootView, id);
      if (rowC == null) {
        break missingId;
      }

      id = R.id.layoutD;
      LinearLayoutCompat rowD = ViewBindings.findChildViewById(rootView, id);
      if (rowD == null) {
        break missingId;
      }

      id = R.id.layoutE;
      LinearLayoutCompat rowE = ViewBindings.findChildViewById(rootView, id);
      if (rowE == null) {
        break missingId;
      }

      id = R.id.container;
      // Must be a LinearLayoutCompat; any other view type at R.id.container fails with
      // ClassCastException at this assignment.
      LinearLayoutCompat rowF = ViewBindings.findChildViewById(rootView, id);
      if (rowF == null) {
        break missingId;
      }

      id = R.id.textA;
      TextView textA = ViewBindings.findChildViewById(rootView, id);
      if (textA == null) {
        break missingId;
      }

      id = R.id.textB;
      TextView textB = ViewBindings.findChildViewById(rootView, id);
      if (textB == null) {
        break missingId;
      }

      id = R.id.textC;
      TextView textC = ViewBindings.findChildViewById(rootView, id);
      if (textC == null) {
        break missingId;
      }

      id = R.id.textD;
      TextView textD = ViewBindings.findChildViewById(rootView, id);
      if (textD == null) {
        break missingId;
      }

      id = R.id.textE;
      TextView textE = ViewBindings.findChildViewById(rootView, id);
      if (textE == null) {
        break missingId;
      }

      id = R.id.textF;
      TextView textF = ViewBindings.findChildViewById(rootView, id);
      if (textF == null) {
        break missingId;
      }

      // rootView is passed twice, as the root and as contentLayout. The second cast cannot fail
      // once the first has succeeded.
      return new SettingsPanelBinding((RelativeLayout) rootView, contentLayout, borderImage,
          imageView, layout1, rowA, rowB, rowC, rowD, rowE, rowF, textA, textB, textC, textD, textE,
          textF);
    }
    // Reached only through a break; getResourceName turns the stored id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
