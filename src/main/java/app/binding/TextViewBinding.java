/*
 * Binds a layout whose root is itself a TextView, so bind does no ID lookups: it checks for null,
 * casts the root, and stores the same object as both the root and textView.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

public final class TextViewBinding implements ViewBinding {

    private final TextView rootView;

    public final TextView textView;

    private TextViewBinding(TextView rootView, TextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TextViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558542, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextViewBinding bind(@NonNull View rootView) {
        // Without child lookups, this null check is the only missing-view guard, and its message
        // names the parameter instead of a resource ID.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root that is not a TextView throws ClassCastException here; otherwise textView and
        // rootView are one object.
        TextView textView = (TextView) rootView;

        return new TextViewBinding((TextView) rootView, textView);
    }
}
