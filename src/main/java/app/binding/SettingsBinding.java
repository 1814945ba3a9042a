/*
 * Binds a layout with a RelativeLayout root that holds an ad template, a bordered display view,
 * two images, an icon, two included sub-layouts, a NestedScrollView, two TohSelectBox views and a
 * label. inflate builds the tree and always passes it to bind. bind casts the root first, then
 * checks eleven child IDs in a fixed order. The two included children are turned into
 * MonthHeaderBinding and MonthHeaderBinding2, so their inner views are reached through those
 * objects. It throws NullPointerException naming the first missing ID, and no instance exists
 * unless every step passed.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class SettingsBinding implements ViewBinding {

    private final RelativeLayout rootView;

    /**
     * The same object as the private root, exposed publicly under its own name.
     */
    public final RelativeLayout rootLayout;
    public final TemplateViewCustom adView;
    public final DisplayViewWithBorder borderView;
    public final ImageView image1;
    public final ImageView image2;
    public final AppCompatImageView iconView;
    /**
     * The two included layouts use different binding classes, so their inner fields come from
     * MonthHeaderBinding and MonthHeaderBinding2 respectively.
     */
    public final MonthHeaderBinding includedBindingA;
    public final MonthHeaderBinding2 includedBindingB;
    public final NestedScrollView scrollView;
    public final TohSelectBox selectBox1;
    public final TohSelectBox selectBox2;
    public final TextView labelView;

    private SettingsBinding(RelativeLayout rootView, RelativeLayout rootLayout,
            TemplateViewCustom adView, DisplayViewWithBorder borderView, ImageView image1,
            ImageView image2, AppCompatImageView iconView, MonthHeaderBinding includedBindingA,
            MonthHeaderBinding2 includedBindingB, NestedScrollView scrollView,
            TohSelectBox selectBox1, TohSelectBox selectBox2, TextView labelView) {
        this.rootView = rootView;
        this.rootLayout = rootLayout;
        this.adView = adView;
        this.borderView = borderView;
        this.image1 = image1;
        this.image2 = image2;
        this.iconView = iconView;
        this.includedBindingA = includedBindingA;
        this.includedBindingB = includedBindingB;
        this.scrollView = scrollView;
        this.selectBox1 = selectBox1;
        this.selectBox2 = selectBox2;
        this.labelView = labelView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * With attachToParent true, parent must be non-null, because the code adds the view to it
     * directly instead of letting the inflater attach it.
     */
    @NonNull
    public static SettingsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558489, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The first missing ID stops the search. For example, if includedBindingA is found but
     * includedBindingB is not, neither the scroll view nor the select boxes are looked up.
     */
    @NonNull
    public static SettingsBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // A cast rather than a lookup; a root of another type throws ClassCastException before
            // id is ever set.
            RelativeLayout rootLayout = (RelativeLayout) rootView;
            id = 2131362049;
            TemplateViewCustom adView = ViewBindings.findChildViewById(rootView, 2131362049);
            if (adView == null) {
                break missingId;
            }

            id = 2131362130;
            DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, 2131362130);
            if (borderView == null) {
                break missingId;
            }

            id = 2131362346;
            ImageView image1 = ViewBindings.findChildViewById(rootView, 2131362346);
            if (image1 == null) {
                break missingId;
            }

            id = 2131362347;
            ImageView image2 = ViewBindings.findChildViewById(rootView, 2131362347);
            if (image2 == null) {
                break missingId;
            }

            id = 2131362393;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, 2131362393);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362406;
            View includedBindingA = ViewBindings.findChildViewById(rootView, 2131362406);
            if (includedBindingA == null) {
                break missingId;
            }
            // Built only after the null check, so MonthHeaderBinding.bind never receives null, and
            // it runs before the next ID is checked.
            MonthHeaderBinding binding_includedBindingA = MonthHeaderBinding.bind(includedBindingA);

            id = 2131362409;
            View includedBindingB = ViewBindings.findChildViewById(rootView, 2131362409);
            if (includedBindingB == null) {
                break missingId;
            }
            MonthHeaderBinding2 binding_includedBindingB = MonthHeaderBinding2.bind(includedBindingB);

            // This ID is typed ScrollView in DateTimePickerBinding but NestedScrollView here. If
            // the widget class in the layout does not match the variable type, the assignment
            // throws ClassCastException.
            id = 2131362900;
            NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362900);
            if (scrollView == null) {
                break missingId;
            }

            id = 2131362981;
            TohSelectBox selectBox1 = ViewBindings.findChildViewById(rootView, 2131362981);
            if (selectBox1 == null) {
                break missingId;
            }

            id = 2131362982;
            TohSelectBox selectBox2 = ViewBindings.findChildViewById(rootView, 2131362982);
            if (selectBox2 == null) {
                break missingId;
            }

            id = 2131363186;
            TextView labelView = ViewBindings.findChildViewById(rootView, 2131363186);
            if (labelView == null) {
                break missingId;
            }

            return new SettingsBinding((RelativeLayout) rootView, rootLayout, adView, borderView, image1, image2, iconView, binding_includedBindingA, binding_includedBindingB, scrollView, selectBox1, selectBox2, labelView);
        }
        // Converts id, left at the failing lookup, into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
