package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

/**
 * The layout's root is the radio button itself, so bind needs no child lookup.
 */
public final class RadioButtonBinding implements ViewBinding {

    @NonNull
    private final RadioButton rootView;

    @NonNull
    public final RadioButton rb;

    private RadioButtonBinding(@NonNull RadioButton radioButton, @NonNull RadioButton radioButton2) {
        this.rootView = radioButton;
        this.rb = radioButton2;
    }

    @NonNull
    public static RadioButtonBinding bind(@NonNull View view) {
        // Checks for null despite the annotation. A null view throws NullPointerException with the
        // message "rootView".
        if (view != null) {
            RadioButton radioButton = (RadioButton) view;
            // rootView and rb are the same RadioButton.
            return new RadioButtonBinding(radioButton, radioButton);
        }
        throw new NullPointerException("rootView");
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        return this.rootView;
    }

    @NonNull
    public static RadioButtonBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        View inflate = layoutInflater.inflate(2131558565, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
