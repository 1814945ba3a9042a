/*
 * Wraps an inflated panel whose root is a RelativeLayout and exposes eight required descendants as
 * public final fields. Callers either call inflate, which inflates the layout and then delegates
 * to bind, or call bind directly on a view they already have. bind resolves each descendant by ID
 * in a fixed order and throws at the first one that is absent, so a returned binding holds only
 * non-null references. The private constructor sets the fields once and they never change, so
 * getRoot returns the same root instance for the binding's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;

/**
 * Panel có ảnh, header, nội dung văn bản, footer.
 */
public final class FramedTextBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final BorderImageView borderImage;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Private, so bind is the only way to create an instance. It stores the references as given,
     * without copying or validating them, and relies on bind's null checks.
     */
    private FramedTextBinding(
            @NonNull RelativeLayout rootView,
            @NonNull FrameLayout contentFrame,
            @NonNull BorderImageView borderImage,
            @NonNull AppCompatImageView image,
            @NonNull LinearLayout contentLayout,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.contentFrame = contentFrame;
        this.borderImage = borderImage;
        this.image = image;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static FramedTextBinding bind(@NonNull View view) {
        // Lookups run top to bottom and stop at the first miss. If both contentFrame and
        // footerText are absent, the NullPointerException names only contentFrame's resource. A
        // view found under this ID but of another class fails the cast with ClassCastException
        // instead.
        FrameLayout contentFrame = (FrameLayout) ViewBindings.findChildViewById(view, 2131362246);
        if (contentFrame == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362246));
        }

        BorderImageView borderImageView = (BorderImageView) ViewBindings.findChildViewById(view, 2131362351);
        if (borderImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362351));
        }

        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362357);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362357));
        }

        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362848);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362848));
        }

        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363016);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363016));
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363252);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363252));
        }

        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363258);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363258));
        }

        TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131363316);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363316));
        }

        // The root cast comes after all child lookups, so a root that is not a RelativeLayout
        // throws ClassCastException only once every child has been found.
        return new FramedTextBinding(
                (RelativeLayout) view,
                contentFrame,
                borderImageView,
                imageView,
                contentLayout,
                headerLayout,
                titleText,
                subtitleText,
                footerText
        );
    }

    @NonNull
    public static FramedTextBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflated root gets no layout params derived from a parent and is
        // not attached to anything.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FramedTextBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // The parent is passed only so it can supply layout params, and attaching is always left
        // false here. Attaching happens through addView below when asked, so the view is added
        // once. When attachToParent is true, parent must be non-null or addView throws
        // NullPointerException.
        View root = inflater.inflate(2131558469, parent, false);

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
