/*
 * Holds typed references to the views of one inflated layout: a relative-layout root with an ad
 * template view, a bordered display, an image, a nested scroll view and five select boxes. inflate
 * builds the view tree from a layout resource and hands its root to bind. bind looks up each child
 * by view id in a fixed order. It builds the binding only when every child is found; otherwise it
 * throws with the resource name of the first view it could not find. The constructor is private
 * and every field is final, so instances come only from bind, which inflate also uses.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class AdSettingsBinding implements ViewBinding {
    /**
     * rootLayout and contentLayout hold the same object, because bind passes the one cast root
     * view for both; getRoot and contentLayout therefore return the same view.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final TemplateViewCustom adView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final DisplayViewWithBorder borderView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TohSelectBox selectBoxOne;

    @NonNull
    public final TohSelectBox selectBoxThree;

    @NonNull
    public final TohSelectBox selectBoxTwo;

    @NonNull
    public final TohSelectBox selectBoxFour;

    @NonNull
    public final TohSelectBox selectBoxFive;

    /**
     * Parameter order differs from field order, and bind passes arguments by position. The five
     * TohSelectBox parameters share a type, so swapping two of them in the call would still
     * compile but would bind the wrong views.
     */
    private AdSettingsBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull TemplateViewCustom adView,
            @NonNull DisplayViewWithBorder borderView, @NonNull ImageView imageView,
            @NonNull NestedScrollView scrollView, @NonNull TohSelectBox selectBoxOne,
            @NonNull TohSelectBox selectBoxTwo, @NonNull TohSelectBox selectBoxThree,
            @NonNull TohSelectBox selectBoxFour, @NonNull TohSelectBox selectBoxFive) {
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.borderView = borderView;
        this.scrollView = scrollView;
        this.selectBoxOne = selectBoxOne;
        this.selectBoxThree = selectBoxThree;
        this.selectBoxTwo = selectBoxTwo;
        this.selectBoxFour = selectBoxFour;
        this.selectBoxFive = selectBoxFive;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static AdSettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToParent false makes inflate return the layout's own root rather
        // than the parent, while a non-null parent still lets the inflater build layout params for
        // that root. Attaching by hand afterwards keeps bind working on the layout root. When
        // attachToParent is true, parent must be non-null, since addView is called on it.
        View root = inflater.inflate(2131558501, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AdSettingsBinding bind(@NonNull View rootView) {
        // The cast runs before any lookup, so a root that is not a RelativeLayout fails with
        // ClassCastException before any missing child is reported.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        // id is updated before each lookup and left alone on failure, so when control falls out of
        // the nesting it still names the view that was missing. For example, if adView and
        // borderView are found but the image view is not, id keeps the value set just before the
        // image lookup.
        int id;
        {
            id = 2131362049;
            // findChildViewById searches the descendants of rootView and returns null when no view
            // has the id. Each null skips all the remaining lookups.
            TemplateViewCustom adView = ViewBindings.findChildViewById(rootView, id);
            if (adView != null) {
                id = 2131362130;
                DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
                if (borderView != null) {
                    id = 2131362386;
                    ImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = 2131362900;
                        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                        if (scrollView != null) {
                            id = 2131363082;
                            TohSelectBox selectBoxOne = ViewBindings.findChildViewById(rootView, id);
                            if (selectBoxOne != null) {
                                id = 2131363083;
                                TohSelectBox selectBoxTwo = ViewBindings.findChildViewById(rootView, id);
                                if (selectBoxTwo != null) {
                                    id = 2131363084;
                                    TohSelectBox selectBoxThree = ViewBindings.findChildViewById(rootView, id);
                                    if (selectBoxThree != null) {
                                        id = 2131363085;
                                        TohSelectBox selectBoxFour = ViewBindings.findChildViewById(rootView, id);
                                        if (selectBoxFour != null) {
                                            id = 2131363086;
                                            TohSelectBox selectBoxFive = ViewBindings.findChildViewById(rootView, id);
                                            if (selectBoxFive != null) {
                                                return new AdSettingsBinding(contentLayout, contentLayout, adView,
                                                        borderView, imageView, scrollView, selectBoxOne, selectBoxTwo, selectBoxThree,
                                                        selectBoxFour, selectBoxFive);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null, since every successful path returns inside the
        // nesting. getResourceName turns the numeric id into its full resource name, so the
        // message shows a readable view name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
