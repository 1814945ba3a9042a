/*
 * Binds a LinearLayoutCompat-rooted panel, exposing a function pad, a header, a footer, and a top
 * line with its container as final fields. inflate produces the root and hands it to bind. bind
 * resolves the five children by id in a fixed order and returns a binding only if all of them are
 * present; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PanelLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayout padFunc;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final FrameLayout footerLayout;

  /**
   * topLine is kept as a plain View with no cast, so a view of any type under that id satisfies
   * the lookup.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final FrameLayout topLineLayout;

  private PanelLayoutBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayout padFunc, @NonNull RelativeLayout headerLayout,
      @NonNull FrameLayout footerLayout, @NonNull View topLine,
      @NonNull FrameLayout topLineLayout) {
    this.rootView = rootView;
    this.padFunc = padFunc;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.topLine = topLine;
    this.topLineLayout = topLineLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PanelLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the branch below, so parent, when given, only supplies layout
    // parameters during inflation. With attachToParent true, a null parent throws at addView.
    View root = inflater.inflate(2131558495, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PanelLayoutBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131361927;
      // Every lookup casts before its null check. Casting null passes, but a view of the wrong
      // type under this id throws ClassCastException rather than reaching the missing-view error.
      LinearLayout padFunc = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (padFunc == null) {
        break missingId;
      }

      id = 2131362129;
      RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = 2131362247;
      FrameLayout footerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = 2131362754;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = 2131362757;
      FrameLayout topLineLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (topLineLayout == null) {
        break missingId;
      }

      return new PanelLayoutBinding((LinearLayoutCompat) rootView, padFunc, headerLayout,
          footerLayout, topLine, topLineLayout);
    }
    // getResourceName turns the numeric id recorded at the failing lookup into its resource name,
    // so the message names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
