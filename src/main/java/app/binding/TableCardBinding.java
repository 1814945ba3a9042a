package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evrencoskun.tableview.TableView;
import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.google.android.material.card.MaterialCardView;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.DisplayViewWithBorder;

/**
 * Holds the views of R.layout.table_card, with two included rows kept as nested TextRowBinding2
 * and ScrollTextBinding bindings.
 */
public final class TableCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TemplateViewCustom garbageContainer;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final TextRowBinding2 lnlTitle;

  @NonNull
  public final ScrollTextBinding lnlTitleBottom;

  @NonNull
  public final RecyclerView rclItemsTable;

  @NonNull
  public final TableView tableView;

  @NonNull
  public final TextView tvSubtotal;

  private TableCardBinding(@NonNull RelativeLayout rootView, @NonNull MaterialCardView card,
      @NonNull RelativeLayout container, @NonNull TemplateViewCustom garbageContainer,
      @NonNull DisplayViewWithBorder borderView, @NonNull AppCompatImageView imageView,
      @NonNull TextRowBinding2 lnlTitle, @NonNull ScrollTextBinding lnlTitleBottom,
      @NonNull RecyclerView rclItemsTable, @NonNull TableView tableView,
      @NonNull TextView tvSubtotal) {
    this.rootView = rootView;
    this.card = card;
    this.container = container;
    this.garbageContainer = garbageContainer;
    this.borderView = borderView;
    this.imageView = imageView;
    this.lnlTitle = lnlTitle;
    this.lnlTitleBottom = lnlTitleBottom;
    this.rclItemsTable = rclItemsTable;
    this.tableView = tableView;
    this.tvSubtotal = tvSubtotal;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TableCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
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
      id = R.id.card;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // container is the root itself, not a child, so it needs no lookup. A root of another type
      // throws ClassCastException here, before any later view is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = R.id.garbageContainer;
      TemplateViewCustom garbageContainer = ViewBindings.findChildViewById(rootView, id);
      if (garbageContainer == null) {
        break missingId;
      }

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.ivImage;
      // The imageView field is found under R.id.ivImage.
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.lnlTitle;
      View lnlTitle = ViewBindings.findChildViewById(rootView, id);
      if (lnlTitle == null) {
        break missingId;
      }
      // Each nested bind runs as soon as its include is found. A view missing inside the include
      // makes TextRowBinding2.bind throw, naming its own id, before the rest of this layout is
      // checked.
      TextRowBinding2 binding_lnlTitle = TextRowBinding2.bind(lnlTitle);

      id = R.id.lnlTitleBottom;
      View lnlTitleBottom = ViewBindings.findChildViewById(rootView, id);
      if (lnlTitleBottom == null) {
        break missingId;
      }
      // As above, a failure inside ScrollTextBinding.bind stops binding before rclItemsTable,
      // tableView and tvSubtotal are checked.
      ScrollTextBinding binding_lnlTitleBottom = ScrollTextBinding.bind(lnlTitleBottom);

      id = R.id.rclItemsTable;
      RecyclerView rclItemsTable = ViewBindings.findChildViewById(rootView, id);
      if (rclItemsTable == null) {
        break missingId;
      }

      id = R.id.tableView;
      TableView tableView = ViewBindings.findChildViewById(rootView, id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.tvSubtotal;
      TextView tvSubtotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtotal == null) {
        break missingId;
      }

      // The root is cast again here. It is the same object as container, so both fields refer to
      // one view.
      return new TableCardBinding((RelativeLayout) rootView, card, container, garbageContainer,
          borderView, imageView, binding_lnlTitle, binding_lnlTitleBottom, rclItemsTable, tableView,
          tvSubtotal);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
