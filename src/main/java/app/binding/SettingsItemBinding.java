/*
 * Binds the setting_item layout, rooted at a RelativeLayout with a checkbox, a switch and title
 * and subtitle text, to typed fields. inflate builds the tree and delegates to bind, which
 * resolves nine required children in a fixed order. Every one must exist. The first null lookup
 * stops the chain, and bind throws a NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Instances come only from bind after all nine lookups succeed, so every public field is non-null.
 */
public final class SettingsItemBinding implements ViewBinding {
    public final AppCompatCheckBox checkBox;
    /**
     * Found under R.id.settingContainer1. container2 uses R.id.settingContainer2.
     */
    public final LinearLayoutCompat container1;
    public final LinearLayoutCompat container2;
    public final FrameLayout frame;
    /**
     * Found under R.id.settingIcon1. icon2 uses R.id.settingIcon2.
     */
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    private final RelativeLayout rootView;
    public final TextView subtitle;
    public final TextView title;
    public final SwitchCompat toggle;

    /**
     * Parameter order (checkBox, icons, containers, toggle, title, subtitle, frame) differs from
     * field order. Since arguments bind by position, the call in bind must follow this sequence.
     */
    private SettingsItemBinding(RelativeLayout rootView, AppCompatCheckBox checkBox, AppCompatImageView icon1, AppCompatImageView icon2, LinearLayoutCompat container1, LinearLayoutCompat container2, SwitchCompat toggle, TextView title, TextView subtitle, FrameLayout frame) {
        this.rootView = rootView;
        this.checkBox = checkBox;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.container1 = container1;
        this.container2 = container2;
        this.toggle = toggle;
        this.title = title;
        this.subtitle = subtitle;
        this.frame = frame;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static SettingsItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating unattached keeps the returned view the layout root rather than parent. addView
        // then attaches it, which throws NullPointerException if parent is null while
        // attachToParent is true.
        View root = inflater.inflate(R.layout.setting_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SettingsItemBinding bind(View rootView) {
        // i tracks the ID being looked up. For example, a layout lacking R.id.toggle leaves i =
        // R.id.toggle, so the message names toggle and not title, subtitle or frame.
        int i = R.id.checkBox;
        AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, R.id.checkBox);
        if (checkBox != null) {
            i = R.id.settingIcon1;
            AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.settingIcon1);
            if (icon1 != null) {
                i = R.id.settingIcon2;
                AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.settingIcon2);
                if (icon2 != null) {
                    i = R.id.settingContainer1;
                    LinearLayoutCompat container1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.settingContainer1);
                    if (container1 != null) {
                        i = R.id.settingContainer2;
                        LinearLayoutCompat container2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.settingContainer2);
                        if (container2 != null) {
                            i = R.id.toggle;
                            SwitchCompat toggle = (SwitchCompat) ViewBindings.findChildViewById(rootView, R.id.toggle);
                            if (toggle != null) {
                                i = R.id.title;
                                TextView title = (TextView) ViewBindings.findChildViewById(rootView, R.id.title);
                                if (title != null) {
                                    i = R.id.subtitle;
                                    TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle);
                                    if (subtitle != null) {
                                        i = R.id.frame;
                                        FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frame);
                                        if (frame != null) {
                                            // The root is cast only here, after every child was
                                            // found, so a missing child is reported before a root
                                            // that is not a RelativeLayout raises
                                            // ClassCastException.
                                            return new SettingsItemBinding((RelativeLayout) rootView, checkBox, icon1, icon2, container1, container2, toggle, title, subtitle, frame);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any of the nine failed checks. The resource name of i identifies which view
        // the layout is missing.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
