/*
 * Gives typed access to the views of the day_view layout. inflate builds the tree and passes it to
 * bind, which finds every required id under the root, casts each view and fails on the first
 * absent one. The private constructor then stores the results in final fields. The root must be a
 * RelativeLayout, because bind casts it directly when building the binding.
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

import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * View Binding cho layout day_view.
 */
public final class DayCellBinding implements ViewBinding {

    /**
     * Root returned by getRoot(), taken from the cast in bind.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * BorderImageView found under border_image.
     */
    @NonNull
    public final BorderImageView borderImage;

    @NonNull
    public final AppCompatImageView iconImage;

    /**
     * First of six LinearLayoutCompat cells. cellOne, cellTwo, cellThree, cellFive and cellSix use
     * matching cell_ ids, while cellFour is found under bottom_bar.
     */
    @NonNull
    public final LinearLayoutCompat cellOne;

    @NonNull
    public final LinearLayoutCompat cellTwo;

    @NonNull
    public final LinearLayoutCompat cellThree;

    /**
     * Bound through the bottom_bar id rather than a cell_ id, so the layout must give that id to
     * this cell.
     */
    @NonNull
    public final LinearLayoutCompat cellFour;

    @NonNull
    public final LinearLayoutCompat cellFive;

    @NonNull
    public final LinearLayoutCompat cellSix;

    /**
     * Inner RelativeLayout found under the container id. It is kept apart from rootView, which
     * bind takes from the root cast rather than by id.
     */
    @NonNull
    public final RelativeLayout container;

    /**
     * First of eight TextViews, each found under an id that matches its field name in snake case,
     * for example titleText under title_text and footerText under footer_text.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView dateText;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView noteText;

    @NonNull
    public final TextView valueText;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView footerText;

    /**
     * Private so that only bind can create instances. The parameter order must match the argument
     * list in bind, because the six same-typed cells or the eight TextViews could be swapped
     * without a compile error.
     */
    private DayCellBinding(@NonNull RelativeLayout rootView,
                           @NonNull BorderImageView borderImage,
                           @NonNull AppCompatImageView iconImage,
                           @NonNull LinearLayoutCompat cellOne,
                           @NonNull LinearLayoutCompat cellTwo,
                           @NonNull LinearLayoutCompat cellThree,
                           @NonNull LinearLayoutCompat cellFour,
                           @NonNull LinearLayoutCompat cellFive,
                           @NonNull LinearLayoutCompat cellSix,
                           @NonNull RelativeLayout container,
                           @NonNull TextView titleText,
                           @NonNull TextView subtitleText,
                           @NonNull TextView dateText,
                           @NonNull TextView timeText,
                           @NonNull TextView noteText,
                           @NonNull TextView valueText,
                           @NonNull TextView labelText,
                           @NonNull TextView footerText) {
        this.rootView = rootView;
        this.borderImage = borderImage;
        this.iconImage = iconImage;
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.cellFive = cellFive;
        this.cellSix = cellSix;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.dateText = dateText;
        this.timeText = timeText;
        this.noteText = noteText;
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerText = footerText;
    }

    /**
     * Narrows the ViewBinding return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates day_view without attaching, so the parent only supplies layout params. The view is
     * added to parent when attachToParent is true, which needs a non-null parent, and bind then
     * does the lookups.
     */
    @NonNull
    public static DayCellBinding inflate(@NonNull LayoutInflater inflater,
                                         @Nullable ViewGroup parent,
                                         boolean attachToParent) {
        View root = inflater.inflate(R.layout.day_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Searches each id in a fixed order and throws for the first one that is absent. For example,
     * if cell_three and note_text are both missing, only cell_three is reported, because it is
     * searched earlier.
     */
    @NonNull
    public static DayCellBinding bind(@NonNull View rootView) {
        int id;

        id = R.id.border_image;
        BorderImageView borderImage = (BorderImageView) ViewBindings.findChildViewById(rootView, id);
        if (borderImage == null) {
            throw missingView(rootView, id);
        }

        id = R.id.icon_image;
        AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconImage == null) {
            throw missingView(rootView, id);
        }

        id = R.id.cell_one;
        LinearLayoutCompat cellOne = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (cellOne == null) {
            throw missingView(rootView, id);
        }

        id = R.id.cell_two;
        LinearLayoutCompat cellTwo = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (cellTwo == null) {
            throw missingView(rootView, id);
        }

        id = R.id.cell_three;
        LinearLayoutCompat cellThree = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (cellThree == null) {
            throw missingView(rootView, id);
        }

        // Uses bottom_bar, the same id name that CalculatorLayoutBinding uses for its bar. Each
        // lookup searches only under the rootView it is given.
        id = R.id.bottom_bar;
        LinearLayoutCompat cellFour = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (cellFour == null) {
            throw missingView(rootView, id);
        }

        id = R.id.cell_five;
        LinearLayoutCompat cellFive = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (cellFive == null) {
            throw missingView(rootView, id);
        }

        id = R.id.cell_six;
        LinearLayoutCompat cellSix = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
        if (cellSix == null) {
            throw missingView(rootView, id);
        }

        id = R.id.container;
        RelativeLayout container = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (container == null) {
            throw missingView(rootView, id);
        }

        id = R.id.title_text;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.subtitle_text;
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (subtitleText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.date_text;
        TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (dateText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.time_text;
        TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (timeText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.note_text;
        TextView noteText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noteText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.value_text;
        TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (valueText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.label_text;
        TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (labelText == null) {
            throw missingView(rootView, id);
        }

        id = R.id.footer_text;
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw missingView(rootView, id);
        }

        // The root cast to RelativeLayout happens only here, after all lookups. A root of another
        // class therefore passes every id check and then fails with ClassCastException.
        return new DayCellBinding(
                (RelativeLayout) rootView,
                borderImage,
                iconImage,
                cellOne,
                cellTwo,
                cellThree,
                cellFour,
                cellFive,
                cellSix,
                container,
                titleText,
                subtitleText,
                dateText,
                timeText,
                noteText,
                valueText,
                labelText,
                footerText
        );
    }

    /**
     * Returns the exception for the caller to throw. The message carries the full resource name
     * that getResourceName gives for the id.
     */
    @NonNull
    private static NullPointerException missingView(@NonNull View rootView, int viewId) {
        String resourceId = rootView.getResources().getResourceName(viewId);
        return new NullPointerException("Missing required view with ID: " + resourceId);
    }
}
