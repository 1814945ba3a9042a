/*
 * Wraps the number_format_dialog tree: a RadioGroup plus a footer view that is itself wrapped in a
 * DialogButtonsBinding. inflate creates the tree and calls bind, which checks the radio group
 * first, then the footer, and throws NullPointerException as soon as one is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

/**
 * Number format dialog: one radio button per entry of R.array.number_format, in that order.
 */
public final class NumberFormatDialogBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup rgNumberFormat;

    @NonNull
    public final DialogButtonsBinding footer;

    private NumberFormatDialogBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgNumberFormat, @NonNull DialogButtonsBinding footer) {
        this.rootView = rootView;
        this.rgNumberFormat = rgNumberFormat;
        this.footer = footer;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching, so this path cannot reach the null-parent addView
     * case of the three-argument form.
     */
    @NonNull
    public static NumberFormatDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NumberFormatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent supplies layout params only; attachToParent true with a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.number_format_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NumberFormatDialogBinding bind(@NonNull View rootView) {
        // Each missing view throws at once instead of breaking to a shared error path.
        // rgNumberFormat is checked first, so with both views absent the message names
        // rgNumberFormat.
        RadioGroup rgNumberFormat = ViewBindings.findChildViewById(rootView, R.id.rgNumberFormat);
        if (rgNumberFormat == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rgNumberFormat));
        }
        View footer = ViewBindings.findChildViewById(rootView, R.id.footer);
        if (footer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.footer));
        }
        // footer is exposed only as a DialogButtonsBinding built from the footer view; the root
        // must be a LinearLayout or the cast throws ClassCastException.
        return new NumberFormatDialogBinding((LinearLayout) rootView, rgNumberFormat, DialogButtonsBinding.bind(footer));
    }
}
