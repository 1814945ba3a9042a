/*
 * Binds a constraint-layout root holding two image views. inflate creates the tree, and bind finds
 * both views by id, throwing with the missing view's resource name instead of returning if either
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImagePairBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageViewFirst;

    @NonNull
    public final AppCompatImageView imageViewSecond;

    /**
     * Both parameters are AppCompatImageView, so their order in the call from bind alone decides
     * which view becomes first and which second.
     */
    private ImagePairBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull AppCompatImageView imageViewFirst,
            @NonNull AppCompatImageView imageViewSecond) {
        this.rootLayout = rootLayout;
        this.imageViewFirst = imageViewFirst;
        this.imageViewSecond = imageViewSecond;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the layout root. attachToParent
        // true requires a non-null parent.
        View root = inflater.inflate(2131558559, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairBinding bind(@NonNull View rootView) {
        int id;
        {
            id = 2131362015;
            AppCompatImageView imageViewFirst = ViewBindings.findChildViewById(rootView, id);
            if (imageViewFirst != null) {
                id = 2131362376;
                AppCompatImageView imageViewSecond = ViewBindings.findChildViewById(rootView, id);
                if (imageViewSecond != null) {
                    // The cast comes after both lookups, so missing views are reported before a
                    // wrong root type.
                    return new ImagePairBinding((ConstraintLayout) rootView, imageViewFirst, imageViewSecond);
                }
            }
        }
        // Reached only if a lookup returned null. If both views are absent, the first one is
        // named, since its failure stops the search.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
