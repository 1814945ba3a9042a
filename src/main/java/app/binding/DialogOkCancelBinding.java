/*
 * Holds the dialog_ok_cancel layout's LinearLayout root with its cancel and OK text views, found
 * by id once in bind. inflate builds the view unattached, adds it to the parent only when
 * attachToParent is set, and then binds it. bind can also wrap a view inflated elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

/**
 * Cancel and OK buttons at the foot of the world time sort dialog.
 */
public final class DialogOkCancelBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView okButton;

    private DialogOkCancelBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull TextView okButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.okButton = okButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogOkCancelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false keeps the returned view as the layout's own root rather than
        // the parent. A true flag needs a non-null parent, or addView throws NullPointerException.
        View root = inflater.inflate(R.layout.dialog_ok_cancel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogOkCancelBinding bind(@NonNull View rootView) {
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton == null) {
            // Reports the missing view by resource name, so a layout edit that drops or renames an
            // id fails at bind time.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        TextView okButton = ViewBindings.findChildViewById(rootView, R.id.okButton);
        if (okButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.okButton));
        }
        // Throws ClassCastException if the layout's root is not a LinearLayout.
        return new DialogOkCancelBinding((LinearLayout) rootView, cancelButton, okButton);
    }
}
