/*
 * Binds R.layout.title_text, a layout made of one TextView that serves as both the root and the
 * text field. Only the three-argument inflate exists; it inflates without attaching, adds the root
 * to a non-null parent when attachToParent is true, then binds.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * Views of R.layout.title_text, looked up once in bind.
 */
public final class TitleTextBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView text;

    private TitleTextBinding(@NonNull TextView rootView, @NonNull TextView text) {
        this.rootView = rootView;
        this.text = text;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.title_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * No lookup can fail here; a root that is not a TextView throws ClassCastException at the
     * cast.
     */
    @NonNull
    public static TitleTextBinding bind(@NonNull View rootView) {
        // The layout is this one view, so there is nothing else to look up.
        return new TitleTextBinding((TextView) rootView, (TextView) rootView);
    }
}
