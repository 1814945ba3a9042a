/*
 * Binds R.layout.select_box, whose root view is itself the TohSelectBox2, so getRoot and the
 * selectBox field return the same object. Only the three-argument inflate is offered; it inflates
 * without attaching and adds the root to parent when asked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;
import com.obralix.calculator.widget.TohSelectBox2;

/**
 * Views of R.layout.select_box, looked up once in bind.
 */
public final class SelectBoxBinding implements ViewBinding {
    @NonNull
    private final TohSelectBox2 rootView;

    @NonNull
    public final TohSelectBox2 selectBox;

    private SelectBoxBinding(@NonNull TohSelectBox2 rootView, @NonNull TohSelectBox2 selectBox) {
        this.rootView = rootView;
        this.selectBox = selectBox;
    }

    @Override
    @NonNull
    public TohSelectBox2 getRoot() {
        return rootView;
    }

    @NonNull
    public static SelectBoxBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.select_box, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Both fields get the same cast of rootView, so a root that is not a TohSelectBox2 fails with
     * ClassCastException rather than the missing-view error the other bindings throw.
     */
    @NonNull
    public static SelectBoxBinding bind(@NonNull View rootView) {
        // The layout is this one view, so there is nothing else to look up.
        return new SelectBoxBinding((TohSelectBox2) rootView, (TohSelectBox2) rootView);
    }
}
