/*
 * Keeps typed references to the converter_screen layout's root, fifteen child views and one nested
 * header binding, so callers reach them without repeated lookups. inflate builds the view tree and
 * passes its root to bind. bind fetches each child by id in a fixed order and wraps the included
 * header view in its own binding. It calls the private constructor only when every lookup
 * succeeds. If a view is absent, bind stops at it and throws an exception that names its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ConverterScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts the view it receives to RelativeLayout, so the layout root
     * must be that type.
     */
    private final RelativeLayout rootView;

    /**
     * Found under R.id.avatar, not an id named after the field.
     */
    public final AppCompatImageView badge;

    public final RelativeLayout contentLayout;

    /**
     * A nested binding rather than a view: bind builds it from the view found under
     * R.id.header_block.
     */
    public final ItemTwoLabelBinding headerBlock;

    public final EditText input;

    /**
     * Found under R.id.action_icon.
     */
    public final ImageView icon;

    /**
     * Found under R.id.group; rowB and rowC come from R.id.row_b and R.id.row_c.
     */
    public final LinearLayoutCompat rowA;

    public final LinearLayoutCompat rowB;

    public final LinearLayoutCompat rowC;

    public final BorderImageView photo;

    public final LinearLayout panel;

    public final SwitchCompat toggle;

    /**
     * Found under R.id.unit_text; labelB to labelD come from label_b to label_d, and labelE from
     * R.id.value_text.
     */
    public final TextView labelA;

    public final TextView labelB;

    public final TextView labelC;

    public final TextView labelD;

    public final TextView labelE;

    /**
     * Private, so bind is the only path to an instance, and bind passes each argument only after
     * its null check.
     */
    private ConverterScreenBinding(
            RelativeLayout rootView,
            AppCompatImageView badge,
            RelativeLayout contentLayout,
            ItemTwoLabelBinding headerBlock,
            EditText input,
            ImageView icon,
            LinearLayoutCompat rowA,
            LinearLayoutCompat rowB,
            LinearLayoutCompat rowC,
            BorderImageView photo,
            LinearLayout panel,
            SwitchCompat toggle,
            TextView labelA,
            TextView labelB,
            TextView labelC,
            TextView labelD,
            TextView labelE) {
        this.rootView = rootView;
        this.badge = badge;
        this.contentLayout = contentLayout;
        this.headerBlock = headerBlock;
        this.input = input;
        this.icon = icon;
        this.rowA = rowA;
        this.rowB = rowB;
        this.rowC = rowC;
        this.photo = photo;
        this.panel = panel;
        this.toggle = toggle;
        this.labelA = labelA;
        this.labelB = labelB;
        this.labelC = labelC;
        this.labelD = labelD;
        this.labelE = labelE;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with attachToRoot false so the result is the layout root itself, then attaches it
     * by hand; parent may be null only when attachToParent is false, since addView is called on it
     * otherwise.
     */
    public static ConverterScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.converter_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view tree from converter_screen, not only one made by inflate. The first absent
     * id stops the lookups, so with both input and toggle missing the exception names input.
     */
    public static ConverterScreenBinding bind(View rootView) {
        // Holds the id of the lookup in progress, so the code after the labeled block knows which
        // view was absent.
        int id;
        // A break skips the return and falls through to the throw; the block can't end normally
        // because its last statement returns.
        missingId: {
            id = R.id.input;
            EditText input = ViewBindings.findChildViewById(rootView, id);
            if (input == null) {
                break missingId;
            }

            id = R.id.action_icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.photo;
            BorderImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.avatar;
            AppCompatImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.toggle;
            SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
            if (toggle == null) {
                break missingId;
            }

            id = R.id.header_block;
            // Fetched as a plain View because only the nested binding, not the view's own type, is
            // kept.
            View headerBlockView = ViewBindings.findChildViewById(rootView, id);
            if (headerBlockView == null) {
                break missingId;
            }
            // Runs only after the null check above, so ItemTwoLabelBinding.bind always receives a
            // found view.
            ItemTwoLabelBinding headerBlock = ItemTwoLabelBinding.bind(headerBlockView);

            id = R.id.group;
            LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
            if (rowA == null) {
                break missingId;
            }

            id = R.id.row_b;
            LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
            if (rowB == null) {
                break missingId;
            }

            id = R.id.row_c;
            LinearLayoutCompat rowC = ViewBindings.findChildViewById(rootView, id);
            if (rowC == null) {
                break missingId;
            }

            id = R.id.panel;
            LinearLayout panel = ViewBindings.findChildViewById(rootView, id);
            if (panel == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.unit_text;
            TextView labelA = ViewBindings.findChildViewById(rootView, id);
            if (labelA == null) {
                break missingId;
            }

            id = R.id.label_b;
            TextView labelB = ViewBindings.findChildViewById(rootView, id);
            if (labelB == null) {
                break missingId;
            }

            id = R.id.label_c;
            TextView labelC = ViewBindings.findChildViewById(rootView, id);
            if (labelC == null) {
                break missingId;
            }

            id = R.id.label_d;
            TextView labelD = ViewBindings.findChildViewById(rootView, id);
            if (labelD == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView labelE = ViewBindings.findChildViewById(rootView, id);
            if (labelE == null) {
                break missingId;
            }

            // The cast throws ClassCastException if rootView is not a RelativeLayout, even when
            // every child lookup succeeded.
            return new ConverterScreenBinding((RelativeLayout) rootView, badge, contentLayout, headerBlock, input, icon, rowA, rowB, rowC, photo, panel, toggle, labelA, labelB, labelC, labelD, labelE);
        }
        // Turns the numeric id into its package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces here as a NullPointerException carrying that name, never as a
        // null field on an instance.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
