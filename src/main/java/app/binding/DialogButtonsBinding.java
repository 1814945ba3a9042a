/*
 * Holds the dialog_buttons layout's LinearLayout root and its two text-view buttons, looked up
 * once when bound. inflate creates the layout unattached, adds it to the parent itself if asked,
 * then hands the root to bind, which finds each button by id and fails at once when one is absent.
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
 * Cancel and Done buttons at the foot of the number format and decimal places dialogs.
 */
public final class DialogButtonsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView cancelButton;

    @NonNull
    public final TextView doneButton;

    private DialogButtonsBinding(@NonNull LinearLayout rootView, @NonNull TextView cancelButton, @NonNull TextView doneButton) {
        this.rootView = rootView;
        this.cancelButton = cancelButton;
        this.doneButton = doneButton;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and calling addView afterwards attaches the same view, but attachToParent
        // true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_buttons, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogButtonsBinding bind(@NonNull View rootView) {
        TextView cancelButton = ViewBindings.findChildViewById(rootView, R.id.cancelButton);
        if (cancelButton == null) {
            // A missing button fails here with its resource name rather than later as a null
            // field.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.cancelButton));
        }
        TextView doneButton = ViewBindings.findChildViewById(rootView, R.id.doneButton);
        if (doneButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.doneButton));
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return new DialogButtonsBinding((LinearLayout) rootView, cancelButton, doneButton);
    }
}
