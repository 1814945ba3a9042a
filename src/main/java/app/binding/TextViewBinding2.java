/*
 * Wraps the simple_listitem_1_content layout, whose root is itself an AppCompatTextView, so
 * rootView and textView always refer to the same view. inflate creates it and bind only casts it,
 * with no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;

public final class TextViewBinding2 implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextViewBinding2(@NonNull AppCompatTextView rootView,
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
  public static TextViewBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind gets the text view itself; attaching, when requested,
    // is done by hand afterwards.
    View root = inflater.inflate(R.layout.simple_listitem_1_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextViewBinding2 bind(@NonNull View rootView) {
    // A null root would pass the cast unchanged, so this check is what rejects it, with the
    // message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type throws ClassCastException here; no lookup is needed because the
    // text view is the root.
    AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextViewBinding2((AppCompatTextView) rootView, textView);
  }
}
