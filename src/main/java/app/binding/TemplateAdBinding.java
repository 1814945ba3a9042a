/*
 * Binds the ad template layout, a LinearLayout root holding one custom template view, so callers
 * reach that view through a typed field. inflate builds the tree and calls bind, which returns the
 * binding only when R.id.templateView is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;

public final class TemplateAdBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TemplateViewCustom templateView;

  private TemplateAdBinding(@NonNull LinearLayout rootView, @NonNull TemplateViewCustom templateView) {
    this.rootView = rootView;
    this.templateView = templateView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TemplateAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only informs the layout params; the addView below needs it non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.layout_template_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TemplateAdBinding bind(@NonNull View rootView) {
    // On a missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      id = R.id.templateView;
      TemplateViewCustom templateView = ViewBindings.findChildViewById(rootView, id);
      if (templateView == null) {
        break missingId;
      }

      // The root cast comes after the lookup, so a missing template view is reported before a
      // wrong root type.
      return new TemplateAdBinding((LinearLayout) rootView, templateView);
    }
    // Reached only when the lookup returns null; the full resource name of R.id.templateView goes
    // into the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
