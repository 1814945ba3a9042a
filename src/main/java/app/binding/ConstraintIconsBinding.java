/*
 * Binds the views of the constraint_icons layout, whose root is a LinearLayoutCompat, to typed
 * fields. inflate creates the tree and delegates to bind. bind looks up six required children one
 * after another and either constructs the binding or throws, naming the first ID it could not
 * find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Only bind calls the private constructor, and only after every lookup has succeeded, so no public
 * field is null.
 */
public final class ConstraintIconsBinding implements ViewBinding {
    public final ConstraintLayout constraintLayout;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final AppCompatImageView icon3;
    public final AppCompatTextView label1;
    public final AppCompatTextView label2;
    private final LinearLayoutCompat rootView;

    private ConstraintIconsBinding(LinearLayoutCompat rootView, ConstraintLayout constraintLayout, AppCompatImageView icon1, AppCompatImageView icon2, AppCompatImageView icon3, AppCompatTextView label1, AppCompatTextView label2) {
        this.rootView = rootView;
        this.constraintLayout = constraintLayout;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.label1 = label1;
        this.label2 = label2;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static ConstraintIconsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only for layout params. Attaching inside inflate would make it
        // return parent instead of the layout root, so attaching is done here by addView. A null
        // parent with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.constraint_icons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ConstraintIconsBinding bind(View rootView) {
        // i tracks the ID being looked up. If, say, label1 is missing, the chain falls through
        // with i = R.id.label1, and that name ends up in the message.
        int i = R.id.constraintLayout;
        ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
        if (constraintLayout != null) {
            i = R.id.icon1;
            AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon1);
            if (icon1 != null) {
                i = R.id.icon2;
                AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon2);
                if (icon2 != null) {
                    i = R.id.icon3;
                    AppCompatImageView icon3 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon3);
                    if (icon3 != null) {
                        i = R.id.label1;
                        AppCompatTextView label1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.label1);
                        if (label1 != null) {
                            i = R.id.label2;
                            AppCompatTextView label2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, R.id.label2);
                            if (label2 != null) {
                                // The root is cast only here, after every child was found, so a
                                // missing child is reported before a wrong root type would raise
                                // ClassCastException.
                                return new ConstraintIconsBinding((LinearLayoutCompat) rootView, constraintLayout, icon1, icon2, icon3, label1, label2);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The resource name of i makes the exception
        // identify which view the layout lacks.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
