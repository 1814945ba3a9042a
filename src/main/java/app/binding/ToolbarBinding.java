/*
 * Wraps an already inflated app bar. bind finds the single child under the container id, requires
 * it to be a ToolbarHalfBolder, and pairs it with the root cast to AppBarLayout.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.library.theme.view.ToolbarHalfBolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * View Binding cho thanh công cụ.
 */
public final class ToolbarBinding implements ViewBinding {

    @NonNull
    private final AppBarLayout rootView;

    @NonNull
    public final ToolbarHalfBolder toolbar;

    private ToolbarBinding(@NonNull AppBarLayout rootView,
                           @NonNull ToolbarHalfBolder toolbar) {
        this.rootView = rootView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public AppBarLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // The toolbar is found under container, the same id name DayCellBinding uses for a
        // RelativeLayout, so the cast relies on this layout giving that id to the toolbar.
        int id = R.id.container;
        ToolbarHalfBolder toolbar = (ToolbarHalfBolder) ViewBindings.findChildViewById(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        // A root that is not an AppBarLayout fails here with ClassCastException after the toolbar
        // has been found.
        return new ToolbarBinding((AppBarLayout) rootView, toolbar);
    }
}
