/*
 * Gives typed access to the theme_list layout, whose root is a FrameLayout holding a button, a
 * container, a progress bar, a list and an empty-state label. inflate inflates the layout,
 * optionally attaches it and delegates to bind. bind checks five required children in order and
 * throws a NullPointerException naming the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.calculator.ui.settings.themes.NestedScrollingParentRecyclerView;

public final class ThemeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton btnPrimary;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final NestedScrollingParentRecyclerView rvList;

  @NonNull
  public final AppCompatTextView tvEmpty;

  private ThemeListBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton btnPrimary,
      @NonNull LinearLayoutCompat container, @NonNull ProgressBar progressBar,
      @NonNull NestedScrollingParentRecyclerView rvList, @NonNull AppCompatTextView tvEmpty) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.container = container;
    this.progressBar = progressBar;
    this.rvList = rvList;
    this.tvEmpty = tvEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent may be null, and then no layout params come from it. With a true attachToParent,
    // addView is called on the parent, so that combination needs a non-null parent.
    View root = inflater.inflate(R.layout.theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThemeListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.btnPrimary;
      AppCompatButton btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      // container comes from R.id.llContainer and rvList from R.id.recyclerView, so renaming
      // either id in the layout means changing these lookups, not the field names.
      id = R.id.llContainer;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      NestedScrollingParentRecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      id = R.id.tvEmpty;
      AppCompatTextView tvEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvEmpty == null) {
        break missingId;
      }

      // The root must be a FrameLayout, since this cast is unchecked and throws ClassCastException
      // for any other root type.
      return new ThemeListBinding((FrameLayout) rootView, btnPrimary, container, progressBar,
          rvList, tvEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
