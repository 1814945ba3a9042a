/*
 * Holds typed references to the views of one inflated layout so callers can reach them without
 * repeated ID lookups. inflate builds the layout from a layout resource, attaches it to the parent
 * only when asked, and passes the new root to bind. bind looks up every required child by resource
 * ID and stops at the first one it cannot find, throwing an exception that names it. When all are
 * found, bind hands them to the private constructor, which stores them in final fields. The root
 * view serves both as rootView and as compatRoot.
 */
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
import com.obralix.calculator.R;

/**
 * Instances are created only by bind, which checks each view for null first, so every public field
 * of a returned binding is non-null and stays fixed for its lifetime.
 */
public final class BlockSectionBinding implements ViewBinding {
    /**
     * Typed as LinearLayoutCompat because bind casts the root to that type, and getRoot hands back
     * that narrowed type.
     */
    private final LinearLayoutCompat rootView;

    public final TemplateViewCustom unitConvertNativeTemplate;

    public final LinearLayoutCompat compatFirst;

    /**
     * Same object as rootView: bind takes it from a cast of the root instead of a child lookup.
     */
    public final LinearLayoutCompat compatRoot;

    public final LinearLayoutCompat compatSecond;

    public final LinearLayout layoutRateInfo;

    public final RelativeLayout stubFirst;

    public final RelativeLayout stubSecond;

    public final AppCompatImageView imageFirst;

    public final AppCompatImageView imageFourth;

    public final AppCompatImageView imageSecond;

    public final AppCompatImageView imageThird;

    public final BlockSectionEdittext edtValueUnit4;

    public final BlockSectionEdittext edtValueUnit1;

    public final BlockSectionEdittext edtValueUnit3;

    public final BlockSectionEdittext edtValueUnit2;

    public final TextView tvUnit2;

    public final TextView tvUnit1;

    public final TextView textOne;

    public final TextView tvUnit4;

    public final TextView tvUnit3;

    public final TextView textThree;

    public final TextView textTwo;

    /**
     * Holds the stub itself; once a ViewStub is inflated it removes itself from the hierarchy, so
     * this field then refers to a detached view rather than to the inflated content.
     */
    public final ViewStub layoutFirst;

    public final ViewStub layoutSecond;

    public final View dividerOne;

    public final View dividerTwo;

    public final LinearLayout keyboard;

    /**
     * Only stores the references, since bind has already rejected nulls. Arguments are positional,
     * and several share a type (four BlockSectionEdittext, seven TextView), so swapping two in the
     * call from bind would still compile but bind the wrong views.
     */
    private BlockSectionBinding(LinearLayoutCompat rootView, TemplateViewCustom unitConvertNativeTemplate,
            LinearLayoutCompat compatFirst, LinearLayoutCompat compatRoot,
            LinearLayoutCompat compatSecond, LinearLayout layoutRateInfo,
            RelativeLayout stubFirst, RelativeLayout stubSecond, AppCompatImageView imageFirst,
            AppCompatImageView imageFourth, AppCompatImageView imageSecond,
            AppCompatImageView imageThird, BlockSectionEdittext edtValueUnit4,
            BlockSectionEdittext edtValueUnit1, BlockSectionEdittext edtValueUnit3,
            BlockSectionEdittext edtValueUnit2, TextView tvUnit2, TextView tvUnit1,
            TextView textOne, TextView tvUnit4, TextView tvUnit3, TextView textThree,
            TextView textTwo, ViewStub layoutFirst, ViewStub layoutSecond, View dividerOne,
            View dividerTwo, LinearLayout keyboard) {
        this.rootView = rootView;
        this.unitConvertNativeTemplate = unitConvertNativeTemplate;
        this.compatFirst = compatFirst;
        this.compatRoot = compatRoot;
        this.compatSecond = compatSecond;
        this.layoutRateInfo = layoutRateInfo;
        this.stubFirst = stubFirst;
        this.stubSecond = stubSecond;
        this.imageFirst = imageFirst;
        this.imageFourth = imageFourth;
        this.imageSecond = imageSecond;
        this.imageThird = imageThird;
        this.edtValueUnit4 = edtValueUnit4;
        this.edtValueUnit1 = edtValueUnit1;
        this.edtValueUnit3 = edtValueUnit3;
        this.edtValueUnit2 = edtValueUnit2;
        this.tvUnit2 = tvUnit2;
        this.tvUnit1 = tvUnit1;
        this.textOne = textOne;
        this.tvUnit4 = tvUnit4;
        this.tvUnit3 = tvUnit3;
        this.textThree = textThree;
        this.textTwo = textTwo;
        this.layoutFirst = layoutFirst;
        this.layoutSecond = layoutSecond;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.keyboard = keyboard;
    }

    /**
     * Covariant override of the ViewBinding method, so callers get the LinearLayoutCompat without
     * casting.
     */
    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static BlockSectionBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Passes false for attachToRoot so the parent, if any, only supplies layout parameters and
        // the call returns the layout's own root; with true it would return the parent, and bind
        // would then look up views on the wrong root.
        View root = inflater.inflate(2131558521, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null or this call throws; with
            // false, a null parent is accepted.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also works on a root that was inflated elsewhere. rootView must be the layout's root: it is
     * cast to LinearLayoutCompat, so a root of another type throws ClassCastException.
     */
    public static BlockSectionBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        // Each step writes its ID to id before the lookup, so after a break id still holds the ID
        // of the view that was not found, and the code below the block uses it to build the
        // message.
        missingId: {
            id = 2131362185;
            // findChildViewById searches the views below rootView and returns null when nothing
            // matches, which ends the block at this step.
            BlockSectionEdittext edtValueUnit4 = ViewBindings.findChildViewById(rootView, id);
            if (edtValueUnit4 == null) {
                break missingId;
            }

            id = 2131362186;
            BlockSectionEdittext edtValueUnit1 = ViewBindings.findChildViewById(rootView, id);
            if (edtValueUnit1 == null) {
                break missingId;
            }

            id = 2131362187;
            BlockSectionEdittext edtValueUnit3 = ViewBindings.findChildViewById(rootView, id);
            if (edtValueUnit3 == null) {
                break missingId;
            }

            id = 2131362188;
            BlockSectionEdittext edtValueUnit2 = ViewBindings.findChildViewById(rootView, id);
            if (edtValueUnit2 == null) {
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
            LinearLayout layoutRateInfo = ViewBindings.findChildViewById(rootView, id);
            if (layoutRateInfo == null) {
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

            id = 2131362753;
            ViewStub layoutFirst = ViewBindings.findChildViewById(rootView, id);
            if (layoutFirst == null) {
                break missingId;
            }

            id = 2131362755;
            ViewStub layoutSecond = ViewBindings.findChildViewById(rootView, id);
            if (layoutSecond == null) {
                break missingId;
            }

            id = 2131362851;
            RelativeLayout stubFirst = ViewBindings.findChildViewById(rootView, id);
            if (stubFirst == null) {
                break missingId;
            }

            id = 2131362852;
            RelativeLayout stubSecond = ViewBindings.findChildViewById(rootView, id);
            if (stubSecond == null) {
                break missingId;
            }

            // Not looked up by ID, because a child search does not match the root itself; the cast
            // is unchecked and throws if the root is not a LinearLayoutCompat.
            LinearLayoutCompat compatRoot = (LinearLayoutCompat) rootView;

            id = 2131363132;
            TextView tvUnit2 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit2 == null) {
                break missingId;
            }

            id = 2131363141;
            TextView tvUnit1 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit1 == null) {
                break missingId;
            }

            id = 2131363214;
            TextView textOne = ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = 2131363219;
            TextView tvUnit4 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit4 == null) {
                break missingId;
            }

            id = 2131363220;
            TextView tvUnit3 = ViewBindings.findChildViewById(rootView, id);
            if (tvUnit3 == null) {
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
            TemplateViewCustom unitConvertNativeTemplate = ViewBindings.findChildViewById(rootView, id);
            if (unitConvertNativeTemplate == null) {
                break missingId;
            }

            // These three lookups use named R.id constants instead of numeric IDs, but they check
            // and fail the same way as the ones above.
            id = R.id.dividerOne;
            View dividerOne = ViewBindings.findChildViewById(rootView, id);
            if (dividerOne == null) {
                break missingId;
            }

            id = R.id.dividerTwo;
            View dividerTwo = ViewBindings.findChildViewById(rootView, id);
            if (dividerTwo == null) {
                break missingId;
            }

            id = R.id.keyboard;
            LinearLayout keyboard = ViewBindings.findChildViewById(rootView, id);
            if (keyboard == null) {
                break missingId;
            }

            // Casts the root again for rootView; it is the same object already passed as
            // compatRoot.
            return new BlockSectionBinding((LinearLayoutCompat) rootView, unitConvertNativeTemplate, compatFirst,
                    compatRoot, compatSecond, layoutRateInfo, stubFirst, stubSecond,
                    imageFirst, imageFourth, imageSecond, imageThird, edtValueUnit4,
                    edtValueUnit1, edtValueUnit3, edtValueUnit2, tvUnit2, tvUnit1, textOne,
                    tvUnit4, tvUnit3, textThree, textTwo, layoutFirst, layoutSecond,
                    dividerOne, dividerTwo, keyboard);
        }
        // Reached only after a break. getResourceName turns the numeric ID into its full resource
        // name, and because checking stops at the first miss, only one ID is reported even when
        // several views are absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Fails here, while binding, so a layout that lacks a required view is reported at once,
        // not later through a null field.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
