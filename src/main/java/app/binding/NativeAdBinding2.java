/*
 * Binds a layout whose LinearLayoutCompat root holds a single TemplateViewCustom. inflate builds
 * the tree and passes it to bind, which looks up that one ID and either returns the binding or
 * throws NullPointerException with the resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;

public final class NativeAdBinding2 implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final TemplateViewCustom adView;

    private NativeAdBinding2(LinearLayoutCompat rootView, TemplateViewCustom adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    @NonNull
    public static NativeAdBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558543, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The ad view ID is the same one SettingsBinding looks up for its adView. The root cast
     * happens only when the instance is built, after the lookup has passed.
     */
    @NonNull
    public static NativeAdBinding2 bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131362049;
            TemplateViewCustom adView = ViewBindings.findChildViewById(rootView, 2131362049);
            if (adView == null) {
                break missingId;
            }

            return new NativeAdBinding2((LinearLayoutCompat) rootView, adView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
