/*
 * Wraps the view tree of R.layout.bordered_frame_layout in an object whose final fields hold its
 * required child views, each found once by ID. inflate builds the tree, adds it to the parent if
 * asked, and hands the root to bind. bind looks up each ID in a fixed order, then either calls the
 * private constructor or throws, naming the first ID it could not find. The view at
 * R.id.include_video is wrapped in its own ImageTextBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

/**
 * Only bind creates instances, so every public field is non-null once an object exists.
 */
@SuppressWarnings("ALL")
public final class BorderedFrameBinding implements ViewBinding {

    /**
     * bind passes the same root object here and to frameRoot, so both fields point to one view.
     */
    private final FrameLayout rootView;
    public final BorderImageView borderImage;
    public final LinearLayoutCompat linearRow;
    public final FrameLayout frameRoot;
    public final FrameLayout frameContainer;
    public final RelativeLayout contentLayout;
    public final TextView titleText;
    public final ImageTextBinding includedView;

    /**
     * The parameter order differs from the field order, and three parameters share the FrameLayout
     * type. A swapped argument in bind would still compile, so arguments must be matched by
     * position.
     */
    private BorderedFrameBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frameRoot, @NonNull BorderImageView borderImage, @NonNull LinearLayoutCompat linearRow, @NonNull FrameLayout frameContainer, @NonNull ImageTextBinding includedView, @NonNull RelativeLayout contentLayout, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.frameRoot = frameRoot;
        this.linearRow = linearRow;
        this.borderImage = borderImage;
        this.frameContainer = frameContainer;
        this.includedView = includedView;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static BorderedFrameBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach set to false lets the inflater build layout params from
        // parent without adding the view. When attachToParent is true, parent must be non-null or
        // addView throws.
        View root = inflater.inflate(R.layout.bordered_frame_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BorderedFrameBinding bind(View rootView) {
        int id;
        // Any failed lookup breaks out of this block to the throw below, with id still holding the
        // ID being looked up, so the message names the first missing view in lookup order.
        missingId: {
            id = R.id.frame_container;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }
            // The cast runs after the frame_container check, so a root that is not a FrameLayout
            // fails here with ClassCastException only once that child has been found.
            FrameLayout frameRoot = (FrameLayout) rootView;

            id = R.id.imgBorder;
            BorderImageView borderImage = ViewBindings.findChildViewById(rootView, id);
            if (borderImage == null) {
                break missingId;
            }
            id = R.id.linearView;
            LinearLayoutCompat linearRow = ViewBindings.findChildViewById(rootView, id);
            if (linearRow == null) {
                break missingId;
            }
            id = R.id.include_video;
            View linearContainer = ViewBindings.findChildViewById(rootView, id);
            if (linearContainer == null) {
                break missingId;
            }
            // This runs before relative_content and tvBottom are checked, so the nested binding is
            // built even when one of those later lookups fails.
            ImageTextBinding includedView = ImageTextBinding.bind(linearContainer);
            id = R.id.relative_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.tvBottom;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            return new BorderedFrameBinding((FrameLayout) rootView, frameRoot, borderImage, linearRow, frameContainer, includedView, contentLayout, titleText);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
