/*
 * Wraps the native_ad layout, whose LinearLayoutCompat root must contain a TemplateViewCustom
 * under R.id.ad_primary. bind throws an exception naming that id if the view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NativeAdBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final TemplateViewCustom adView;

    private NativeAdBinding(
            LinearLayoutCompat rootView,
            TemplateViewCustom adView) {
        this.rootView = rootView;
        this.adView = adView;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked; parent must be
     * non-null in that case.
     */
    public static NativeAdBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                          boolean attachToParent) {
        View root = inflater.inflate(R.layout.native_ad, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static NativeAdBinding bind(View rootView) {
        // With a single lookup there is no id variable; the failure path names R.id.ad_primary
        // directly.
        missingId: {
            TemplateViewCustom adView = ViewBindings.findChildViewById(rootView, R.id.ad_primary);
            if (adView == null) {
                break missingId;
            }
            // The root must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new NativeAdBinding((LinearLayoutCompat) rootView, adView);
        }
        String missingId = rootView.getResources().getResourceName(R.id.ad_primary);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
