/*
 * Binds a RelativeLayout row that holds one ImageView and two TextViews. Callers reach it either
 * through inflate, which inflates the layout and passes its root to bind, or through bind on an
 * existing view. bind requires all three children and throws at the first absent one, so the
 * public fields are never null once the binding is built.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Một ảnh, một tiêu đề và một subtitle.
 */
public final class ImageTextBinding2 implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ImageTextBinding2(
            @NonNull RelativeLayout rootView,
            @NonNull ImageView icon,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ImageTextBinding2 bind(@NonNull View view) {
        // Order matters only for error reporting. If icon and titleText are both absent, the
        // exception names icon's resource alone.
        ImageView icon = (ImageView) ViewBindings.findChildViewById(view, 2131362359);
        if (icon == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362359));
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363302);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363302));
        }

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363303);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363303));
        }

        return new ImageTextBinding2(
                (RelativeLayout) view,
                icon,
                titleText,
                subtitleText
        );
    }

    /**
     * Only this three-argument form exists here, so callers that have no parent pass null and
     * false.
     */
    @NonNull
    public static ImageTextBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // inflate is always given false and attaching is left to addView, so the root is attached
        // at most once. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(2131558599, parent, false);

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
