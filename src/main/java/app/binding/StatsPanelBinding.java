/*
 * Gives typed access to a panel rooted at a LinearLayoutCompat: two text views, four images, six
 * layout cells, a progress bar, a RelativeLayout and five more text views. Only bind is provided,
 * so the view must already be inflated elsewhere. bind resolves all nineteen children in field
 * order and throws on the first one missing. The root is cast only in the final constructor call,
 * so every child lookup runs before the root's type is checked.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsPanelBinding implements ViewBinding {

    /**
     * Private and returned by getRoot; bind casts rootView into it as its last step.
     */
    private final LinearLayoutCompat root;

    public final AppCompatTextView titleText;

    public final AppCompatTextView subtitleText;

    public final AppCompatImageView iconFirst;

    public final AppCompatImageView iconSecond;

    public final AppCompatImageView iconThird;

    public final AppCompatImageView iconFourth;

    public final LinearLayoutCompat cellOne;

    public final LinearLayoutCompat cellTwo;

    public final LinearLayoutCompat cellThree;

    public final LinearLayoutCompat cellFour;

    public final LinearLayoutCompat cellFive;

    public final LinearLayoutCompat cellSix;

    /**
     * Plain ProgressBar field; bind does not change its visibility or progress, so its state comes
     * from the layout until a caller changes it.
     */
    public final ProgressBar loading;

    /**
     * detailsPanel must be a RelativeLayout, although the root is a LinearLayoutCompat; each
     * field's type is checked on its own at its lookup.
     */
    public final RelativeLayout detailsPanel;

    public final AppCompatTextView valueOne;

    public final AppCompatTextView valueTwo;

    public final AppCompatTextView valueThree;

    public final AppCompatTextView valueFour;

    public final AppCompatTextView valueFive;

    /**
     * Private, taking nineteen child parameters after the root; it is reached only from bind, once
     * all of them are non-null, and it copies each one into its field without further checks.
     */
    private StatsPanelBinding(
            LinearLayoutCompat root,
            AppCompatTextView titleText,
            AppCompatTextView subtitleText,
            AppCompatImageView iconFirst,
            AppCompatImageView iconSecond,
            AppCompatImageView iconThird,
            AppCompatImageView iconFourth,
            LinearLayoutCompat cellOne,
            LinearLayoutCompat cellTwo,
            LinearLayoutCompat cellThree,
            LinearLayoutCompat cellFour,
            LinearLayoutCompat cellFive,
            LinearLayoutCompat cellSix,
            ProgressBar loading,
            RelativeLayout detailsPanel,
            AppCompatTextView valueOne,
            AppCompatTextView valueTwo,
            AppCompatTextView valueThree,
            AppCompatTextView valueFour,
            AppCompatTextView valueFive
    ) {
        this.root = root;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.iconFirst = iconFirst;
        this.iconSecond = iconSecond;
        this.iconThird = iconThird;
        this.iconFourth = iconFourth;
        this.cellOne = cellOne;
        this.cellTwo = cellTwo;
        this.cellThree = cellThree;
        this.cellFour = cellFour;
        this.cellFive = cellFive;
        this.cellSix = cellSix;
        this.loading = loading;
        this.detailsPanel = detailsPanel;
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.valueThree = valueThree;
        this.valueFour = valueFour;
        this.valueFive = valueFive;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * Accepts any view, but only a LinearLayoutCompat root gets past the final cast, and only
     * after all nineteen lookups have succeeded; a root that is not a ViewGroup makes the first
     * lookup return null and fail its check.
     */
    @NonNull
    public static StatsPanelBinding bind(@NonNull View rootView) {
        // findChildViewById looks through the children of rootView and their subtrees, never
        // rootView itself, and returns null when no view carries the ID; if two views share the
        // ID, the one under the earliest child is returned.
        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, 2131361977);
        // A null result means the ID is absent from this tree; the thrown message includes
        // getResourceName for the ID, so it names the resource rather than the bare number.
        if(titleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131361977))
            );
        };
        AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, 2131361978);
        if(subtitleText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131361978))
            );
        };
        // The assignment casts the found view to AppCompatImageView, so a view of another class
        // under this ID throws ClassCastException here, before the null check.
        AppCompatImageView iconFirst = ViewBindings.findChildViewById(rootView, 2131362348);
        if(iconFirst == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362348))
            );
        };
        AppCompatImageView iconSecond = ViewBindings.findChildViewById(rootView, 2131362364);
        if(iconSecond == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362364))
            );
        };
        AppCompatImageView iconThird = ViewBindings.findChildViewById(rootView, 2131362384);
        if(iconThird == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362384))
            );
        };
        AppCompatImageView iconFourth = ViewBindings.findChildViewById(rootView, 2131362385);
        if(iconFourth == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362385))
            );
        };
        // The six cells follow in field order; if several are absent, only the first one in this
        // sequence is reported, since bind stops at the first throw.
        LinearLayoutCompat cellOne = ViewBindings.findChildViewById(rootView, 2131362499);
        if(cellOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362499))
            );
        };
        LinearLayoutCompat cellTwo = ViewBindings.findChildViewById(rootView, 2131362510);
        if(cellTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362510))
            );
        };
        LinearLayoutCompat cellThree = ViewBindings.findChildViewById(rootView, 2131362527);
        if(cellThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362527))
            );
        };
        LinearLayoutCompat cellFour = ViewBindings.findChildViewById(rootView, 2131362528);
        if(cellFour == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362528))
            );
        };
        LinearLayoutCompat cellFive = ViewBindings.findChildViewById(rootView, 2131362529);
        if(cellFive == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362529))
            );
        };
        LinearLayoutCompat cellSix = ViewBindings.findChildViewById(rootView, 2131362542);
        if(cellSix == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362542))
            );
        };
        // loading is typed as android.widget.ProgressBar, so any ProgressBar subclass carrying
        // this ID is accepted by the assignment cast.
        ProgressBar loading = ViewBindings.findChildViewById(rootView, 2131362772);
        if(loading == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362772))
            );
        };
        RelativeLayout detailsPanel = ViewBindings.findChildViewById(rootView, 2131362857);
        if(detailsPanel == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362857))
            );
        };
        // The five value text views come last; reaching them means all fourteen earlier children
        // were found and cast.
        AppCompatTextView valueOne = ViewBindings.findChildViewById(rootView, 2131363293);
        if(valueOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363293))
            );
        };
        AppCompatTextView valueTwo = ViewBindings.findChildViewById(rootView, 2131363294);
        if(valueTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363294))
            );
        };
        AppCompatTextView valueThree = ViewBindings.findChildViewById(rootView, 2131363295);
        if(valueThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363295))
            );
        };
        AppCompatTextView valueFour = ViewBindings.findChildViewById(rootView, 2131363298);
        if(valueFour == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363298))
            );
        };
        // valueFive is the final lookup; once it passes, every argument the constructor needs is
        // known to be non-null.
        AppCompatTextView valueFive = ViewBindings.findChildViewById(rootView, 2131363318);
        if(valueFive == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363318))
            );
        };
        // The root cast happens only here, so a wrong root type surfaces as ClassCastException
        // after every child has been found; the arguments must match the constructor's order,
        // because many neighbouring parameters share a type.
        return new StatsPanelBinding((LinearLayoutCompat) rootView, titleText, subtitleText,
                iconFirst, iconSecond, iconThird, iconFourth, cellOne, cellTwo, cellThree, cellFour,
                cellFive, cellSix, loading, detailsPanel, valueOne, valueTwo, valueThree, valueFour,
                valueFive);
    }
}
