/*
 * Binds a layout whose ConstraintLayout root holds one AppCompatTextView. inflate builds the tree
 * and passes it to bind, which looks up that single ID and either returns the binding or throws
 * NullPointerException naming the resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextLabelBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatTextView textView;

    private TextLabelBinding(ConstraintLayout rootView, AppCompatTextView textView) {
        this.rootView = rootView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TextLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558539, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * With one lookup, the id variable only ever holds the text view's ID when the failure path
     * runs. A root that is not a ConstraintLayout fails at construction with ClassCastException.
     */
    @NonNull
    public static TextLabelBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131363269;
            AppCompatTextView textView = ViewBindings.findChildViewById(rootView, 2131363269);
            if (textView == null) {
                break missingId;
            }

            return new TextLabelBinding((ConstraintLayout) rootView, textView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
