/*
 * Binds the display panel layout, rooted at a RelativeLayout, to typed fields: an edit text, a
 * bordered image, an image view, four rows and four labels. inflate produces the view tree from
 * the layout resource and forwards it to bind. bind looks up eleven ids in a fixed order and stops
 * at the first absent one with a NullPointerException that carries its resource name. Only when
 * all eleven are found does it cast the root and call the private constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;
import com.obralix.calculator.R;

public final class DisplayPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText input;

  @NonNull
  public final BorderImageView borderImage;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final LinearLayoutCompat row3;

  /**
   * row1 to row3 use matching ids, but row4 is looked up by R.id.container.
   */
  @NonNull
  public final LinearLayoutCompat row4;

  @NonNull
  public final TextView labelA;

  @NonNull
  public final TextView labelB;

  @NonNull
  public final TextView labelC;

  @NonNull
  public final TextView labelD;

  /**
   * Stores views that bind has already checked. The constructor is private, so within this class
   * bind is the only path that creates a binding.
   */
  private DisplayPanelBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatEditText input,
      @NonNull BorderImageView borderImage, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayoutCompat row1, @NonNull LinearLayoutCompat row2,
      @NonNull LinearLayoutCompat row3, @NonNull LinearLayoutCompat row4,
      @NonNull TextView labelA, @NonNull TextView labelB, @NonNull TextView labelC,
      @NonNull TextView labelD) {
    this.rootView = rootView;
    this.input = input;
    this.borderImage = borderImage;
    this.imageView = imageView;
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
    this.labelA = labelA;
    this.labelB = labelB;
    this.labelC = labelC;
    this.labelD = labelD;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DisplayPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent here only shapes the root's layout params; attachment waits for the addView below,
    // which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.layout_display_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // The tree is checked only after any attach, so a failed bind leaves it inside parent.
    return bind(root);
  }

  @NonNull
  public static DisplayPanelBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Each step records its id before the lookup, so after a break id names the missing view.
      // For example, with input, border and imageView present but row1 absent, id is R.id.row1.
      id = R.id.input;
      AppCompatEditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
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
      LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = R.id.row2;
      LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = R.id.row3;
      LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = R.id.container;
      // Typed as LinearLayoutCompat, so the view at R.id.container must be one; a view of a
      // different type fails at this assignment with ClassCastException.
      LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = R.id.labelA;
      TextView labelA = ViewBindings.findChildViewById(rootView, id);
      if (labelA == null) {
        break missingId;
      }

      id = R.id.labelB;
      TextView labelB = ViewBindings.findChildViewById(rootView, id);
      if (labelB == null) {
        break missingId;
      }

      id = R.id.labelC;
      TextView labelC = ViewBindings.findChildViewById(rootView, id);
      if (labelC == null) {
        break missingId;
      }

      id = R.id.labelD;
      TextView labelD = ViewBindings.findChildViewById(rootView, id);
      if (labelD == null) {
        break missingId;
      }

      // The root cast waits until every child is found.
      return new DisplayPanelBinding((RelativeLayout) rootView, input, borderImage, imageView,
          row1, row2, row3, row4, labelA, labelB, labelC, labelD);
    }
    // Only a break reaches this line; getResourceName yields the package:type/entry form for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
