/*
 * Holds typed references to the views of the fragment_advicedisplay__theme_default layout. That
 * layout has a LinearLayoutCompat root holding a bordered display, four BlockSectionEdittext rows,
 * row views and panels. inflate creates the layout and hands its root to bind. bind looks up each
 * required child by id in a fixed order, then either builds the immutable binding or throws a
 * NullPointerException naming the first id it could not find. Callers keep the instance and read
 * its public final fields, and getRoot returns the inflated root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BlockSectionEdittext;
import com.obralix.library.theme.view.DisplayViewWithBorder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BlockFormBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; compatRoot holds the same object.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Bound from id borderFormGrid, not from an id named border.
   */
  @NonNull
  public final DisplayViewWithBorder border;

  @NonNull
  public final BlockSectionEdittext blockEdit1;

  @NonNull
  public final BlockSectionEdittext blockEdit2;

  @NonNull
  public final BlockSectionEdittext blockEdit3;

  @NonNull
  public final BlockSectionEdittext blockEdit4;

  /**
   * Bound from id linearBody; compatPanel comes from linearBodySpace and rowViewBottom from
   * dividerBottom.
   */
  @NonNull
  public final LinearLayout linearRow;

  @NonNull
  public final View rowView1;

  @NonNull
  public final View rowView2;

  @NonNull
  public final View rowView3;

  @NonNull
  public final View rowView4;

  @NonNull
  public final LinearLayoutCompat compatPanel;

  @NonNull
  public final View rowViewBottom;

  @NonNull
  public final LinearLayoutCompat compatRoot;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no argument is null here.
   */
  private BlockFormBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull DisplayViewWithBorder border, @NonNull BlockSectionEdittext blockEdit1,
      @NonNull BlockSectionEdittext blockEdit2, @NonNull BlockSectionEdittext blockEdit3,
      @NonNull BlockSectionEdittext blockEdit4, @NonNull LinearLayout linearRow,
      @NonNull View rowView1, @NonNull View rowView2, @NonNull View rowView3, @NonNull View rowView4,
      @NonNull LinearLayoutCompat compatPanel, @NonNull View rowViewBottom,
      @NonNull LinearLayoutCompat compatRoot) {
    this.rootView = rootView;
    this.border = border;
    this.blockEdit1 = blockEdit1;
    this.blockEdit2 = blockEdit2;
    this.blockEdit3 = blockEdit3;
    this.blockEdit4 = blockEdit4;
    this.linearRow = linearRow;
    this.rowView1 = rowView1;
    this.rowView2 = rowView2;
    this.rowView3 = rowView3;
    this.rowView4 = rowView4;
    this.compatPanel = compatPanel;
    this.rowViewBottom = rowViewBottom;
    this.compatRoot = compatRoot;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static BlockFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout's own root rather than the
    // parent, while a non-null parent still supplies layout params; when attaching, the root is
    // added by hand so bind always receives that root.
    View root = inflater.inflate(R.layout.fragment_advicedisplay__theme_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlockFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The labeled block lets each failed lookup jump straight to the error code below with id
    // still holding that lookup's id; e.g. if blockEditRow2 and blockEditRow4 are both absent, the
    // break fires at blockEditRow2 and only that name is reported.
    missingId: {
      id = R.id.borderFormGrid;
      // findChildViewById searches the children of rootView, so the root's own id never matches
      // here; views that are the root are taken by casting instead.
      DisplayViewWithBorder border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = R.id.blockEditRow1;
      BlockSectionEdittext blockEdit1 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit1 == null) {
        break missingId;
      }

      id = R.id.blockEditRow2;
      BlockSectionEdittext blockEdit2 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit2 == null) {
        break missingId;
      }

      id = R.id.blockEditRow3;
      BlockSectionEdittext blockEdit3 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit3 == null) {
        break missingId;
      }

      id = R.id.blockEditRow4;
      BlockSectionEdittext blockEdit4 = ViewBindings.findChildViewById(rootView, id);
      if (blockEdit4 == null) {
        break missingId;
      }

      id = R.id.linearBody;
      LinearLayout linearRow = ViewBindings.findChildViewById(rootView, id);
      if (linearRow == null) {
        break missingId;
      }

      id = R.id.rowView1;
      View rowView1 = ViewBindings.findChildViewById(rootView, id);
      if (rowView1 == null) {
        break missingId;
      }

      id = R.id.rowView2;
      View rowView2 = ViewBindings.findChildViewById(rootView, id);
      if (rowView2 == null) {
        break missingId;
      }

      id = R.id.rowView3;
      View rowView3 = ViewBindings.findChildViewById(rootView, id);
      if (rowView3 == null) {
        break missingId;
      }

      id = R.id.rowView4;
      View rowView4 = ViewBindings.findChildViewById(rootView, id);
      if (rowView4 == null) {
        break missingId;
      }

      id = R.id.linearBodySpace;
      LinearLayoutCompat compatPanel = ViewBindings.findChildViewById(rootView, id);
      if (compatPanel == null) {
        break missingId;
      }

      id = R.id.dividerBottom;
      View rowViewBottom = ViewBindings.findChildViewById(rootView, id);
      if (rowViewBottom == null) {
        break missingId;
      }

      // The root is cast only after all lookups, so a root of the wrong type surfaces as a
      // ClassCastException only once every child was found.
      LinearLayoutCompat compatRoot = (LinearLayoutCompat) rootView;

      return new BlockFormBinding((LinearLayoutCompat) rootView, border, blockEdit1, blockEdit2,
          blockEdit3, blockEdit4, linearRow, rowView1, rowView2, rowView3, rowView4, compatPanel,
          rowViewBottom, compatRoot);
    }
    // getResourceName turns the numeric id into its full package:type/entry name for the message;
    // this line is reached only through a break, so id is always set.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
