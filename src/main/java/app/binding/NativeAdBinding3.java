/*
 * Binds a RelativeLayout-rooted layout that holds four TemplateViewCustom views, a RecyclerView,
 * image views, a title and several containers. inflate creates the layout from its resource and
 * passes the root to bind. bind looks up all sixteen children in ascending ID order and stops at
 * the first one that is missing. It then throws a NullPointerException naming that view; otherwise
 * it builds the binding through the private constructor. The fields are final, so a binding keeps
 * pointing at the view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateViewCustom;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Every public field is guaranteed non-null, because the only way to obtain an instance is through
 * bind, which rejects a missing view.
 */
public final class NativeAdBinding3 implements ViewBinding {
    private final RelativeLayout rootView;

    public final TemplateViewCustom bottomNativeTemplate;

    public final TemplateViewCustom bottomNativeTemplateBig;

    public final TemplateViewCustom emptyNativeTemplate;

    public final TemplateViewCustom emptyNativeTemplateBig;

    public final LinearLayoutCompat compatBottom;

    public final AppCompatImageView imageFirst;

    public final AppCompatImageView ivClose;

    public final AppCompatImageView ivDeleteAll;

    public final AppCompatImageView ivGuide;

    public final FrameLayout frameContainer;

    public final RelativeLayout layoutHeader;

    public final LinearLayoutCompat layoutContent;

    public final LinearLayoutCompat layoutEmpty;

    public final RelativeLayout layoutFooter;

    /**
     * Only the reference is stored; nothing in this class sets an adapter or layout manager on it.
     */
    public final RecyclerView rvHistory;

    public final AppCompatTextView textTitle;

    /**
     * The parameter order differs from the field order. Arguments are positional, and many share a
     * type (four TemplateViewCustom, four AppCompatImageView, three LinearLayoutCompat), so bind
     * must pass them in exactly this order.
     */
    private NativeAdBinding3(RelativeLayout rootView, TemplateViewCustom bottomNativeTemplate,
            TemplateViewCustom bottomNativeTemplateBig, TemplateViewCustom emptyNativeTemplate,
            TemplateViewCustom emptyNativeTemplateBig, AppCompatImageView imageFirst,
            AppCompatImageView ivClose, AppCompatImageView ivDeleteAll,
            AppCompatImageView ivGuide, FrameLayout frameContainer,
            RelativeLayout layoutHeader, LinearLayoutCompat layoutContent,
            LinearLayoutCompat layoutEmpty, RelativeLayout layoutFooter,
            RecyclerView rvHistory, LinearLayoutCompat compatBottom,
            AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.bottomNativeTemplate = bottomNativeTemplate;
        this.bottomNativeTemplateBig = bottomNativeTemplateBig;
        this.emptyNativeTemplate = emptyNativeTemplate;
        this.emptyNativeTemplateBig = emptyNativeTemplateBig;
        this.imageFirst = imageFirst;
        this.ivClose = ivClose;
        this.ivDeleteAll = ivDeleteAll;
        this.ivGuide = ivGuide;
        this.frameContainer = frameContainer;
        this.layoutHeader = layoutHeader;
        this.layoutContent = layoutContent;
        this.layoutEmpty = layoutEmpty;
        this.layoutFooter = layoutFooter;
        this.rvHistory = rvHistory;
        this.compatBottom = compatBottom;
        this.textTitle = textTitle;
    }

    /**
     * Covariant override of getRoot, so callers receive the RelativeLayout without casting.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static NativeAdBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so the call returns this layout's root and not the parent; bind
        // needs that root to find the children.
        View root = inflater.inflate(2131558459, parent, false);
        // Attaching here by hand means a null parent is allowed only when attachToParent is false.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's root; it is cast to RelativeLayout only after all lookups
     * succeed.
     */
    public static NativeAdBinding3 bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each ID goes into id before its lookup, so after a break id names exactly the view that
        // was missing.
        missingId: {
            id = 2131361940;
            // findChildViewById searches the descendants of rootView and yields null when no view
            // has the ID, which ends the block.
            TemplateViewCustom bottomNativeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (bottomNativeTemplate == null) {
                break missingId;
            }

            id = 2131361941;
            TemplateViewCustom bottomNativeTemplateBig = ViewBindings.findChildViewById(rootView, id);
            if (bottomNativeTemplateBig == null) {
                break missingId;
            }

            id = 2131362202;
            TemplateViewCustom emptyNativeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (emptyNativeTemplate == null) {
                break missingId;
            }

            id = 2131362203;
            TemplateViewCustom emptyNativeTemplateBig = ViewBindings.findChildViewById(rootView, id);
            if (emptyNativeTemplateBig == null) {
                break missingId;
            }

            id = 2131362355;
            AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131362357;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = 2131362358;
            AppCompatImageView ivDeleteAll = ViewBindings.findChildViewById(rootView, id);
            if (ivDeleteAll == null) {
                break missingId;
            }

            id = 2131362369;
            AppCompatImageView ivGuide = ViewBindings.findChildViewById(rootView, id);
            if (ivGuide == null) {
                break missingId;
            }

            id = 2131362403;
            FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = 2131362404;
            RelativeLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
            if (layoutHeader == null) {
                break missingId;
            }

            id = 2131362405;
            LinearLayoutCompat layoutContent = ViewBindings.findChildViewById(rootView, id);
            if (layoutContent == null) {
                break missingId;
            }

            id = 2131362502;
            LinearLayoutCompat layoutEmpty = ViewBindings.findChildViewById(rootView, id);
            if (layoutEmpty == null) {
                break missingId;
            }

            id = 2131362507;
            RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = 2131362884;
            RecyclerView rvHistory = ViewBindings.findChildViewById(rootView, id);
            if (rvHistory == null) {
                break missingId;
            }

            id = 2131363016;
            LinearLayoutCompat compatBottom = ViewBindings.findChildViewById(rootView, id);
            if (compatBottom == null) {
                break missingId;
            }

            id = 2131363271;
            AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned non-null views.
            return new NativeAdBinding3((RelativeLayout) rootView, bottomNativeTemplate, bottomNativeTemplateBig,
                    emptyNativeTemplate, emptyNativeTemplateBig, imageFirst, ivClose, ivDeleteAll,
                    ivGuide, frameContainer, layoutHeader, layoutContent, layoutEmpty,
                    layoutFooter, rvHistory, compatBottom, textTitle);
        }
        // getResourceName converts the stored ID into its resource name, and because checking
        // stops at the first miss, only one ID is reported.
        String missingId = rootView.getResources().getResourceName(id);
        // A layout missing any required view fails here while binding, not later through a null
        // field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
