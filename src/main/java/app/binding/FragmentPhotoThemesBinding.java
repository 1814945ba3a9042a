/*
 * Wraps an inflated fragment_photo_themes view tree: a FrameLayout root holding one RecyclerView.
 * inflate builds the tree and hands it to bind, which does the single lookup and constructs the
 * holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * Views of R.layout.fragment_photo_themes, looked up once in bind.
 */
public final class FragmentPhotoThemesBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView list;

    private FragmentPhotoThemesBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentPhotoThemesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against parent without attaching lets the root take layout params from parent;
        // attaching is then done by hand, so attachToParent true with a null parent fails with
        // NullPointerException.
        View root = inflater.inflate(R.layout.fragment_photo_themes, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentPhotoThemesBinding bind(@NonNull View rootView) {
        // A missing list stops bind with a NullPointerException naming the resource, and a root
        // that is not a FrameLayout fails the cast below with ClassCastException.
        RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
        if (list == null) {
            String missingId = rootView.getResources().getResourceName(R.id.list);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentPhotoThemesBinding((FrameLayout) rootView, list);
    }
}
