/*
 * Binds the table_card layout to typed views plus two nested bindings, one for the title row and
 * one for the bottom row. inflate creates the layout and passes its root to bind. bind looks up
 * each required child in order, binds the two included rows as soon as each is found, and reports
 * the first absent id through a NullPointerException. The container field is the root itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.google.android.material.card.MaterialCardView;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class TableCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView cardTable;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TemplateViewCustom contentNativeTemplate;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * topBinding and bottomBinding wrap the views found under lnlTitle and lnlTitleBottom. Their own
   * fields come from TextRowBinding2.bind and ScrollTextBinding.bind respectively.
   */
  @NonNull
  public final TextRowBinding2 topBinding;

  @NonNull
  public final ScrollTextBinding bottomBinding;

  @NonNull
  public final RecyclerView rcvSizeData;

  @NonNull
  public final TableView tableview;

  @NonNull
  public final TextView tvSubtotal;

  private TableCardBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView cardTable,
      @NonNull RelativeLayout container, @NonNull TemplateViewCustom contentNativeTemplate,
      @NonNull DisplayViewWithBorder borderView, @NonNull AppCompatImageView imageView,
      @NonNull TextRowBinding2 topBinding, @NonNull ScrollTextBinding bottomBinding,
      @NonNull RecyclerView rcvSizeData, @NonNull TableView tableview,
      @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.cardTable = cardTable;
    this.container = container;
    this.contentNativeTemplate = contentNativeTemplate;
    this.borderView = borderView;
    this.imageView = imageView;
    this.topBinding = topBinding;
    this.bottomBinding = bottomBinding;
    this.rcvSizeData = rcvSizeData;
    this.tableview = tableview;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.table_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TableCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    missingId: {
      // cardTable is looked up under R.id.card.
      id = R.id.card;
      MaterialCardView cardTable = ViewBindings.findChildViewById(rootView, id);
      if (cardTable == null) {
        break missingId;
      }

      // container is the root, not a looked-up child, so it is never reported missing, and it is
      // the same object as rootView.
      RelativeLayout container = (RelativeLayout) rootView;

      // contentNativeTemplate comes from R.id.garbageContainer and imageView from R.id.ivImage,
      // ids whose names differ from the fields.
      id = R.id.garbageContainer;
      TemplateViewCustom contentNativeTemplate = ViewBindings.findChildViewById(rootView, id);
      if (contentNativeTemplate == null) {
        break missingId;
      }

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lnlTitle;
      View topBinding = ViewBindings.findChildViewById(rootView, id);
      if (topBinding == null) {
        break missingId;
      }
      // The title row is bound before lnlTitleBottom and the later views are checked, so any error
      // from TextRowBinding2.bind is raised ahead of those checks.
      TextRowBinding2 binding_lnlTitle = TextRowBinding2.bind(topBinding);

      id = R.id.lnlTitleBottom;
      View bottomBinding = ViewBindings.findChildViewById(rootView, id);
      if (bottomBinding == null) {
        break missingId;
      }
      // As above, a failure inside ScrollTextBinding.bind stops binding before rcvSizeData,
      // tableview and tvSubtotal are checked.
      ScrollTextBinding binding_lnlTitleBottom = ScrollTextBinding.bind(bottomBinding);

      // rcvSizeData is found under R.id.rclItemsTable and tableview under R.id.tableView.
      id = R.id.rclItemsTable;
      RecyclerView rcvSizeData = ViewBindings.findChildViewById(rootView, id);
      if (rcvSizeData == null) {
        break missingId;
      }

      id = R.id.tableView;
      TableView tableview = ViewBindings.findChildViewById(rootView, id);
      if (tableview == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // The unchecked RelativeLayout cast means another root type fails with ClassCastException,
      // although the earlier container cast would already have thrown first.
      return new TableCardBinding((RelativeLayout) rootView, cardTable, container, contentNativeTemplate,
          borderView, imageView, binding_lnlTitle, binding_lnlTitleBottom, rcvSizeData, tableview,
          tvSubtotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
