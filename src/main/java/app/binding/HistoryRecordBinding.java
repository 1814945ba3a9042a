/*
 * Holds typed references into one inflated history_record row. inflate builds the row and calls
 * bind, which looks up five required views in a fixed order and returns the holder, or throws
 * NullPointerException naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

/**
 * Typed handle on the history_record layout: one row of the general calculator history
 * (app.history.HistoryAdapter).
 */
public final class HistoryRecordBinding implements ViewBinding {
    private final LinearLayout rootView;

    /**
     * Field names drop the history_ prefix of their ids: note is R.id.history_note and expression
     * is R.id.history_expression, while time keeps its id name.
     */
    public final TextView note;

    public final AppCompatImageView noteIcon;

    public final AppCompatImageView protectIcon;

    public final TextView expression;

    public final TextView time;

    private HistoryRecordBinding(LinearLayout rootView, TextView note, AppCompatImageView noteIcon,
                                 AppCompatImageView protectIcon, TextView expression, TextView time) {
        this.rootView = rootView;
        this.note = note;
        this.noteIcon = noteIcon;
        this.protectIcon = protectIcon;
        this.expression = expression;
        this.time = time;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static HistoryRecordBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                               boolean attachToParent) {
        // parent supplies layout params only; attaching happens by hand below, so attachToParent
        // true needs a non-null parent.
        View root = inflater.inflate(R.layout.history_record, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static HistoryRecordBinding bind(View rootView) {
        // id tracks the current lookup, and each null result breaks to the error path with it.
        // Example: with history_protect_icon absent, note and noteIcon are found, the third lookup
        // breaks, and the message names history_protect_icon; the two views already found are
        // dropped.
        int id;
        missingId: {
            id = R.id.history_note;
            TextView note = ViewBindings.findChildViewById(rootView, id);
            if (note == null) {
                break missingId;
            }
            id = R.id.history_note_icon;
            AppCompatImageView noteIcon = ViewBindings.findChildViewById(rootView, id);
            if (noteIcon == null) {
                break missingId;
            }
            id = R.id.history_protect_icon;
            AppCompatImageView protectIcon = ViewBindings.findChildViewById(rootView, id);
            if (protectIcon == null) {
                break missingId;
            }
            id = R.id.history_expression;
            TextView expression = ViewBindings.findChildViewById(rootView, id);
            if (expression == null) {
                break missingId;
            }
            id = R.id.time;
            TextView time = ViewBindings.findChildViewById(rootView, id);
            if (time == null) {
                break missingId;
            }
            // The root cast throws ClassCastException if the layout root is not a LinearLayout.
            return new HistoryRecordBinding((LinearLayout) rootView, note, noteIcon, protectIcon,
                    expression, time);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
