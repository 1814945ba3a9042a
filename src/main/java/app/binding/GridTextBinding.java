/*
 * Binds R.layout.relative_text_grid, whose root is a RelativeLayout, to 28 public fields: one
 * icon, nine rows, sixteen labels, one divider and a second reference to the root. inflate creates
 * the tree and calls bind. bind first casts the root, then resolves 27 child IDs in a fixed order,
 * and throws naming the first one that is missing. The field names are numbered by lookup order
 * rather than by ID, so the only record of which label shows which ID is the sequence of lookups
 * in bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

/**
 * Instances exist only through bind, so a caller holding one can use every field without null
 * checks.
 */
@SuppressWarnings("ALL")
public final class GridTextBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final View divider;
    /**
     * The number in each label name gives its place in bind's lookup order, not its place in the
     * layout. labelOne is tv_ad_headline and labelSixteen is tv_price_3.
     */
    public final TextView labelEight;
    public final TextView labelEleven;
    public final TextView labelFifteen;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelFourteen;
    public final TextView labelNine;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelSixteen;
    public final TextView labelTen;
    public final TextView labelThirteen;
    public final TextView labelThree;
    public final TextView labelTwelve;
    public final TextView labelTwo;
    public final AppCompatImageView iconImage;
    /**
     * This is the same object as rootView, cast once at the top of bind and stored a second time.
     */
    public final RelativeLayout rootAlias;
    /**
     * rowOne through rowNine come from fb_my_row1 through fb_my_row9 in matching numeric order.
     */
    public final LinearLayoutCompat rowEight;
    public final LinearLayoutCompat rowFive;
    public final LinearLayoutCompat rowFour;
    public final LinearLayoutCompat rowNine;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowSeven;
    public final LinearLayoutCompat rowSix;
    public final LinearLayoutCompat rowThree;
    public final LinearLayoutCompat rowTwo;

    /**
     * The constructor takes 29 arguments, many of the same type: nine LinearLayoutCompat and
     * sixteen TextView. Any reordering inside the call from bind would compile and silently put
     * views in the wrong fields, so the argument list must keep this exact parameter order.
     */
    private GridTextBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootAlias, @NonNull AppCompatImageView iconImage, @NonNull LinearLayoutCompat rowOne, @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree, @NonNull LinearLayoutCompat rowFour, @NonNull LinearLayoutCompat rowFive, @NonNull LinearLayoutCompat rowSix, @NonNull LinearLayoutCompat rowSeven, @NonNull LinearLayoutCompat rowEight, @NonNull LinearLayoutCompat rowNine, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight, @NonNull TextView labelNine, @NonNull TextView labelTen, @NonNull TextView labelEleven, @NonNull TextView labelTwelve, @NonNull TextView labelThirteen, @NonNull TextView labelFourteen, @NonNull TextView labelFifteen, @NonNull TextView labelSixteen, @NonNull View divider) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
        this.iconImage = iconImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        this.labelFourteen = labelFourteen;
        this.labelFifteen = labelFifteen;
        this.labelSixteen = labelSixteen;
        this.divider = divider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static GridTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is used here only for layout params. Attaching is a separate step that needs
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.relative_text_grid, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static GridTextBinding bind(View rootView) {
        int id;
        // This cast runs before any lookup. A root that is not a RelativeLayout therefore fails
        // with ClassCastException before any ID is checked, and never reaches the missing-ID
        // message.
        RelativeLayout rootAlias = (RelativeLayout) rootView;
        // Each failed lookup breaks to the throw with id still set to the ID just tried. Because
        // later assignments never run, a layout missing both fb_my_row3 and tv_body reports only
        // fb_my_row3.
        missingId: {
            id = R.id.fb_ad_icon;
            // If a view carrying this ID has a class other than AppCompatImageView, the implicit
            // cast in this assignment throws ClassCastException rather than returning null.
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.fb_my_row1;
            LinearLayoutCompat rowOne = ViewBindings.findChildViewById(rootView, id);
            if (rowOne == null) {
                break missingId;
            }
            id = R.id.fb_my_row2;
            LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(rootView, id);
            if (rowTwo == null) {
                break missingId;
            }
            id = R.id.fb_my_row3;
            LinearLayoutCompat rowThree = ViewBindings.findChildViewById(rootView, id);
            if (rowThree == null) {
                break missingId;
            }
            id = R.id.fb_my_row4;
            LinearLayoutCompat rowFour = ViewBindings.findChildViewById(rootView, id);
            if (rowFour == null) {
                break missingId;
            }
            id = R.id.fb_my_row5;
            LinearLayoutCompat rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }
            id = R.id.fb_my_row6;
            LinearLayoutCompat rowSix = ViewBindings.findChildViewById(rootView, id);
            if (rowSix == null) {
                break missingId;
            }
            id = R.id.fb_my_row7;
            LinearLayoutCompat rowSeven = ViewBindings.findChildViewById(rootView, id);
            if (rowSeven == null) {
                break missingId;
            }
            id = R.id.fb_my_row8;
            LinearLayoutCompat rowEight = ViewBindings.findChildViewById(rootView, id);
            if (rowEight == null) {
                break missingId;
            }
            id = R.id.fb_my_row9;
            LinearLayoutCompat rowNine = ViewBindings.findChildViewById(rootView, id);
            if (rowNine == null) {
                break missingId;
            }
            // labelOne to labelSix read, in order, tv_ad_headline, tv_ad_body, tv_ad_price,
            // tv_ad_store, tv_ad_advertiser and tv_ad_advertiser_1.
            id = R.id.tv_ad_headline;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.tv_ad_body;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.tv_ad_price;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.tv_ad_store;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.tv_ad_advertiser;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            id = R.id.tv_ad_advertiser_1;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            // labelSeven to labelSixteen read tv_headline, tv_body, tv_price, tv_price_1,
            // tv_headline_1, tv_body_1, tv_price_2, tv_headline_2, tv_body_2 and tv_price_3. The
            // headline, body and price IDs therefore fall into three groups that share the
            // suffixes none, _1 and _2, with prices one suffix ahead.
            id = R.id.tv_headline;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            id = R.id.tv_body;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            id = R.id.tv_price;
            TextView labelNine = ViewBindings.findChildViewById(rootView, id);
            if (labelNine == null) {
                break missingId;
            }
            id = R.id.tv_price_1;
            TextView labelTen = ViewBindings.findChildViewById(rootView, id);
            if (labelTen == null) {
                break missingId;
            }
            id = R.id.tv_headline_1;
            TextView labelEleven = ViewBindings.findChildViewById(rootView, id);
            if (labelEleven == null) {
                break missingId;
            }
            id = R.id.tv_body_1;
            TextView labelTwelve = ViewBindings.findChildViewById(rootView, id);
            if (labelTwelve == null) {
                break missingId;
            }
            id = R.id.tv_price_2;
            TextView labelThirteen = ViewBindings.findChildViewById(rootView, id);
            if (labelThirteen == null) {
                break missingId;
            }
            id = R.id.tv_headline_2;
            TextView labelFourteen = ViewBindings.findChildViewById(rootView, id);
            if (labelFourteen == null) {
                break missingId;
            }
            id = R.id.tv_body_2;
            TextView labelFifteen = ViewBindings.findChildViewById(rootView, id);
            if (labelFifteen == null) {
                break missingId;
            }
            id = R.id.tv_price_3;
            TextView labelSixteen = ViewBindings.findChildViewById(rootView, id);
            if (labelSixteen == null) {
                break missingId;
            }
            id = R.id.view_bottom;
            // The divider is typed as plain View, so any view class with ID view_bottom passes.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // The root is passed twice, once as rootView and once as rootAlias. Both are the same
            // RelativeLayout.
            return new GridTextBinding((RelativeLayout) rootView, rootAlias, iconImage, rowOne, rowTwo, rowThree, rowFour, rowFive, rowSix, rowSeven, rowEight, rowNine, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, labelNine, labelTen, labelEleven, labelTwelve, labelThirteen, labelFourteen, labelFifteen, labelSixteen, divider);
        }
        // This is reached only through a break. The message gives the full resource name of the
        // unresolved ID, so it identifies the view even though the field names do not.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
