/*
 * Wraps the views of the edit_text_row layout in final, typed fields. inflate creates the layout
 * under a parent and passes the root to bind. bind resolves ten required children one after
 * another and turns the first missing one into a NullPointerException carrying its resource name.
 * Several fields are filled from ids whose names differ from the field names, so the layout ids,
 * not the field names, decide which view each field holds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

public final class EditTextRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatEditText edtMain;

  @NonNull
  public final BorderImageView imageView;

  @NonNull
  public final AppCompatImageView ivStart;

  @NonNull
  public final LinearLayoutCompat line1;

  @NonNull
  public final LinearLayoutCompat line1Container;

  @NonNull
  public final LinearLayoutCompat line2;

  @NonNull
  public final LinearLayoutCompat line3;

  @NonNull
  public final TextView tvMain0;

  @NonNull
  public final TextView tvMain1;

  @NonNull
  public final TextView tvMain2;

  private EditTextRowBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatEditText edtMain, @NonNull BorderImageView imageView,
      @NonNull AppCompatImageView ivStart, @NonNull LinearLayoutCompat line1,
      @NonNull LinearLayoutCompat line1Container, @NonNull LinearLayoutCompat line2,
      @NonNull LinearLayoutCompat line3, @NonNull TextView tvMain0, @NonNull TextView tvMain1,
      @NonNull TextView tvMain2) {
    this.rootView = rootView;
    this.edtMain = edtMain;
    this.imageView = imageView;
    this.ivStart = ivStart;
    this.line1 = line1;
    this.line1Container = line1Container;
    this.line2 = line2;
    this.line3 = line3;
    this.tvMain0 = tvMain0;
    this.tvMain1 = tvMain1;
    this.tvMain2 = tvMain2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false gives the root the parent's layout
    // params without attaching it. The explicit addView then attaches it only when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.edit_text_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextRowBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first view that is missing.
    int id;
    // Each lookup stores its id in id before searching, so after a break id still holds the id of
    // the view that was not found.
    missingId: {
      id = R.id.edtMain;
      AppCompatEditText edtMain = ViewBindings.findChildViewById(rootView, id);
      if (edtMain == null) {
        break missingId;
      }

      id = R.id.imageView;
      BorderImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivStart;
      AppCompatImageView ivStart = ViewBindings.findChildViewById(rootView, id);
      if (ivStart == null) {
        break missingId;
      }

      // The ids behind these fields differ from the field names: line1 is lnBarCalc,
      // line1Container is lnBottom, line2 is lnResult, line3 is rlContainer, tvMain0 is
      // tvBarCalcTitle and tvMain2 is tvSub. The error message names the id, not the field.
      id = R.id.lnBarCalc;
      LinearLayoutCompat line1 = ViewBindings.findChildViewById(rootView, id);
      if (line1 == null) {
        break missingId;
      }

      id = R.id.lnBottom;
      LinearLayoutCompat line1Container = ViewBindings.findChildViewById(rootView, id);
      if (line1Container == null) {
        break missingId;
      }

      id = R.id.lnResult;
      LinearLayoutCompat line2 = ViewBindings.findChildViewById(rootView, id);
      if (line2 == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      LinearLayoutCompat line3 = ViewBindings.findChildViewById(rootView, id);
      if (line3 == null) {
        break missingId;
      }

      id = R.id.tvBarCalcTitle;
      TextView tvMain0 = ViewBindings.findChildViewById(rootView, id);
      if (tvMain0 == null) {
        break missingId;
      }

      id = R.id.tvMain1;
      TextView tvMain1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMain1 == null) {
        break missingId;
      }

      id = R.id.tvSub;
      TextView tvMain2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMain2 == null) {
        break missingId;
      }

      // The root must itself be a RelativeLayout; any other root type throws ClassCastException
      // here even when all ten children were found.
      return new EditTextRowBinding((RelativeLayout) rootView, edtMain, imageView, ivStart, line1,
          line1Container, line2, line3, tvMain0, tvMain1, tvMain2);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so a missing tvSub
    // gives a message ending in id/tvSub rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
