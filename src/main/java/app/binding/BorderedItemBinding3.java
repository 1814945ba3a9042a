/*
 * Holds typed references to the views of one inflated layout, so callers reach each child without
 * their own lookups. Either inflate overload inflates the layout and hands the result to bind, or
 * a caller passes an existing view straight to bind. bind fetches ten required children by ID and
 * throws as soon as one is absent. Only after all ten are found does it call the private
 * constructor, so every field of an instance is non-null. The root view sits in two fields, root
 * and parent, which hold the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;

public final class BorderedItemBinding3 implements ViewBinding {

    /**
     * Private root returned by getRoot; it is the same RelativeLayout instance that parent refers
     * to, because bind passes rootView for both.
     */
    private final RelativeLayout root;

    /**
     * An alias of the root, not a child: bind casts rootView itself into this field rather than
     * looking it up by ID.
     */
    public final RelativeLayout parent;

    public final BorderImageView borderImage;

    public final AppCompatImageView icon;

    public final RelativeLayout iconContainer;

    public final LinearLayoutCompat leftPanel;

    public final LinearLayoutCompat rightPanel;

    public final RelativeLayout footer;

    public final TextView title;

    public final TextView subtitle;

    public final TextView value;

    public final TextView label;

    /**
     * Private so that instances come only from bind, which has already checked every argument for
     * null.
     */
    private BorderedItemBinding3(
            RelativeLayout root,
            RelativeLayout parent,
            BorderImageView borderImage,
            AppCompatImageView icon,
            RelativeLayout iconContainer,
            LinearLayoutCompat leftPanel,
            LinearLayoutCompat rightPanel,
            RelativeLayout footer,
            TextView title,
            TextView subtitle,
            TextView value,
            TextView label
    ) {
        this.root = root;
        this.parent = parent;
        this.borderImage = borderImage;
        this.icon = icon;
        this.iconContainer = iconContainer;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.footer = footer;
        this.title = title;
        this.subtitle = subtitle;
        this.value = value;
        this.label = label;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Convenience form with no parent, equivalent to inflate(layoutInflater, null, false): there
     * is no parent to derive layout params from, and the view is never attached.
     */
    @NonNull
    public static BorderedItemBinding3 inflate(@NonNull LayoutInflater layoutInflater) {
        return BorderedItemBinding3.inflate(layoutInflater, null, false);
    }

    /**
     * viewGroup may be null only when attachToRoot is false; when attachToRoot is true, addView is
     * called on it and a null parent throws NullPointerException.
     */
    @NonNull
    public static BorderedItemBinding3 inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot
    ) {
        // The inflater always gets attachToRoot false, so it returns the new layout's root rather
        // than the parent, while a non-null viewGroup still supplies matching LayoutParams;
        // attaching is then done by hand so that bind receives the layout root.
        View view = layoutInflater.inflate(2131558457, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        // Binding runs after any addView, so a missing child throws even though the view has
        // already been added to viewGroup.
        return BorderedItemBinding3.bind(view);
    }

    /**
     * Works on any view whose tree holds these IDs, so a view inflated elsewhere can be bound
     * without inflating it again.
     */
    @NonNull
    public static BorderedItemBinding3 bind(@NonNull View rootView) {
        // This cast runs before any lookup, so a root of the wrong type fails with
        // ClassCastException before any missing-view check is reached.
        RelativeLayout parent = (RelativeLayout) rootView;
        // findChildViewById searches the children of rootView and their subtrees, never rootView
        // itself, and returns null when nothing matches; the result is cast to the declared type
        // on assignment, so a view of another class with this ID throws ClassCastException here.
        BorderImageView borderImage = ViewBindings.findChildViewById(rootView, 2131362351);
        // Each required child is checked right after its lookup, and the first absent one aborts
        // bind; the message appends the package:type/entry name from getResourceName, which itself
        // throws Resources.NotFoundException if these resources do not know the ID.
        if(borderImage == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362351))
            );
        };
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131362357);
        if(icon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362357))
            );
        };
        RelativeLayout iconContainer = ViewBindings.findChildViewById(rootView, 2131362501);
        if(iconContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362501))
            );
        };
        LinearLayoutCompat leftPanel = ViewBindings.findChildViewById(rootView, 2131362502);
        if(leftPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362502))
            );
        };
        LinearLayoutCompat rightPanel = ViewBindings.findChildViewById(rootView, 2131362848);
        if(rightPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362848))
            );
        };
        RelativeLayout footer = ViewBindings.findChildViewById(rootView, 2131363016);
        if(footer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363016))
            );
        };
        TextView title = ViewBindings.findChildViewById(rootView, 2131363252);
        if(title == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363252))
            );
        };
        TextView subtitle = ViewBindings.findChildViewById(rootView, 2131363128);
        if(subtitle == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363128))
            );
        };
        TextView value = ViewBindings.findChildViewById(rootView, 2131363139);
        if(value == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363139))
            );
        };
        TextView label = ViewBindings.findChildViewById(rootView, 2131363316);
        if(label == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363316))
            );
        };
        // rootView is cast again for the root argument, so root and parent hold the same
        // reference; arguments must follow the constructor's order, because several neighbours
        // share a type and a swap would still compile.
        return new BorderedItemBinding3(
                (RelativeLayout) rootView, parent, borderImage, icon, iconContainer, leftPanel,
                rightPanel, footer, title, subtitle, value, label);
    }
}
