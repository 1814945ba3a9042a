/*
 * Binds a RelativeLayout screen with a toolbar, a title, a framed content area and two image
 * views, one of them a background image. inflate inflates the layout and hands the root to bind.
 * bind resolves six descendants by ID in a fixed order and throws NullPointerException at the
 * first one that is absent. The root cast happens last, after every descendant has been found, and
 * the resulting fields are fixed for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

/**
 * Layout có toolbar và ảnh nền.
 */
public final class ToolbarBinding2 implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final DisplayViewWithBorder borderView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final BackgroundImageView backgroundImage;

    @NonNull
    public final ToolbarHalfBolder toolbar;

    @NonNull
    public final TextView titleText;

    /**
     * Stores the seven references in parameter order without checking them. bind is its only
     * caller.
     */
    private ToolbarBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull DisplayViewWithBorder borderView,
            @NonNull FrameLayout contentFrame,
            @NonNull AppCompatImageView image,
            @NonNull BackgroundImageView backgroundImage,
            @NonNull ToolbarHalfBolder toolbar,
            @NonNull TextView titleText
    ) {
        this.rootView = rootView;
        this.borderView = borderView;
        this.contentFrame = contentFrame;
        this.image = image;
        this.backgroundImage = backgroundImage;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @NonNull
    public static ToolbarBinding2 bind(@NonNull View view) {
        // If borderView and titleText are both absent, only borderView is reported, because each
        // check stops the method before the next one runs.
        DisplayViewWithBorder borderView = (DisplayViewWithBorder) ViewBindings.findChildViewById(view, 2131362130);
        if (borderView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362130));
        }

        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131362245);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362245));
        }

        AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362329);
        if (image == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362329));
        }

        // backgroundImage is cast to BackgroundImageView, so a view with this ID but of another
        // class fails with ClassCastException even though it exists.
        BackgroundImageView backgroundImage = (BackgroundImageView) ViewBindings.findChildViewById(view, 2131362351);
        if (backgroundImage == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362351));
        }

        // The view under this ID must be a ToolbarHalfBolder; a plain toolbar or layout in its
        // place fails the cast.
        ToolbarHalfBolder toolbar = (ToolbarHalfBolder) ViewBindings.findChildViewById(view, 2131363016);
        if (toolbar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363016));
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363316);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363316));
        }

        // The root cast comes after all six lookups, so a root of the wrong class is reported only
        // when every descendant exists.
        return new ToolbarBinding2(
                (RelativeLayout) view,
                borderView,
                contentFrame,
                image,
                backgroundImage,
                toolbar,
                titleText
        );
    }

    /**
     * This is the only inflate overload here, so pass null and false to inflate without a parent.
     */
    @NonNull
    public static ToolbarBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent supplies layout params while attaching stays false. addView below attaches
        // when asked and needs a non-null parent to do so.
        View root = inflater.inflate(2131558525, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
