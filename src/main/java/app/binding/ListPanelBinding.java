/*
 * Binds a list panel whose RelativeLayout root also serves as its contentLayout, together with
 * eight required descendants, including a ListView and an empty-state layout. inflate inflates the
 * layout resource and passes the new root to bind, and bind can also be called on an existing
 * view. Each descendant is looked up by ID and cast to its field type, and bind stops with a
 * NullPointerException at the first absent ID. Once the binding is built its fields never change,
 * and getRoot returns the same root that was passed to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;

/**
 * Panel hiển thị danh sách.
 */
public final class ListPanelBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the same object as rootView, because bind passes the root for both. Changes made
     * through either field affect that one view.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final BorderImageView borderImage;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayoutCompat toolbarLayout;

    @NonNull
    public final ListView listView;

    @NonNull
    public final LinearLayoutCompat footerLayout;

    @NonNull
    public final RelativeLayout emptyLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    private ListPanelBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull BorderImageView borderImage,
            @NonNull AppCompatImageView image,
            @NonNull LinearLayoutCompat toolbarLayout,
            @NonNull ListView listView,
            @NonNull LinearLayoutCompat footerLayout,
            @NonNull RelativeLayout emptyLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.borderImage = borderImage;
        this.image = image;
        this.toolbarLayout = toolbarLayout;
        this.listView = listView;
        this.footerLayout = footerLayout;
        this.emptyLayout = emptyLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static ListPanelBinding bind(@NonNull View view) {
        // The root is cast first, so a view that is not a RelativeLayout fails with
        // ClassCastException before any child lookup runs.
        RelativeLayout root = (RelativeLayout) view;

        BorderImageView borderImageView = (BorderImageView) ViewBindings.findChildViewById(view, 2131362351);
        if (borderImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362351));
        }

        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362357);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362357));
        }

        // Each lookup returns the first match among the root's descendants, searched child by
        // child. If an ID is duplicated deeper in the tree, only one of those views is returned.
        LinearLayoutCompat toolbarLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362502);
        if (toolbarLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362502));
        }

        ListView listView = (ListView) ViewBindings.findChildViewById(view, 2131362548);
        if (listView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362548));
        }

        LinearLayoutCompat footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131362848);
        if (footerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362848));
        }

        RelativeLayout emptyLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363016);
        if (emptyLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363016));
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363252);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363252));
        }

        // titleText and subtitleText use separate IDs. If both are absent, the titleText check
        // runs first and is the one reported.
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363316);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363316));
        }

        // root appears twice because rootView and contentLayout are the same view. The arguments
        // must follow the constructor's parameter order; swapping two of the same type, such as
        // toolbarLayout and footerLayout, would still compile.
        return new ListPanelBinding(
                root,
                root,
                borderImageView,
                imageView,
                toolbarLayout,
                listView,
                footerLayout,
                emptyLayout,
                titleText,
                subtitleText
        );
    }

    @NonNull
    public static ListPanelBinding inflate(@NonNull LayoutInflater inflater) {
        // Passing a null parent with false means the root is neither attached nor given layout
        // params derived from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListPanelBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Here parent is used only to build layout params. The actual attach happens in addView
        // below, which needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(2131558466, parent, false);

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
