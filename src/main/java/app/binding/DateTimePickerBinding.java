/*
 * Binds a layout with a RelativeLayout root that holds a close button, an icon, an included
 * header, a SingleDateAndTimePicker, a content layout, a scroll view, a header layout and two text
 * views. inflate produces the tree and passes it to bind. bind checks nine IDs in order and throws
 * NullPointerException naming the first one it cannot find. The nested header is reached through
 * contentBinding, which IncludedHeaderBinding.bind creates from the child found under its ID. An
 * instance is built only when every lookup succeeds, and its fields never change afterwards.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.ui.custom.picker.SingleDateAndTimePicker;
import com.obralix.calculator.widget.BorderImageView;

public final class DateTimePickerBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final BorderImageView closeButton;
    public final AppCompatImageView iconView;
    /**
     * A binding for an included layout, not a view; its own views are reached through this object.
     */
    public final IncludedHeaderBinding contentBinding;
    public final SingleDateAndTimePicker dateTimePicker;
    public final LinearLayout contentLayout;
    public final ScrollView scrollView;
    public final RelativeLayout headerLayout;
    public final AppCompatTextView titleView;
    public final TextView actionText;

    private DateTimePickerBinding(RelativeLayout rootView, BorderImageView closeButton,
            AppCompatImageView iconView, IncludedHeaderBinding contentBinding,
            SingleDateAndTimePicker dateTimePicker, LinearLayout contentLayout,
            ScrollView scrollView, RelativeLayout headerLayout, AppCompatTextView titleView,
            TextView actionText) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.iconView = iconView;
        this.contentBinding = contentBinding;
        this.dateTimePicker = dateTimePicker;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.titleView = titleView;
        this.actionText = actionText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * attachToParent true with a null parent makes addView throw NullPointerException. The tree is
     * always run through bind before it is returned.
     */
    @NonNull
    public static DateTimePickerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558484, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * If the layout defines the ID with a widget class that differs from the variable type, the
     * generic lookup fails at the assignment with ClassCastException, not with the missing-view
     * exception.
     */
    @NonNull
    public static DateTimePickerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // The same ID is typed as BorderImageView in CalculatorKeypadBinding and
            // TabPagerBinding too, so changing that view's class affects all three bindings.
            id = 2131362351;
            BorderImageView closeButton = ViewBindings.findChildViewById(rootView, 2131362351);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131362357;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, 2131362357);
            if (iconView == null) {
                break missingId;
            }

            id = 2131362402;
            View contentBinding = ViewBindings.findChildViewById(rootView, 2131362402);
            if (contentBinding == null) {
                break missingId;
            }
            // The nested bind runs before the picker lookup, so any failure inside it comes before
            // the remaining IDs are checked.
            IncludedHeaderBinding binding_contentBinding = IncludedHeaderBinding.bind(contentBinding);

            id = 2131362777;
            SingleDateAndTimePicker dateTimePicker = ViewBindings.findChildViewById(rootView, 2131362777);
            if (dateTimePicker == null) {
                break missingId;
            }

            id = 2131362848;
            LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131362848);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131362900;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362900);
            if (scrollView == null) {
                break missingId;
            }

            // Shares its ID with layoutRelative in CalculatorKeypadBinding and contentLayout in
            // TabPagerBinding, all typed RelativeLayout.
            id = 2131363016;
            RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131363016);
            if (headerLayout == null) {
                break missingId;
            }

            id = 2131363255;
            AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, 2131363255);
            if (titleView == null) {
                break missingId;
            }

            id = 2131363316;
            TextView actionText = ViewBindings.findChildViewById(rootView, 2131363316);
            if (actionText == null) {
                break missingId;
            }

            // The root is cast only here, so a root of the wrong type shows up as
            // ClassCastException after all nine lookups have passed.
            return new DateTimePickerBinding((RelativeLayout) rootView, closeButton, iconView, binding_contentBinding, dateTimePicker, contentLayout, scrollView, headerLayout, titleView, actionText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
