/*
 * Binds R.layout.radio_settings to a LinearLayout root holding a radio group and a nested button
 * panel binding. Either inflate overload inflates without attaching, optionally adds the root to
 * the parent, and passes it to bind, which finds both children by id once. The group is checked
 * before the panel, so when both are missing the error names rgDecimalPlaces.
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
 * Decimal places dialog: one radio button per entry of R.array.decimal_places_names (labels set by the code).
 */
public final class RadioSettingsBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioGroup rgDecimalPlaces;

    @NonNull
    public final DialogButtonsBinding panel;

    private RadioSettingsBinding(@NonNull LinearLayout rootView, @NonNull RadioGroup rgDecimalPlaces, @NonNull DialogButtonsBinding panel) {
        this.rootView = rootView;
        this.rgDecimalPlaces = rgDecimalPlaces;
        this.panel = panel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioSettingsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent gives the root matching layout params even though attaching happens by
        // hand below; attachToParent true with a null parent fails, since addView is called on it.
        View root = inflater.inflate(R.layout.radio_settings, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioSettingsBinding bind(@NonNull View rootView) {
        RadioGroup rgDecimalPlaces = ViewBindings.findChildViewById(rootView, R.id.rgDecimalPlaces);
        if (rgDecimalPlaces == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.rgDecimalPlaces));
        }
        View panel = ViewBindings.findChildViewById(rootView, R.id.panel);
        if (panel == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.panel));
        }
        // The root cast requires the layout's top view to be a LinearLayout; the panel view is
        // handed on to its own binding's bind.
        return new RadioSettingsBinding((LinearLayout) rootView, rgDecimalPlaces, DialogButtonsBinding.bind(panel));
    }
}
