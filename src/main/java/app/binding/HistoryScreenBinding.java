/*
 * Keeps typed references to the history_screen layout's root, eleven child views and one nested
 * header binding. inflate creates the tree and hands its root to bind. bind looks up each child by
 * id in a fixed order and stops at the first one absent. It then throws with that id's name, or
 * else builds the instance through the private constructor. All fields are final, so an instance
 * keeps the same views for its whole life.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryScreenBinding implements ViewBinding {
    /**
     * Returned by getRoot; bind casts its argument to RelativeLayout, so the layout root must be
     * one.
     */
    private final RelativeLayout rootView;

    /**
     * Found under R.id.avatar.
     */
    public final AppCompatImageView icon;

    public final AppCompatTextView emptyLabel;

    public final BorderImageView photo;

    /**
     * Found under R.id.row_a, while rowB below comes from R.id.group.
     */
    public final LinearLayoutCompat rowA;

    public final LinearLayoutCompat rowB;

    public final LinearLayoutCompat toolbar;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final RelativeLayout contentLayout;

    public final AppCompatEditText searchInput;

    /**
     * Nested binding made from the view under R.id.header_block, not a view.
     */
    public final ItemTwoLabelBinding headerBlock;

    /**
     * Found under R.id.value_text.
     */
    public final TextView countLabel;

    /**
     * Reached only from bind, after every argument has passed its null check.
     */
    private HistoryScreenBinding(
            RelativeLayout rootView,
            AppCompatImageView icon,
            AppCompatTextView emptyLabel,
            BorderImageView photo,
            LinearLayoutCompat rowA,
            LinearLayoutCompat rowB,
            LinearLayoutCompat toolbar,
            ProgressBar progress,
            RecyclerView list,
            RelativeLayout contentLayout,
            AppCompatEditText searchInput,
            ItemTwoLabelBinding headerBlock,
            TextView countLabel) {
        this.rootView = rootView;
        this.icon = icon;
        this.emptyLabel = emptyLabel;
        this.photo = photo;
        this.rowA = rowA;
        this.rowB = rowB;
        this.toolbar = toolbar;
        this.progress = progress;
        this.list = list;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.headerBlock = headerBlock;
        this.countLabel = countLabel;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the root is returned, then adds it to parent only when
     * attachToParent is true; parent must be non-null in that case.
     */
    public static HistoryScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        View root = inflater.inflate(R.layout.history_screen, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * row_a is checked first, so a root lacking both row_a and list reports row_a in the
     * exception.
     */
    public static HistoryScreenBinding bind(View rootView) {
        // Tracks the id being looked up so the failure path can name it after a break.
        int id;
        missingId: {
            id = R.id.row_a;
            LinearLayoutCompat rowA = ViewBindings.findChildViewById(rootView, id);
            if (rowA == null) {
                break missingId;
            }

            id = R.id.search_input;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }

            id = R.id.photo;
            BorderImageView photo = ViewBindings.findChildViewById(rootView, id);
            if (photo == null) {
                break missingId;
            }

            id = R.id.avatar;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.header_block;
            // Fetched as a plain View; only the binding wrapped around it is stored.
            View headerBlockView = ViewBindings.findChildViewById(rootView, id);
            if (headerBlockView == null) {
                break missingId;
            }
            // Called only once the header view is known to be non-null.
            ItemTwoLabelBinding headerBlock = ItemTwoLabelBinding.bind(headerBlockView);

            id = R.id.group;
            LinearLayoutCompat rowB = ViewBindings.findChildViewById(rootView, id);
            if (rowB == null) {
                break missingId;
            }

            id = R.id.toolbar;
            LinearLayoutCompat toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.contentLayout;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }

            id = R.id.empty_label;
            AppCompatTextView emptyLabel = ViewBindings.findChildViewById(rootView, id);
            if (emptyLabel == null) {
                break missingId;
            }

            id = R.id.value_text;
            TextView countLabel = ViewBindings.findChildViewById(rootView, id);
            if (countLabel == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if the root is not a RelativeLayout, even
            // after all lookups succeed.
            return new HistoryScreenBinding((RelativeLayout) rootView, icon, emptyLabel, photo, rowA, rowB, toolbar, progress, list, contentLayout, searchInput, headerBlock, countLabel);
        }
        // Converts the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
