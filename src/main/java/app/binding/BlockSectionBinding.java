package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.BlockSectionEdittext;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Holds the views of one inflated layout, each looked up once in bind. No instance is built while
 * any of them is missing.
 */
public final class BlockSectionBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final TemplateViewCustom adTemplate;

    public final LinearLayoutCompat compatFirst;

    public final LinearLayoutCompat compatRoot;

    public final LinearLayoutCompat compatSecond;

    public final LinearLayout layoutContainer;

    public final RelativeLayout layoutFirst;

    public final RelativeLayout layoutSecond;

    public final AppCompatImageView imageFirst;

    public final AppCompatImageView imageFourth;

    public final AppCompatImageView imageSecond;

    public final AppCompatImageView imageThird;

    public final BlockSectionEdittext sectionEditFour;

    public final BlockSectionEdittext sectionEditOne;

    public final BlockSectionEdittext sectionEditThree;

    public final BlockSectionEdittext sectionEditTwo;

    public final TextView textFive;

    public final TextView textFour;

    public final TextView textOne;

    public final TextView textSeven;

    public final TextView textSix;

    public final TextView textThree;

    public final TextView textTwo;

    public final ViewStub stubFirst;

    public final ViewStub stubSecond;

    /**
     * Arguments are positional. Seven TextViews, four BlockSectionEdittext and four
     * AppCompatImageView share types, so swapping two of them in bind's call compiles but binds
     * the wrong view to a field.
     */
    private BlockSectionBinding(LinearLayoutCompat rootView, TemplateViewCustom adTemplate,
            LinearLayoutCompat compatFirst, LinearLayoutCompat compatRoot,
            LinearLayoutCompat compatSecond, LinearLayout layoutContainer,
            RelativeLayout layoutFirst, RelativeLayout layoutSecond, AppCompatImageView imageFirst,
            AppCompatImageView imageFourth, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, BlockSectionEdittext sectionEditFour,
            BlockSectionEdittext sectionEditOne, BlockSectionEdittext sectionEditThree,
            BlockSectionEdittext sectionEditTwo, TextView textFive, TextView textFour,
            TextView textOne, TextView textSeven, TextView textSix, TextView textThree,
            TextView textTwo, ViewStub stubFirst, ViewStub stubSecond) {
        this.rootView = rootView;
        this.adTemplate = adTemplate;
        this.compatFirst = compatFirst;
        this.compatRoot = compatRoot;
        this.compatSecond = compatSecond;
        this.layoutContainer = layoutContainer;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.sectionEditFour = sectionEditFour;
        this.sectionEditOne = sectionEditOne;
        this.sectionEditThree = sectionEditThree;
        this.sectionEditTwo = sectionEditTwo;
        this.textFive = textFive;
        this.textFour = textFour;
        this.textOne = textOne;
        this.textSeven = textSeven;
        this.textSix = textSix;
        this.textThree = textThree;
        this.textTwo = textTwo;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true, parent must be non-null, or addView throws.
     */
    public static BlockSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflating against parent without attaching takes layout params from it. The manual
        // addView keeps root as the inflated view rather than parent.
        View root = inflater.inflate(2131558521, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BlockSectionBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // Lookups run in id order, not field order, so when several views are missing the
            // first id in this sequence is the one reported.
            id = 2131362185;
            BlockSectionEdittext sectionEditFour = ViewBindings.findChildViewById(rootView, id);
            if (sectionEditFour == null) {
                break missingId;
            }

            id = 2131362186;
            BlockSectionEdittext sectionEditOne = ViewBindings.findChildViewById(rootView, id);
            if (sectionEditOne == null) {
                break missingId;
            }

            id = 2131362187;
            BlockSectionEdittext sectionEditThree = ViewBindings.findChildViewById(rootView, id);
            if (sectionEditThree == null) {
                break missingId;
            }

            id = 2131362188;
            BlockSectionEdittext sectionEditTwo = ViewBindings.findChildViewById(rootView, id);
            if (sectionEditTwo == null) {
                break missingId;
            }

            id = 2131362335;
            AppCompatImageView imageFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = 2131362336;
            AppCompatImageView imageFourth = ViewBindings.findChildViewById(rootView, id);
            if (imageFourth == null) {
                break missingId;
            }

            id = 2131362337;
            AppCompatImageView imageSecond = ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = 2131362338;
            AppCompatImageView imageThird = ViewBindings.findChildViewById(rootView, id);
            if (imageThird == null) {
                break missingId;
            }

            id = 2131362396;
            LinearLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = 2131362492;
            LinearLayoutCompat compatFirst = ViewBindings.findChildViewById(rootView, id);
            if (compatFirst == null) {
                break missingId;
            }

            id = 2131362493;
            LinearLayoutCompat compatSecond = ViewBindings.findChildViewById(rootView, id);
            if (compatSecond == null) {
                break missingId;
            }

            // Both stubs must still be in the tree. After ViewStub.inflate a stub is replaced in
            // its parent, so binding such a tree finds no view for this id unless the inflated
            // view reuses it, and bind throws.
            id = 2131362753;
            ViewStub stubFirst = ViewBindings.findChildViewById(rootView, id);
            if (stubFirst == null) {
                break missingId;
            }

            id = 2131362755;
            ViewStub stubSecond = ViewBindings.findChildViewById(rootView, id);
            if (stubSecond == null) {
                break missingId;
            }

            id = 2131362851;
            RelativeLayout layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = 2131362852;
            RelativeLayout layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            // compatRoot is the root itself, not a child lookup. This cast sits between lookups,
            // so a root that is not a LinearLayoutCompat throws ClassCastException here, before
            // the text views below are checked.
            LinearLayoutCompat compatRoot = (LinearLayoutCompat) rootView;

            id = 2131363132;
            TextView textFive = ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = 2131363141;
            TextView textFour = ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = 2131363214;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363219;
            TextView textSeven = ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            id = 2131363220;
            TextView textSix = ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = 2131363221;
            TextView textThree = ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = 2131363222;
            TextView textTwo = ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = 2131363335;
            TemplateViewCustom adTemplate = ViewBindings.findChildViewById(rootView, id);
            if (adTemplate == null) {
                break missingId;
            }

            // rootView fills both the root and compatRoot, so getRoot() and compatRoot always
            // return the same object.
            return new BlockSectionBinding((LinearLayoutCompat) rootView, adTemplate, compatFirst,
                    compatRoot, compatSecond, layoutContainer, layoutFirst, layoutSecond,
                    imageFirst, imageFourth, imageSecond, imageThird, sectionEditFour,
                    sectionEditOne, sectionEditThree, sectionEditTwo, textFive, textFour, textOne,
                    textSeven, textSix, textThree, textTwo, stubFirst, stubSecond);
        }
        // getResourceName throws Resources.NotFoundException for an unknown id, and that exception
        // then replaces the NullPointerException.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
