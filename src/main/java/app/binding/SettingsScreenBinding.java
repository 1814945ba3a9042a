/*
 * Keeps typed references to the settings_screen layout's root, ten child views and one nested
 * header binding. inflate creates the tree and hands its root to bind. bind fetches each child by
 * id in a fixed order and wraps the header view in its own binding. bind builds the instance only
 * when nothing is missing, and otherwise throws with the absent id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout root must be
     * one.
     */
    private final RelativeLayout rootView;

    public final AppCompatImageView avatar;

    public final RelativeLayout contentLayout;

    /**
     * Nested binding made from the view under R.id.header_block, not a view.
     */
    public final ItemTwoLabelBinding headerBlock;

    /**
     * Found under R.id.group, the same id the converter and history bindings use for a row.
     */
    public final LinearLayoutCompat group;

    public final BorderImageView photo;

    public final ScrollView scrollView;

    public final TextView footerText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView unitText;

    public final TextView valueText;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private SettingsScreenBinding(
            RelativeLayout rootView,
            AppCompatImageView avatar,
            RelativeLayout contentLayout,
            ItemTwoLabelBinding headerBlock,
            LinearLayoutCompat group,
            BorderImageView photo,
            ScrollView scrollView,
            TextView footerText,
            TextView subtitleText,
            TextView titleText,
            TextView unitText,
            TextView valueText) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.contentLayout = contentLayout;
        this.headerBlock = headerBlock;
        this.group = group;
        this.photo = photo;
        this.scrollView = scrollView;
        this.footerText = footerText;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.unitText = unitText;
        this.valueText = valueText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static SettingsScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                boolean attachToParent) {
        View root = inflater.inflate(R.layout.settings_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * photo is checked first, so a root lacking both photo and value_text reports photo.
     */
    public static SettingsScreenBinding bind(View rootView) {
        // Tracks the id in progress so the failure path can name the view that was absent.
        int id;
        missingId: {
            id = R.id.photo;
            BorderImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.avatar;
            AppCompatImageView avatar = ViewBindings.findChildViewById(rootView, id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.header_block;
            // Fetched as a plain View; only the binding wrapped around it is kept.
            View headerBlockView = ViewBindings.findChildViewById(rootView, id);
            if (headerBlockView == null) {
                break missingId;
            }
            // Called only after the null check above, so it always receives a found view.
            ItemTwoLabelBinding headerBlock = ItemTwoLabelBinding.bind(headerBlockView);

            id = R.id.group;
            LinearLayoutCompat group = ViewBindings.findChildViewById(rootView, id);
            if (group == null) {
                break missingId;
            }

            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.footer_text;
            TextView footerText = ViewBindings.findChildViewById(rootView, id);
            if (footerText == null) {
                break missingId;
            }

            id = R.id.subtitle_text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView unitText = ViewBindings.findChildViewById(rootView, id);
            if (unitText == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView valueText = ViewBindings.findChildViewById(rootView, id);
            if (valueText == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new SettingsScreenBinding((RelativeLayout) rootView, avatar, contentLayout, headerBlock, group, photo, scrollView, footerText, subtitleText, titleText, unitText, valueText);
        }
        // Resolves the failed id to its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
