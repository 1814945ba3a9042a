/*
 * Exposes the item_header_list layout as typed fields, including a nested ToolbarBinding for the
 * included header. inflate creates the layout and passes its root to bind. bind binds the include
 * first, then checks the remaining required children and fails on the first absent one with a
 * NullPointerException naming its id. The rlContainer field is the root view itself rather than a
 * child.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class ItemHeaderListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final ToolbarBinding includeHeader;

  @NonNull
  public final BackgroundImageView rlBackgroundContainer;

  @NonNull
  public final RelativeLayout rlContainer;

  @NonNull
  public final RecyclerView rvList;

  private ItemHeaderListBinding(@NonNull RelativeLayout rootView,
      @NonNull DisplayViewWithBorder borderView, @NonNull ToolbarBinding includeHeader,
      @NonNull BackgroundImageView rlBackgroundContainer, @NonNull RelativeLayout rlContainer,
      @NonNull RecyclerView rvList) {
    this.rootView = rootView;
    this.borderView = borderView;
    this.includeHeader = includeHeader;
    this.rlBackgroundContainer = rlBackgroundContainer;
    this.rlContainer = rlContainer;
    this.rvList = rvList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHeaderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_header_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHeaderListBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.includeHeader;
      View includeHeader = ViewBindings.findChildViewById(rootView, id);
      if (includeHeader == null) {
        break missingId;
      }
      // The included header is bound right after it is found and before borderView is checked, so
      // anything ToolbarBinding.bind throws surfaces ahead of the remaining checks in this method.
      ToolbarBinding binding_includeHeader = ToolbarBinding.bind(includeHeader);

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.imageView;
      // rlBackgroundContainer is filled from R.id.imageView, not from an id matching its name.
      BackgroundImageView rlBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlBackgroundContainer == null) {
        break missingId;
      }

      // rlContainer needs no lookup because it is the root, so it can never be reported missing.
      // It and rootView end up as the same object.
      RelativeLayout rlContainer = (RelativeLayout) rootView;

      id = R.id.rvList;
      RecyclerView rvList = ViewBindings.findChildViewById(rootView, id);
      if (rvList == null) {
        break missingId;
      }

      // Both the rootView and rlContainer arguments receive the same RelativeLayout, so getRoot
      // and rlContainer return one view.
      return new ItemHeaderListBinding((RelativeLayout) rootView, borderView,
          binding_includeHeader, rlBackgroundContainer, rlContainer, rvList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
