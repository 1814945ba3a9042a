package app.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.library.theme.view.ToolbarHalfBolder;

import u0.a_2;
import u0.b_2;

/**
 * View Binding cho thanh công cụ.
 */
public final class ToolbarBinding implements a_2 {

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
    public AppBarLayout b() {
        return rootView;
    }

    /**
     * Binds an already inflated view whose root must be an AppBarLayout. The toolbar is found
     * under the container id, which DayCellBinding binds as a RelativeLayout, so in this layout
     * that id must be a ToolbarHalfBolder.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        int id = app.R.id.container;
        ToolbarHalfBolder toolbar = (ToolbarHalfBolder) b_2.a(rootView, id);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: "
                    + rootView.getResources().getResourceName(id));
        }
        return new ToolbarBinding((AppBarLayout) rootView, toolbar);
    }
}
