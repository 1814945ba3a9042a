/*
 * Wraps the text_line_two layout, whose root is a single AppCompatTextView. bind checks the root
 * for null, casts it, and exposes the same view as both root and textView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.obralix.calculator.R;

public final class TextLineTwoBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  /**
   * textView refers to the same object as rootView.
   */
  @NonNull
  public final AppCompatTextView textView;

  private TextLineTwoBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextLineTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation is always unattached; addView below requires a non-null parent when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.text_line_two, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextLineTwoBinding bind(@NonNull View rootView) {
    // Without a lookup path, this check is what turns a null root into an exception that names
    // rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This throws ClassCastException if the root of text_line_two is not an AppCompatTextView.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextLineTwoBinding((AppCompatTextView) rootView, textView);
  }
}
