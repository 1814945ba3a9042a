/*
 * Wraps the label layout, whose root is itself the only bound view, an AppCompatTextView. inflate
 * creates it unattached, optionally adds it to parent, and then bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;

public final class LabelBinding implements ViewBinding {
    private final AppCompatTextView rootView;
    public final AppCompatTextView textView;

    private LabelBinding(AppCompatTextView rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    public AppCompatTextView getRoot() {
        return this.rootView;
    }

    public static LabelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static LabelBinding bind(View rootView) {
        // With no children to look up, the only check is for a null root, which fails with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        AppCompatTextView appCompatTextView = (AppCompatTextView) rootView;
        // rootView and textView are the same object, so both refer to the inflated root.
        return new LabelBinding(appCompatTextView, appCompatTextView);
    }
}
