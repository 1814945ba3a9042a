/*
 * Binds a ConstraintLayout root and one required TextView child into a ViewBinding: bind looks up
 * the child by ID, fails at once if it is absent, and getRoot hands back the root it was given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout chứa một TextView dùng ConstraintLayout.
 */
public final class ConstraintTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView messageText;

    private ConstraintTextBinding(
            @NonNull ConstraintLayout rootView,
            @NonNull TextView messageText
    ) {
        this.rootView = rootView;
        this.messageText = messageText;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View view) {
        TextView messageText = (TextView) ViewBindings.findChildViewById(
                view,
                2131363144
        );

        if (messageText == null) {
            // The lookup searches only the root's descendants, never the root itself, so a root
            // carrying this ID does not satisfy it. The message resolves the ID to its resource
            // name, so the failure shows which view was absent.
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363144));
        }

        return new ConstraintTextBinding((ConstraintLayout) view, messageText);
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
