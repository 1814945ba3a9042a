/*
 * Binds the month header views to typed fields. It takes an already inflated root through bind
 * only, since no inflate method is offered. The root is a LinearLayoutCompat that doubles as
 * headerLayout, and all three child text views must be present or bind fails at the first missing
 * one.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.ui.custom.MonthTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * View Binding cho phần tiêu đề tháng.
 */
public final class MonthHeaderBinding2 implements ViewBinding {

    /**
     * Same object as headerLayout, because bind passes the cast root for both.
     */
    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    /**
     * Found under monthTextView and must be a MonthTextView.
     */
    @NonNull
    public final MonthTextView monthView;

    /**
     * First of two labels, found under tv_current_day and tv_current_year.
     */
    @NonNull
    public final TextView dayLabel;

    @NonNull
    public final TextView yearLabel;

    private MonthHeaderBinding2(@NonNull LinearLayoutCompat rootView,
                                @NonNull LinearLayoutCompat headerLayout,
                                @NonNull MonthTextView monthView,
                                @NonNull TextView dayLabel,
                                @NonNull TextView yearLabel) {
        this.rootView = rootView;
        this.headerLayout = headerLayout;
        this.monthView = monthView;
        this.dayLabel = dayLabel;
        this.yearLabel = yearLabel;
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * The root cast runs before any lookup, so a root of the wrong class fails with
     * ClassCastException before any id is searched. The checks then run in order and throw inline,
     * with the message naming the full resource name of the first absent id.
     */
    @NonNull
    public static MonthHeaderBinding2 bind(@NonNull View rootView) {
        // Gốc của layout cũng chính là khung tiêu đề
        LinearLayoutCompat headerLayout = (LinearLayoutCompat) rootView;
        int id;

        id = R.id.monthTextView;
        MonthTextView monthView = (MonthTextView) ViewBindings.findChildViewById(rootView, id);
        if (monthView == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.tv_current_day;
        TextView dayLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dayLabel == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.tv_current_year;
        TextView yearLabel = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (yearLabel == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        // The cast root fills both the rootView and headerLayout slots, so both fields refer to
        // one view.
        return new MonthHeaderBinding2(
                headerLayout,
                headerLayout,
                monthView,
                dayLabel,
                yearLabel
        );
    }
}
