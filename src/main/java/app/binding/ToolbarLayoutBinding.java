/*
 * Binds the toolbar_layout layout, rooted at a ConstraintLayout, to typed fields. These cover a
 * LinearLayoutCompat container, bordered and background views, an image, the toolbar with its
 * title, and an included panel. inflate builds the tree and calls bind, which resolves each child
 * by id in order and wraps the included view in StatsPanelBinding. The first missing id aborts
 * bind with a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

public final class ToolbarLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat layoutCompat;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final BackgroundImageView backgroundImage;

  /**
   * This is a nested binding over the includedToolbar view, not a view reference.
   */
  @NonNull
  public final StatsPanelBinding includedToolbar;

  @NonNull
  public final ToolbarHalfBolder toolbar;

  @NonNull
  public final TextView titleText;

  private ToolbarLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat layoutCompat, @NonNull DisplayViewWithBorder borderView,
      @NonNull AppCompatImageView imageView, @NonNull BackgroundImageView backgroundImage,
      @NonNull StatsPanelBinding includedToolbar, @NonNull ToolbarHalfBolder toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.layoutCompat = layoutCompat;
    this.borderView = borderView;
    this.imageView = imageView;
    this.backgroundImage = backgroundImage;
    this.includedToolbar = includedToolbar;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout parameters come only from the layout file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToolbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach; when attachToParent is true, parent must be non-null for
    // addView.
    View root = inflater.inflate(R.layout.toolbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToolbarLayoutBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Here app_bar resolves to a LinearLayoutCompat stored as layoutCompat, while
      // MainActivityBinding reads the same id name as an AppBarLayout. The type depends on which
      // layout is bound.
      id = R.id.app_bar;
      LinearLayoutCompat layoutCompat = ViewBindings.findChildViewById(rootView, id);
      if (layoutCompat == null) {
        break missingId;
      }

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // The image id in this layout is image_view_toolbar.
      id = R.id.image_view_toolbar;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      BackgroundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.includedToolbar;
      View includedToolbar = ViewBindings.findChildViewById(rootView, id);
      if (includedToolbar == null) {
        break missingId;
      }
      // This runs only after includedToolbar was found; exceptions from it propagate directly
      // instead of through the missing-id message.
      StatsPanelBinding binding_includedToolbar = StatsPanelBinding.bind(includedToolbar);

      id = R.id.toolbar;
      ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout only after all lookups pass, so a wrong root type
      // gives ClassCastException.
      return new ToolbarLayoutBinding((ConstraintLayout) rootView, layoutCompat, borderView,
          imageView, backgroundImage, binding_includedToolbar, toolbar, titleText);
    }
    // The last id assigned before the break becomes the resource name shown in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
