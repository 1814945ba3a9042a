/*
 * Binds a layout with a RelativeLayout root that holds an icon, three LinearLayoutCompat rows, a
 * title, a subtitle, seven value text views and a divider view. inflate builds the tree from the
 * layout resource and passes it to bind. bind casts the root first, then checks fourteen child IDs
 * in a fixed order, and throws NullPointerException naming the first one missing. The root is
 * exposed both through getRoot and through the public item field. All fields are final, so callers
 * hold a fixed set of references for as long as they keep the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryItemBinding implements ViewBinding {

    /**
     * This is the same object as item. It is kept as its own field so getRoot returns the
     * layout's root type.
     */
    private final RelativeLayout rootView;

    public final RelativeLayout item;
    public final AppCompatImageView icon;
    public final LinearLayoutCompat row1;
    public final LinearLayoutCompat row2;
    public final LinearLayoutCompat row3;
    public final TextView title;
    public final TextView subtitle;
    public final TextView value1;
    public final TextView value2;
    public final TextView value3;
    public final TextView value4;
    public final TextView value5;
    public final TextView value6;
    public final TextView value7;
    public final View divider;

    private HistoryItemBinding(RelativeLayout rootView, RelativeLayout item,
            AppCompatImageView icon, LinearLayoutCompat row1, LinearLayoutCompat row2,
            LinearLayoutCompat row3, TextView title, TextView subtitle, TextView value1,
            TextView value2, TextView value3, TextView value4, TextView value5, TextView value6,
            TextView value7, View divider) {
        this.rootView = rootView;
        this.item = item;
        this.icon = icon;
        this.row1 = row1;
        this.row2 = row2;
        this.row3 = row3;
        this.title = title;
        this.subtitle = subtitle;
        this.value1 = value1;
        this.value2 = value2;
        this.value3 = value3;
        this.value4 = value4;
        this.value5 = value5;
        this.value6 = value6;
        this.value7 = value7;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * When attachToParent is true the view is added at the end of parent's children; with a null
     * parent that call throws NullPointerException. The returned binding always comes from bind.
     */
    @NonNull
    public static HistoryItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558538, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Failures happen in two ways: a root that is not a RelativeLayout throws ClassCastException
     * before any ID is recorded, and a missing child breaks out with id set to that child's
     * resource. The first absent child wins. For example, if row2 is missing, the message names
     * the row2 ID, and title through divider are never looked up.
     */
    @NonNull
    public static HistoryItemBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            // This cast runs before any id assignment, so it could not report through the
            // missing-ID path; a wrong root type surfaces only as ClassCastException.
            RelativeLayout item = (RelativeLayout) rootView;
            id = 2131362341;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131362341);
            if (icon == null) {
                break missingId;
            }

            id = 2131362491;
            LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, 2131362491);
            if (row1 == null) {
                break missingId;
            }

            id = 2131362492;
            LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, 2131362492);
            if (row2 == null) {
                break missingId;
            }

            id = 2131362493;
            LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, 2131362493);
            if (row3 == null) {
                break missingId;
            }

            id = 2131363161;
            TextView title = ViewBindings.findChildViewById(rootView, 2131363161);
            if (title == null) {
                break missingId;
            }

            id = 2131363162;
            TextView subtitle = ViewBindings.findChildViewById(rootView, 2131363162);
            if (subtitle == null) {
                break missingId;
            }

            id = 2131363163;
            // Each value view is checked separately, so a layout that drops any one of value1 to
            // value7 fails at bind rather than leaving a null field.
            TextView value1 = ViewBindings.findChildViewById(rootView, 2131363163);
            if (value1 == null) {
                break missingId;
            }

            id = 2131363164;
            TextView value2 = ViewBindings.findChildViewById(rootView, 2131363164);
            if (value2 == null) {
                break missingId;
            }

            id = 2131363183;
            TextView value3 = ViewBindings.findChildViewById(rootView, 2131363183);
            if (value3 == null) {
                break missingId;
            }

            id = 2131363236;
            TextView value4 = ViewBindings.findChildViewById(rootView, 2131363236);
            if (value4 == null) {
                break missingId;
            }

            id = 2131363237;
            TextView value5 = ViewBindings.findChildViewById(rootView, 2131363237);
            if (value5 == null) {
                break missingId;
            }

            id = 2131363238;
            TextView value6 = ViewBindings.findChildViewById(rootView, 2131363238);
            if (value6 == null) {
                break missingId;
            }

            id = 2131363239;
            TextView value7 = ViewBindings.findChildViewById(rootView, 2131363239);
            if (value7 == null) {
                break missingId;
            }

            id = 2131363333;
            View divider = ViewBindings.findChildViewById(rootView, 2131363333);
            if (divider == null) {
                break missingId;
            }

            // rootView and item are passed as the same object.
            return new HistoryItemBinding((RelativeLayout) rootView, item, icon, row1, row2,
                    row3, title, subtitle, value1, value2, value3, value4, value5, value6, value7,
                    divider);
        }
        // Reached only through a break, when id holds the view that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
