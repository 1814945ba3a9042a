/*
 * Binds a layout whose frame-layout root contains two frame layouts, an image view and a relative
 * overlay. Unlike the bindings that cast the root first, bind casts it only when the binding is
 * constructed, after all four children are found. A one-argument inflate builds the tree with no
 * parent, and inflateWithParent covers the attach cases.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding implements ViewBinding {
    /**
     * Set from rootView cast to FrameLayout in bind. It is not exposed as a public field, only
     * through getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;

    @NonNull
    public final FrameLayout frameBottom;

    @NonNull
    public final FrameLayout frameTop;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RelativeLayout overlayLayout;

    /**
     * frameTop and frameBottom are both FrameLayouts, so only their position in the call from bind
     * keeps them apart.
     */
    private FrameContainerBinding(@NonNull FrameLayout rootLayout, @NonNull FrameLayout frameTop,
            @NonNull FrameLayout frameBottom, @NonNull AppCompatImageView imageView,
            @NonNull RelativeLayout overlayLayout) {
        this.rootLayout = rootLayout;
        this.frameTop = frameTop;
        this.frameBottom = frameBottom;
        this.imageView = imageView;
        this.overlayLayout = overlayLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FrameContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the result is never attached. With no parent, the
        // inflater sets no layout params on the root, which leaves them to whoever adds it to a
        // container.
        return inflateWithParent(inflater, null, false);
    }

    @NonNull
    public static FrameContainerBinding inflateWithParent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating unattached returns the layout root for bind. Attaching afterwards requires a
        // non-null parent.
        View root = inflater.inflate(2131558437, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FrameContainerBinding bind(@NonNull View rootView) {
        int id;
        {
            id = 2131362048;
            FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
            if (frameTop != null) {
                id = 2131362245;
                FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
                if (frameBottom != null) {
                    id = 2131362351;
                    AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
                    if (imageView != null) {
                        id = 2131362855;
                        RelativeLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
                        if (overlayLayout != null) {
                            // The root is cast here, after the lookups, so a missing child is
                            // reported before a wrong root type would be.
                            return new FrameContainerBinding((FrameLayout) rootView, frameTop,
                                    frameBottom, imageView, overlayLayout);
                        }
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
