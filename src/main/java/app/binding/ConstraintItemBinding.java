/*
 * Binds the constraint_item layout, rooted at a ConstraintLayout, to typed fields, with inflate
 * delegating to bind. bind resolves four required children in order. It either builds the binding
 * or throws with the resource name of the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConstraintItemBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    /**
     * Filled from R.id.icon2. icon2 comes from R.id.icon3 and label from R.id.label1, so field
     * names and layout IDs do not match.
     */
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatTextView label;
    private final ConstraintLayout rootView;

    private ConstraintItemBinding(ConstraintLayout rootView, ConstraintLayout constraintLayout, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatTextView label) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.label = label;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ConstraintItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root. addView then needs a
        // non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.constraint_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintItemBinding bind(View rootView) {
        // i is updated before each lookup, so the final throw reports the ID whose lookup returned
        // null.
        int i = R.id.constraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
        if (constraintLayout != null) {
            i = R.id.icon2;
            AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon2);
            if (icon1 != null) {
                i = R.id.icon3;
                AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon3);
                if (icon2 != null) {
                    i = R.id.label1;
                    AppCompatTextView label = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.label1);
                    if (label != null) {
                        // The root cast happens after all lookups, so a missing child is reported
                        // before a root type mismatch.
                        return new ConstraintItemBinding((ConstraintLayout) rootView, constraintLayout, icon1, icon2, label);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
