/*
 * Binds a layout whose root is a FrameLayout and which requires one RelativeLayout child, throwing
 * a NullPointerException that names the resource when that child is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FrameContainerBinding2 implements ViewBinding {

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    private final FrameLayout rootView;

    private FrameContainerBinding2(@NonNull FrameLayout frameLayout, @NonNull RelativeLayout relativeLayout) {
        this.rootView = frameLayout;
        this.contentLayout = relativeLayout;
    }

    @NonNull
    public static FrameContainerBinding2 bind(@NonNull View view) {
        // The child is looked up before the root is cast, so a missing child is reported even when
        // the root is not a FrameLayout.
        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131362041);
        if (relativeLayout != null) {
            return new FrameContainerBinding2((FrameLayout) view, relativeLayout);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131362041)));
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static FrameContainerBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false returns the inflated root for bind; addView below attaches it only
        // when asked, and then needs a non-null parent.
        View inflate = layoutInflater.inflate(2131558443, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
