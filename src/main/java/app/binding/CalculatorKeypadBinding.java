/*
 * Holds direct references to the views of one keypad layout, so callers use fields instead of
 * repeated ID searches. inflate builds the view tree from the layout resource, optionally adds it
 * to a parent, and always hands the tree to bind. bind looks up each required child by ID in a
 * fixed order and either builds the instance or throws on the first one that is absent. The root
 * doubles as the frame field, and one child is wrapped by ImageTextBinding. Every field is final
 * and set once in the private constructor, so an instance exists only after all lookups succeeded.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;
import com.obralix.toh_calculator.view.CalculatorEditText;

public final class CalculatorKeypadBinding implements ViewBinding {

    /**
     * Same object as frame, kept with its concrete type so getRoot can return FrameLayout rather
     * than a plain View.
     */
    private final FrameLayout rootView;

    public final CalculatorEditText textInput;
    public final FrameLayout frame;
    public final BorderImageView borderView;
    public final LinearLayoutCompat row1;
    public final LinearLayoutCompat row2;
    public final LinearLayoutCompat row3;
    public final View divider1;
    public final View divider2;
    public final LinearLayoutCompat row4;
    /**
     * Not a view but the binding of an included sub-layout, built in bind from the child found
     * under its ID.
     */
    public final ImageTextBinding includedBinding;
    public final RelativeLayout layoutRelative;
    public final TextView labelView;
    public final View footerView;

    private CalculatorKeypadBinding(FrameLayout rootView, CalculatorEditText textInput,
            FrameLayout frame, BorderImageView borderView, LinearLayoutCompat row1,
            LinearLayoutCompat row2, LinearLayoutCompat row3, View divider1, View divider2,
            LinearLayoutCompat row4, ImageTextBinding includedBinding,
            RelativeLayout layoutRelative, TextView labelView, View footerView) {
        this.rootView = rootView;
        this.textInput = textInput;
        this.frame = frame;
        this.borderView = borderView;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.row4 = row4;
        this.includedBinding = includedBinding;
        this.layoutRelative = layoutRelative;
        this.labelView = labelView;
        this.footerView = footerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the
     * view itself when attachToParent is true. parent must be non-null in that case, or addView
     * throws NullPointerException. A layout missing any required ID fails inside bind here as
     * well.
     */
    @NonNull
    public static CalculatorKeypadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558487, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each step sets id before its lookup, so when a lookup yields null the break leaves id naming
     * exactly that view, and the code after the block reports it. Lookups stop at the first gap:
     * if textInput is found but borderView is not, the message names the borderView ID and row1
     * onward are never searched.
     */
    @NonNull
    public static CalculatorKeypadBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131362244;
            CalculatorEditText textInput = ViewBindings.findChildViewById(rootView, 2131362244);
            if (textInput == null) {
                break missingId;
            }

            // A cast of the root, not a lookup; a root that is not a FrameLayout fails here with
            // ClassCastException instead of the missing-view exception.
            FrameLayout frame = (FrameLayout) rootView;

            id = 2131362351;
            BorderImageView borderView = ViewBindings.findChildViewById(rootView, 2131362351);
            if (borderView == null) {
                break missingId;
            }

            id = 2131362468;
            LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, 2131362468);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362516;
            LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, 2131362516);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362489;
            LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, 2131362489);
            if (row3 == null) {
                break missingId;
            }

            id = 2131362753;
            View divider1 = ViewBindings.findChildViewById(rootView, 2131362753);
            if (divider1 == null) {
                break missingId;
            }

            id = 2131362755;
            View divider2 = ViewBindings.findChildViewById(rootView, 2131362755);
            if (divider2 == null) {
                break missingId;
            }

            id = 2131362757;
            LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, 2131362757);
            if (row4 == null) {
                break missingId;
            }

            id = 2131363008;
            // Fetched as a plain View and checked for null first, so ImageTextBinding.bind never
            // receives null.
            View includedBinding = ViewBindings.findChildViewById(rootView, 2131363008);
            if (includedBinding == null) {
                break missingId;
            }
            ImageTextBinding binding_includedBinding = ImageTextBinding.bind(includedBinding);

            id = 2131363016;
            RelativeLayout layoutRelative = ViewBindings.findChildViewById(rootView, 2131363016);
            if (layoutRelative == null) {
                break missingId;
            }

            id = 2131363218;
            TextView labelView = ViewBindings.findChildViewById(rootView, 2131363218);
            if (labelView == null) {
                break missingId;
            }

            id = 2131363346;
            View footerView = ViewBindings.findChildViewById(rootView, 2131363346);
            if (footerView == null) {
                break missingId;
            }

            return new CalculatorKeypadBinding((FrameLayout) rootView, textInput, frame, borderView, row1, row2, row3, divider1, divider2, row4, binding_includedBinding, layoutRelative, labelView, footerView);
        }
        // getResourceName gives the package:type/entry form, so the message shows a readable name
        // instead of the raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
