/*
 * Binds a layout whose root is a RelativeLayout and exposes nine child views, among them a
 * ScrollView, a BorderImageView and two text labels. inflate creates the layout from its resource
 * and passes the root to bind. bind finds each child by resource ID in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. Only a fully resolved set of views
 * reaches the private constructor, so every field of a returned binding is set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailScreenBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final BorderImageView borderImage;

    public final AppCompatImageView imageBottom;

    public final AppCompatImageView imageTop;

    public final LinearLayout layoutContent;

    public final RelativeLayout layoutFooter;

    public final ScrollView scrollContent;

    public final AppCompatTextView textButton;

    public final TextView textLabelOne;

    public final TextView textLabelTwo;

    /**
     * Arguments are positional and several share a type (imageTop and imageBottom, textLabelOne
     * and textLabelTwo), so bind must keep this exact order or views end up in the wrong fields.
     */
    private DetailScreenBinding(RelativeLayout rootView, AppCompatImageView imageTop,
            BorderImageView borderImage, AppCompatImageView imageBottom,
            AppCompatTextView textButton, LinearLayout layoutContent, ScrollView scrollContent,
            RelativeLayout layoutFooter, TextView textLabelOne, TextView textLabelTwo) {
        this.rootView = rootView;
        this.borderImage = borderImage;
        this.imageBottom = imageBottom;
        this.imageTop = imageTop;
        this.layoutContent = layoutContent;
        this.layoutFooter = layoutFooter;
        this.scrollContent = scrollContent;
        this.textButton = textButton;
        this.textLabelOne = textLabelOne;
        this.textLabelTwo = textLabelTwo;
    }

    /**
     * Returns the root with its RelativeLayout type, so callers need no cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static DetailScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout's own root; passing the
        // parent still lets it supply layout parameters.
        View root = inflater.inflate(2131558464, parent, false);
        // When attachToParent is true, a null parent throws at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root and a RelativeLayout, or the cast at the end throws
     * ClassCastException.
     */
    public static DetailScreenBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // id is assigned before each lookup, so a break leaves it holding the missing view's ID
        // for the message below.
        missingId: {
            id = 2131362315;
            AppCompatImageView imageTop = ViewBindings.findChildViewById(rootView, id);
            if (imageTop == null) {
                break missingId;
            }

            id = 2131362351;
            BorderImageView borderImage = ViewBindings.findChildViewById(rootView, id);
            if (borderImage == null) {
                break missingId;
            }

            id = 2131362357;
            AppCompatImageView imageBottom = ViewBindings.findChildViewById(rootView, id);
            if (imageBottom == null) {
                break missingId;
            }

            id = 2131362596;
            AppCompatTextView textButton = ViewBindings.findChildViewById(rootView, id);
            if (textButton == null) {
                break missingId;
            }

            id = 2131362848;
            LinearLayout layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = 2131362900;
            ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
            if (scrollContent == null) {
                break missingId;
            }

            id = 2131363016;
            RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = 2131363252;
            TextView textLabelOne = ViewBindings.findChildViewById(rootView, id);
            if (textLabelOne == null) {
                break missingId;
            }

            id = 2131363316;
            TextView textLabelTwo = ViewBindings.findChildViewById(rootView, id);
            if (textLabelTwo == null) {
                break missingId;
            }

            // The cast comes only after every lookup has succeeded, so a missing child is reported
            // before any type mismatch of the root.
            return new DetailScreenBinding((RelativeLayout) rootView, imageTop, borderImage,
                    imageBottom, textButton, layoutContent, scrollContent, layoutFooter,
                    textLabelOne, textLabelTwo);
        }
        // getResourceName converts the ID held in id into a readable resource name for the
        // exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
