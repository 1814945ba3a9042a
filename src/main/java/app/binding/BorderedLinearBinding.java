/*
 * Holds the required child views of R.layout.bordered_linear_layout in final fields, filled once
 * by bind. inflate creates the tree, optionally adds it to a parent, and hands the root to bind.
 * bind checks five IDs in order and throws on the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;
import com.obralix.library.theme.view.DisplayViewWithBorder;

/**
 * Holds the views of bordered_linear_layout. The root is a LinearLayoutCompat, while padFunc
 * is a plain LinearLayout.
 */
@SuppressWarnings("ALL")
public final class BorderedLinearBinding implements ViewBinding {

    private final LinearLayoutCompat rootView;
    public final DisplayViewWithBorder borderView;
    public final FrameLayout frameOne;
    public final FrameLayout frameTwo;
    public final LinearLayout padFunc;
    public final View dividerView;

    /**
     * The parameter order differs from the field order, and frameOne and frameTwo share a type, so
     * swapping them in the call from bind would still compile. Match arguments by position.
     */
    private BorderedLinearBinding(@NonNull LinearLayoutCompat rootView, @NonNull LinearLayout padFunc, @NonNull DisplayViewWithBorder borderView, @NonNull FrameLayout frameOne, @NonNull View dividerView, @NonNull FrameLayout frameTwo) {
        this.rootView = rootView;
        this.padFunc = padFunc;
        this.borderView = borderView;
        this.frameOne = frameOne;
        this.dividerView = dividerView;
        this.frameTwo = frameTwo;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static BorderedLinearBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params even when attach is false. Adding the view happens
        // only in the next step, and that step needs a non-null parent.
        View root = inflater.inflate(R.layout.bordered_linear_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static BorderedLinearBinding bind(View rootView) {
        int id;
        // Each null lookup jumps to the throw with id set to the ID just tried. The lookup order
        // lin_body, display_border, frFrameAd, view2, frFrameAdBottom decides which ID a layout
        // with several missing views reports.
        missingId: {
            id = R.id.lin_body;
            LinearLayout padFunc = ViewBindings.findChildViewById(rootView, id);
            if (padFunc == null) {
                break missingId;
            }
            id = R.id.display_border;
            DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
            if (borderView == null) {
                break missingId;
            }
            id = R.id.frFrameAd;
            FrameLayout frameOne = ViewBindings.findChildViewById(rootView, id);
            if (frameOne == null) {
                break missingId;
            }
            id = R.id.view2;
            // dividerView is typed as plain View, so any view class carrying view2 is accepted.
            View dividerView = ViewBindings.findChildViewById(rootView, id);
            if (dividerView == null) {
                break missingId;
            }
            id = R.id.frFrameAdBottom;
            FrameLayout frameTwo = ViewBindings.findChildViewById(rootView, id);
            if (frameTwo == null) {
                break missingId;
            }
            // The root is cast only after all five lookups succeed, so a root of the wrong class
            // fails here with ClassCastException rather than with the missing-ID message.
            return new BorderedLinearBinding((LinearLayoutCompat) rootView, padFunc, borderView, frameOne, dividerView, frameTwo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
