/*
 * Binds the fragment_advicedisplaysection__theme_default layout to typed fields. Its
 * LinearLayoutCompat root holds a bordered display with five BlockSectionEdittext fields, divider
 * and bar panels, a TemplateViewCustom, a footer frame, title and subtitle texts and an included
 * keypad. inflate creates the layout and calls bind, which checks sixteen children in a fixed
 * order and then constructs the binding. The constructor resolves the keypad on its own. A missing
 * checked child produces a NullPointerException naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;
import com.obralix.calculator.widget.BlockSectionEdittext;
import com.obralix.library.theme.view.DisplayViewWithBorder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SectionEditsBinding implements ViewBinding {
  /**
   * Returned by getRoot; formPanel refers to the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final DisplayViewWithBorder border;

  @NonNull
  public final BlockSectionEdittext blockEdit1;

  @NonNull
  public final BlockSectionEdittext blockEdit2;

  @NonNull
  public final BlockSectionEdittext blockEdit3;

  @NonNull
  public final BlockSectionEdittext blockEdit4;

  @NonNull
  public final BlockSectionEdittext blockEdit5;

  /**
   * Bound from id frameFormHolder; compatPanel comes from linearBarHolder and templateView from
   * template_view.
   */
  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final View dividerTop;

  @NonNull
  public final LinearLayoutCompat compatPanel;

  @NonNull
  public final View dividerBottom;

  @NonNull
  public final RelativeLayout relativeBar;

  @NonNull
  public final TemplateViewCustom templateView;

  @NonNull
  public final FrameLayout frameFooter;

  @NonNull
  public final LinearLayoutCompat formPanel;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Not among bind's checks: the constructor fills it with findViewById on the root, which, unlike
   * findChildViewById, can also match the root itself.
   */
  @NonNull
  public final LinearLayout keyboard;

  /**
   * Receives every view bind has already checked; keyboard is the one field it resolves itself,
   * after the other assignments.
   */
  private SectionEditsBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DisplayViewWithBorder border, @NonNull BlockSectionEdittext blockEdit1,
      @NonNull BlockSectionEdittext blockEdit2, @NonNull BlockSectionEdittext blockEdit3,
      @NonNull BlockSectionEdittext blockEdit4, @NonNull BlockSectionEdittext blockEdit5,
      @NonNull FrameLayout frameTop, @NonNull LinearLayout linearBody, @NonNull View dividerTop,
      @NonNull LinearLayoutCompat compatPanel, @NonNull View dividerBottom,
      @NonNull RelativeLayout relativeBar, @NonNull TemplateViewCustom templateView,
      @NonNull FrameLayout frameFooter, @NonNull LinearLayoutCompat formPanel,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.border = border;
    this.blockEdit1 = blockEdit1;
    this.blockEdit2 = blockEdit2;
    this.blockEdit3 = blockEdit3;
    this.blockEdit4 = blockEdit4;
    this.blockEdit5 = blockEdit5;
    this.frameTop = frameTop;
    this.linearBody = linearBody;
    this.dividerTop = dividerTop;
    this.compatPanel = compatPanel;
    this.dividerBottom = dividerBottom;
    this.relativeBar = relativeBar;
    this.templateView = templateView;
    this.frameFooter = frameFooter;
    this.formPanel = formPanel;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    // The keypad included at the bottom of the layout (its root is numberPad).
    this.keyboard = rootView.findViewById(R.id.numberPad);
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionEditsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's root, not the parent; when
    // attaching, the root is added to parent by hand, with parent also supplying layout params.
    View root = inflater.inflate(R.layout.fragment_advicedisplaysection__theme_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionEditsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out of this block with id still naming it, so control reaches the
    // exception below instead of the return.
    missingId: {
      id = R.id.borderFormGrid;
      DisplayViewWithBorder border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      // The five edit fields are looked up in order, so with blockEdit3 and blockEdit5 both absent
      // the error names blockEdit3 only.
      id = R.id.blockEdit1;
      BlockSectionEdittext blockEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit1 == null) {
        break missingId;
      }

      id = R.id.blockEdit2;
      BlockSectionEdittext blockEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit2 == null) {
        break missingId;
      }

      id = R.id.blockEdit3;
      BlockSectionEdittext blockEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit3 == null) {
        break missingId;
      }

      id = R.id.blockEdit4;
      BlockSectionEdittext blockEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit4 == null) {
        break missingId;
      }

      id = R.id.blockEdit5;
      BlockSectionEdittext blockEdit5 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit5 == null) {
        break missingId;
      }

      id = R.id.frameFormHolder;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.linearBody;
      LinearLayout linearBody = ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.dividerTop;
      View dividerTop = ViewBindings.findChildViewById(rootView, id);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.linearBarHolder;
      LinearLayoutCompat compatPanel = ViewBindings.findChildViewById(rootView, id);
      if (compatPanel == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View dividerBottom = ViewBindings.findChildViewById(rootView, id);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.relativeBar;
      RelativeLayout relativeBar = ViewBindings.findChildViewById(rootView, id);
      if (relativeBar == null) {
        break missingId;
      }

      // The id here is template_view; the select-box layout binds its TemplateViewCustom from
      // templateNative instead.
      id = R.id.template_view;
      TemplateViewCustom templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      id = R.id.frameFooter;
      FrameLayout frameFooter = ViewBindings.findChildViewById(rootView, id);
      if (frameFooter == null) {
        break missingId;
      }

      // The root is cast between the frameFooter and textTitleBar lookups, so a root that is not a
      // LinearLayoutCompat raises ClassCastException before the title and subtitle are checked,
      // and a missing title is reported only for a LinearLayoutCompat root.
      LinearLayoutCompat formPanel = (LinearLayoutCompat) rootView;

      id = R.id.textTitleBar;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.textSubtitleBar;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new SectionEditsBinding((LinearLayoutCompat) rootView, border, blockEdit1, blockEdit2,
          blockEdit3, blockEdit4, blockEdit5, frameTop, linearBody, dividerTop, compatPanel,
          dividerBottom, relativeBar, templateView, frameFooter, formPanel, titleText, subtitleText);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
