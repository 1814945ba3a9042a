/*
 * Binds the item_thumbnail layout to five typed views under a RelativeLayout root. inflate
 * inflates the layout, attaches it only on request and calls bind. bind resolves each required
 * child by id and throws a NullPointerException naming the first missing one. The lookup order
 * differs from the field order, and four fields come from ids with other names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.RoundishImageView;

public final class ItemThumbnailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat line;

  @NonNull
  public final AppCompatTextView tvDetails;

  @NonNull
  public final AppCompatTextView tvSubTitle;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final RoundishImageView vImg;

  private ItemThumbnailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat line, @NonNull AppCompatTextView tvDetails,
      @NonNull AppCompatTextView tvSubTitle, @NonNull AppCompatTextView tvTitle,
      @NonNull RoundishImageView vImg) {
    this.rootView = rootView;
    this.line = line;
    this.tvDetails = tvDetails;
    this.tvSubTitle = tvSubTitle;
    this.tvTitle = tvTitle;
    this.vImg = vImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemThumbnailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_thumbnail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemThumbnailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Lookups run tvDetails, tvItemSubTitle, tvItemTitle, imageView, lnBottom, so when several are
    // absent the error names the earliest of these rather than the first declared field.
    missingId: {
      id = R.id.tvDetails;
      AppCompatTextView tvDetails = ViewBindings.findChildViewById(rootView, id);
      if (tvDetails == null) {
        break missingId;
      }

      // The ids behind the fields are tvItemSubTitle for tvSubTitle, tvItemTitle for tvTitle,
      // imageView for vImg and lnBottom for line.
      id = R.id.tvItemSubTitle;
      AppCompatTextView tvSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubTitle == null) {
        break missingId;
      }

      id = R.id.tvItemTitle;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.imageView;
      RoundishImageView vImg = ViewBindings.findChildViewById(rootView, id);
      if (vImg == null) {
        break missingId;
      }

      id = R.id.lnBottom;
      LinearLayoutCompat line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // The root is cast without a check and must be a RelativeLayout, otherwise
      // ClassCastException is thrown after all lookups succeed.
      return new ItemThumbnailBinding((RelativeLayout) rootView, line, tvDetails, tvSubTitle,
          tvTitle, vImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
