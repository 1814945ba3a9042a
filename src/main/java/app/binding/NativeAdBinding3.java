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
 * Holds the views of one inflated layout, each looked up once in bind so callers reach them
 * without searching again. No instance exists with a missing view, since bind throws instead of
 * building one.
 */
public final class NativeAdBinding3 implements ViewBinding {
    private final RelativeLayout rootView;

    public final TemplateViewCustom adTemplateFour;

    public final TemplateViewCustom adTemplateOne;

    public final TemplateViewCustom adTemplateThree;

    public final TemplateViewCustom adTemplateTwo;

    public final LinearLayoutCompat compatBottom;

    public final AppCompatImageView imageFirst;

    public final AppCompatImageView imageFourth;

    public final AppCompatImageView imageSecond;

    public final AppCompatImageView imageThird;

    public final FrameLayout frameContainer;

    public final RelativeLayout layoutHeader;

    public final LinearLayoutCompat compatListFirst;

    public final LinearLayoutCompat compatListSecond;

    public final RelativeLayout layoutFooter;

    public final RecyclerView recyclerList;

    public final AppCompatTextView textTitle;

    /**
     * Arguments are positional and many share a type, so reordering them here or in bind's call
     * still compiles but puts a view in the wrong field. The parameter order does not follow the
     * field order above.
     */
    private NativeAdBinding3(RelativeLayout rootView, TemplateViewCustom adTemplateFour,
            TemplateViewCustom adTemplateOne, TemplateViewCustom adTemplateThree,
            TemplateViewCustom adTemplateTwo, AppCompatImageView imageFirst,
            AppCompatImageView imageFourth, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, FrameLayout frameContainer,
            RelativeLayout layoutHeader, LinearLayoutCompat compatListFirst,
            LinearLayoutCompat compatListSecond, RelativeLayout layoutFooter,
            RecyclerView recyclerList, LinearLayoutCompat compatBottom,
            AppCompatTextView textTitle) {
        this.rootView = rootView;
        this.adTemplateFour = adTemplateFour;
        this.adTemplateOne = adTemplateOne;
        this.adTemplateThree = adTemplateThree;
        this.adTemplateTwo = adTemplateTwo;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.frameContainer = frameContainer;
        this.layoutHeader = layoutHeader;
        this.compatListFirst = compatListFirst;
        this.compatListSecond = compatListSecond;
        this.layoutFooter = layoutFooter;
        this.recyclerList = recyclerList;
        this.compatBottom = compatBottom;
        this.textTitle = textTitle;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws.
     */
    public static NativeAdBinding3 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passing parent with attach false lets the parent supply layout params. Attaching
        // afterwards by hand keeps root as the inflated view itself, because inflate returns
        // parent when it attaches.
        View root = inflater.inflate(2131558459, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdBinding3 bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // id is set before each lookup so that after a break it still holds the id of the view
            // that was not found, and the message below names that view. When several views are
            // missing, the lookup order decides which one is reported.
            id = 2131361940;
            TemplateViewCustom adTemplateFour = ViewBindings.findChildViewById(rootView, id);
            if (adTemplateFour == null) {
                break missingId;
            }

            id = 2131361941;
            TemplateViewCustom adTemplateOne = ViewBindings.findChildViewById(rootView, id);
            if (adTemplateOne == null) {
                break missingId;
            }

            id = 2131362202;
            TemplateViewCustom adTemplateThree = ViewBindings.findChildViewById(rootView, id);
            if (adTemplateThree == null) {
                break missingId;
            }

            id = 2131362203;
            TemplateViewCustom adTemplateTwo = ViewBindings.findChildViewById(rootView, id);
            if (adTemplateTwo == null) {
                break missingId;
            }

            id = 2131362355;
            AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131362357;
            AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = 2131362358;
            AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131362369;
            AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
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
            LinearLayoutCompat compatListFirst = ViewBindings.findChildViewById(rootView, id);
            if (compatListFirst == null) {
                break missingId;
            }

            id = 2131362502;
            LinearLayoutCompat compatListSecond = ViewBindings.findChildViewById(rootView, id);
            if (compatListSecond == null) {
                break missingId;
            }

            id = 2131362507;
            RelativeLayout layoutFooter = ViewBindings.findChildViewById(rootView, id);
            if (layoutFooter == null) {
                break missingId;
            }

            id = 2131362884;
            RecyclerView recyclerList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerList == null) {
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

            // This cast runs only after every lookup succeeded, so a root of another type fails
            // with ClassCastException rather than the missing-view error.
            return new NativeAdBinding3((RelativeLayout) rootView, adTemplateFour, adTemplateOne,
                    adTemplateThree, adTemplateTwo, imageFirst, imageFourth, imageSecond,
                    imageThird, frameContainer, layoutHeader, compatListFirst, compatListSecond,
                    layoutFooter, recyclerList, compatBottom, textTitle);
        }
        // getResourceName throws Resources.NotFoundException for an id the resources do not know,
        // and that exception then replaces the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
