/*
 * Binds the vw_fragment_sectionwithimage_theme_default layout, a RelativeLayout root with a
 * content frame, a bordered image, a scroll view, a footer area and four text labels. Both inflate
 * entry points end in bind. bind casts the root, looks up ten children in a fixed order and
 * returns the binding, or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ScrollableFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The root view again under a second name; getRoot returns the same object.
   */
  @NonNull
  public final RelativeLayout container;

  /**
   * Bound from id frameSectionContent.
   */
  @NonNull
  public final FrameLayout frameHolder;

  @NonNull
  public final BorderImageView imageBorder;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * Bound from id linearGridRoot; relativeFooter below comes from relativeGridRoot.
   */
  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout relativeFooter;

  @NonNull
  public final TextView textLabel1;

  @NonNull
  public final TextView textLabel2;

  @NonNull
  public final TextView textLabel3;

  @NonNull
  public final TextView textLabel4;

  private ScrollableFormBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull FrameLayout frameHolder,
      @NonNull BorderImageView imageBorder, @NonNull AppCompatImageView imageView,
      @NonNull LinearLayout linearBody, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout relativeFooter, @NonNull TextView textLabel1,
      @NonNull TextView textLabel2, @NonNull TextView textLabel3, @NonNull TextView textLabel4) {
    this.rootView = rootView;
    this.container = container;
    this.frameHolder = frameHolder;
    this.imageBorder = imageBorder;
    this.imageView = imageView;
    this.linearBody = linearBody;
    this.scrollView = scrollView;
    this.relativeFooter = relativeFooter;
    this.textLabel1 = textLabel1;
    this.textLabel2 = textLabel2;
    this.textLabel3 = textLabel3;
    this.textLabel4 = textLabel4;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflateWithParent with no parent and no attaching, so the root's layout params
   * are not derived from any parent.
   */
  @NonNull
  public static ScrollableFormBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithParent(inflater, null, false);
  }

  @NonNull
  public static ScrollableFormBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the inflated root itself; attaching, when
    // requested, happens by hand right after, which needs a non-null parent.
    View root = inflater.inflate(R.layout.vw_fragment_sectionwithimage_theme_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollableFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup that fails breaks out of this block with id naming it, skipping the return.
    missingId: {
      // Cast before any lookup, so a root that is not a RelativeLayout fails with
      // ClassCastException even when all children exist.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.frameSectionContent;
      FrameLayout frameHolder = ViewBindings.findChildViewById(rootView, id);
      if (frameHolder == null) {
        break missingId;
      }

      id = R.id.borderCard;
      BorderImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.imageCard;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearGridRoot;
      LinearLayout linearBody = ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.scrollFixers;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.relativeGridRoot;
      RelativeLayout relativeFooter = ViewBindings.findChildViewById(rootView, id);
      if (relativeFooter == null) {
        break missingId;
      }

      // The four labels are checked in number order; e.g. if textLabel2 and textLabel4 are
      // missing, the break fires at textLabel2 and only that one is reported.
      id = R.id.textLabel1;
      TextView textLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel1 == null) {
        break missingId;
      }

      id = R.id.textLabel2;
      TextView textLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel2 == null) {
        break missingId;
      }

      id = R.id.textLabel3;
      TextView textLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel3 == null) {
        break missingId;
      }

      id = R.id.textLabel4;
      TextView textLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (textLabel4 == null) {
        break missingId;
      }

      return new ScrollableFormBinding((RelativeLayout) rootView, container, frameHolder,
          imageBorder, imageView, linearBody, scrollView, relativeFooter, textLabel1, textLabel2,
          textLabel3, textLabel4);
    }
    // getResourceName converts the id to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
