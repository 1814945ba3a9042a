/*
 * Wraps an inflated layout whose root is a LinearLayout and exposes its one required
 * TemplateViewCustom child, so callers get typed access without looking the view up themselves.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;

public final class AdContainerBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TemplateViewCustom templateView;

    private AdContainerBinding(@NonNull LinearLayout linearLayout, @NonNull TemplateViewCustom templateViewCustom) {
        this.rootView = linearLayout;
        this.templateView = templateViewCustom;
    }

    @NonNull
    public static AdContainerBinding bind(@NonNull View view) {
        // The child is looked up before the root is cast, so a missing template view is reported
        // by the NullPointerException below even when the root is not a LinearLayout.
        TemplateViewCustom templateViewCustom = (TemplateViewCustom) ViewBindings.findChildViewById(view, 2131363001);
        if (templateViewCustom != null) {
            return new AdContainerBinding((LinearLayout) view, templateViewCustom);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(2131363001)));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static AdContainerBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // With attachToRoot false, inflate returns the new layout rather than the parent, which is
        // the view bind needs; the parent only shapes its layout parameters.
        View inflate = layoutInflater.inflate(2131558569, viewGroup, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null viewGroup, because addView is called on it
            // directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
