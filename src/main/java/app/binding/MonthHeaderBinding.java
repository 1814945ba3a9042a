/*
 * Binds a header layout that is inflated elsewhere: only bind is offered, so callers inflate the
 * layout themselves and pass its root. The root is cast to LinearLayoutCompat and used as both
 * rootView and compatContainer. The three text views are looked up by ID in turn, and the first
 * missing one ends bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.ui.custom.MonthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class MonthHeaderBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    /**
     * Same object as rootView, taken from the cast in bind rather than from a lookup.
     */
    public final LinearLayoutCompat compatContainer;

    public final MonthTextView monthText;

    public final TextView textFirst;

    public final TextView textSecond;

    private MonthHeaderBinding(LinearLayoutCompat rootView, LinearLayoutCompat compatContainer,
            MonthTextView monthText, TextView textFirst, TextView textSecond) {
        this.rootView = rootView;
        this.compatContainer = compatContainer;
        this.monthText = monthText;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    public static MonthHeaderBinding bind(View rootView) {
        // Leaves the block at the first required view that is missing.
        int id;
        missingId: {
            // The cast runs first and is unchecked, so a root of another type throws
            // ClassCastException before any lookup.
            LinearLayoutCompat compatContainer = (LinearLayoutCompat) rootView;

            id = 2131363323;
            MonthTextView monthText = ViewBindings.findChildViewById(rootView, id);
            if (monthText == null) {
                break missingId;
            }

            id = 2131363324;
            TextView textFirst = ViewBindings.findChildViewById(rootView, id);
            if (textFirst == null) {
                break missingId;
            }

            id = 2131363325;
            TextView textSecond = ViewBindings.findChildViewById(rootView, id);
            if (textSecond == null) {
                break missingId;
            }

            return new MonthHeaderBinding((LinearLayoutCompat) rootView, compatContainer, monthText,
                    textFirst, textSecond);
        }
        // Reached only after a break, with id holding the first ID that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
