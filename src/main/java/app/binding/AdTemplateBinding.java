/*
 * Gives typed access to the views of the ad_template layout so callers can reach them without
 * repeated lookups. inflate builds the layout and hands its root to bind. bind looks up six
 * required children by id, stops at the first absent one and throws a NullPointerException naming
 * that id. The finished binding's fields are final and point into the same view tree that getRoot
 * returns.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

public final class AdTemplateBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final FrameLayout adContainer;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final LinearLayout garbageContainerBottom;

  @NonNull
  public final BorderImageView imageView;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final TemplateViewCustom vAdTemplate;

  private AdTemplateBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull FrameLayout adContainer, @NonNull LinearLayoutCompat content,
      @NonNull LinearLayout garbageContainerBottom, @NonNull BorderImageView imageView,
      @NonNull ImageView ivIcon, @NonNull TemplateViewCustom vAdTemplate) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.content = content;
    this.garbageContainerBottom = garbageContainerBottom;
    this.imageView = imageView;
    this.ivIcon = ivIcon;
    this.vAdTemplate = vAdTemplate;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static AdTemplateBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false still lets the parent supply layout params for
    // the new root. The root is then added by hand only when asked, so a caller such as an adapter
    // can attach it itself later.
    View root = inflater.inflate(R.layout.ad_template, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdTemplateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // The checks run in this order (ad_container, content, vAdTemplate, imageView, ivIcon,
    // garbageContainerBottom), so when several views are absent only the earliest one here is
    // named in the error.
    missingId: {
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.vAdTemplate;
      TemplateViewCustom vAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (vAdTemplate == null) {
        break missingId;
      }

      id = R.id.imageView;
      BorderImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivIcon;
      ImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.garbageContainerBottom;
      LinearLayout garbageContainerBottom = ViewBindings.findChildViewById(rootView, id);
      if (garbageContainerBottom == null) {
        break missingId;
      }

      // The root is cast to LinearLayoutCompat without a check, so a layout with another top-level
      // type fails here with ClassCastException rather than with the missing-view message.
      return new AdTemplateBinding((LinearLayoutCompat) rootView, adContainer, content,
          garbageContainerBottom, imageView, ivIcon, vAdTemplate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
