/*
 * Holds typed references to the views of R.layout.radio_group_screen: a LinearLayout root, four
 * radio buttons and a nested OK/Cancel panel binding. Both inflate overloads end in bind, which
 * looks up each required child by id once and throws a NullPointerException naming the first id it
 * cannot find. Callers read the public fields directly and get the root from getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

/**
 * World time sort dialog: sort by name (radioButton3) or time (radioButton4), ascending (radioButton1) or
 * descending (radioButton2), with the OK/Cancel panel.
 */
public final class RadioGroupScreenBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RadioButton radioButton1;

    @NonNull
    public final RadioButton radioButton2;

    @NonNull
    public final RadioButton radioButton3;

    @NonNull
    public final RadioButton radioButton4;

    @NonNull
    public final DialogOkCancelBinding panel;

    private RadioGroupScreenBinding(@NonNull LinearLayout rootView, @NonNull RadioButton radioButton1,
            @NonNull RadioButton radioButton2, @NonNull RadioButton radioButton3, @NonNull RadioButton radioButton4,
            @NonNull DialogOkCancelBinding panel) {
        this.rootView = rootView;
        this.radioButton1 = radioButton1;
        this.radioButton2 = radioButton2;
        this.radioButton3 = radioButton3;
        this.radioButton4 = radioButton4;
        this.panel = panel;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RadioGroupScreenBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioGroupScreenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching still gives the root layout params that suit
        // that parent; attaching is done by hand below, so attachToParent true needs a non-null
        // parent because addView is called on it.
        View root = inflater.inflate(R.layout.radio_group_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RadioGroupScreenBinding bind(@NonNull View rootView) {
        // The order of this array fixes the indexes cast below: 0 to 3 are the radio buttons in
        // field order, 4 is the panel root.
        int[] ids = {R.id.radioButton1, R.id.radioButton2, R.id.radioButton3, R.id.radioButton4, R.id.panel};
        View[] views = new View[ids.length];
        for (int i = 0; i < ids.length; i++) {
            views[i] = ViewBindings.findChildViewById(rootView, ids[i]);
            if (views[i] == null) {
                // The loop stops at the first missing id, so only that one is named; e.g.
                // radioButton3 absent throws at index 2 with its resource name, and the panel is
                // never looked up.
                throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(ids[i]));
            }
        }
        return new RadioGroupScreenBinding((LinearLayout) rootView, (RadioButton) views[0], (RadioButton) views[1],
                (RadioButton) views[2], (RadioButton) views[3], DialogOkCancelBinding.bind(views[4]));
    }
}
