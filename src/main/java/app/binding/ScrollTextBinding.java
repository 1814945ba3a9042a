package app.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Dòng văn bản cuộn ngang.
 */
public final class ScrollTextBinding implements ViewBinding {

    /**
     * Holds a horizontal scroller over seven TextViews. This class has no inflate, so the caller
     * inflates the layout and passes its root to bind.
     */
    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * This is the same object as rootView, since bind passes the cast root for both.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final TextView valueOne;

    @NonNull
    public final TextView valueTwo;

    @NonNull
    public final TextView valueThree;

    @NonNull
    public final TextView valueFour;

    @NonNull
    public final TextView valueFive;

    @NonNull
    public final TextView valueSix;

    @NonNull
    public final TextView valueSeven;

    private ScrollTextBinding(
            @NonNull HorizontalScrollView rootView,
            @NonNull HorizontalScrollView scrollView,
            @NonNull LinearLayout contentLayout,
            @NonNull TextView valueOne,
            @NonNull TextView valueTwo,
            @NonNull TextView valueThree,
            @NonNull TextView valueFour,
            @NonNull TextView valueFive,
            @NonNull TextView valueSix,
            @NonNull TextView valueSeven
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.contentLayout = contentLayout;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
        this.valueSix = valueSix;
        this.valueSeven = valueSeven;
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View view) {
        // The cast runs first, so any other root type throws ClassCastException before the
        // lookups.
        HorizontalScrollView scrollView = (HorizontalScrollView) view;

        // Children are found anywhere below the scroll view, so the binding does not check that
        // contentLayout is their parent.
        LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362525);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362525));
        }

        // valueOne to valueSeven are fixed by ID, not by position in contentLayout. Reordering the
        // views in the layout does not change which field each one fills.
        TextView valueOne = (TextView) ViewBindings.findChildViewById(view, 2131363125);
        if (valueOne == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363125));
        }

        TextView valueTwo = (TextView) ViewBindings.findChildViewById(view, 2131363129);
        if (valueTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363129));
        }

        TextView valueThree = (TextView) ViewBindings.findChildViewById(view, 2131363143);
        if (valueThree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363143));
        }

        TextView valueFour = (TextView) ViewBindings.findChildViewById(view, 2131363171);
        if (valueFour == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363171));
        }

        TextView valueFive = (TextView) ViewBindings.findChildViewById(view, 2131363187);
        if (valueFive == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363187));
        }

        TextView valueSix = (TextView) ViewBindings.findChildViewById(view, 2131363188);
        if (valueSix == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363188));
        }

        TextView valueSeven = (TextView) ViewBindings.findChildViewById(view, 2131363189);
        if (valueSeven == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363189));
        }

        // The same scroll view fills both rootView and scrollView.
        return new ScrollTextBinding(
                scrollView,
                scrollView,
                contentLayout,
                valueOne,
                valueTwo,
                valueThree,
                valueFour,
                valueFive,
                valueSix,
                valueSeven
        );
    }

    @NonNull
    @Override
    public HorizontalScrollView getRoot() {
        return rootView;
    }
}
