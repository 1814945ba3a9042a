/*
 * Wraps the native_ad_pair layout: a LinearLayoutCompat root holding a divider view and two
 * TemplateViewCustom views. inflate creates the tree. bind looks up the three views by id and
 * throws on the first one missing.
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

public final class NativeAdPairBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    public final TemplateViewCustom adPrimary;

    public final TemplateViewCustom adSecondary;

    /**
     * Typed as a plain View, so any view class found under R.id.divider passes the lookup.
     */
    public final View divider;

    /**
     * Parameters put divider before the two TemplateViewCustom views, unlike the field order; bind
     * passes them in this order.
     */
    private NativeAdPairBinding(
            LinearLayoutCompat rootView,
            View divider,
            TemplateViewCustom adPrimary,
            TemplateViewCustom adSecondary) {
        this.rootView = rootView;
        this.divider = divider;
        this.adPrimary = adPrimary;
        this.adSecondary = adSecondary;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, since addView is then called on it.
     */
    public static NativeAdPairBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.native_ad_pair, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks divider, then ad_primary, then ad_secondary; with both templates absent, the
     * exception names ad_primary.
     */
    public static NativeAdPairBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.ad_primary;
            TemplateViewCustom adPrimary = ViewBindings.findChildViewById(rootView, id);
            if (adPrimary == null) {
                break missingId;
            }

            id = R.id.ad_secondary;
            TemplateViewCustom adSecondary = ViewBindings.findChildViewById(rootView, id);
            if (adSecondary == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
            return new NativeAdPairBinding((LinearLayoutCompat) rootView, divider, adPrimary, adSecondary);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
