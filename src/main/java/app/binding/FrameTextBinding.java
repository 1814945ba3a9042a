/*
 * Binds a constraint-layout root that holds a frame layout, an image view and a text view. inflate
 * creates the tree, and bind checks for each child by id in that order. It builds the binding when
 * all three exist and otherwise throws with the missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameTextBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final AppCompatTextView textView;

    private FrameTextBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageView,
            @NonNull AppCompatTextView textView) {
        this.rootLayout = rootLayout;
        this.frameLayout = frameLayout;
        this.imageView = imageView;
        this.textView = textView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is not attached during inflation, so the root itself comes back to bind.
        // Adding it with addView afterwards requires a non-null parent.
        View root = inflater.inflate(2131558560, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameTextBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so a null result leaves it at the failing view. If the
        // image view is missing, the frame layout has already been found and id holds the image
        // view's value.
        int id;
        {
            id = 2131362254;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout != null) {
                id = 2131362377;
                AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                if (imageView != null) {
                    id = 2131363277;
                    AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
                    if (textView != null) {
                        // The root is cast to ConstraintLayout only here, after all three children
                        // are found. A different root type throws ClassCastException at this
                        // point.
                        return new FrameTextBinding((ConstraintLayout) rootView, frameLayout, imageView, textView);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
