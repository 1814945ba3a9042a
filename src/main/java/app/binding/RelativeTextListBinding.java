/*
 * Binds R.layout.relative_text_list, a RelativeLayout tree, to an icon, five rows, eight labels, a
 * divider and a second reference to the root. inflate builds the tree and delegates to bind. bind
 * casts the root first, then finds 15 child IDs in order, and either constructs the object or
 * throws naming the first ID not found. Field numbers follow lookup order, so bind is the only
 * place that maps each field to its ID.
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
 * Only bind constructs this class, so all public fields are non-null on any instance.
 */
@SuppressWarnings("ALL")
public final class RelativeTextListBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final View divider;
    public final TextView labelEight;
    public final TextView labelFive;
    public final TextView labelFour;
    public final TextView labelOne;
    public final TextView labelSeven;
    public final TextView labelSix;
    public final TextView labelThree;
    public final TextView labelTwo;
    public final AppCompatImageView iconImage;
    /**
     * This is the same object as rootView, stored again after the cast at the top of bind.
     */
    public final RelativeLayout rootAlias;
    public final LinearLayoutCompat rowFive;
    public final LinearLayoutCompat rowFour;
    public final LinearLayoutCompat rowOne;
    public final LinearLayoutCompat rowThree;
    public final LinearLayoutCompat rowTwo;

    /**
     * The five LinearLayoutCompat and eight TextView parameters are each interchangeable to the
     * compiler. The call in bind must list arguments in exactly this order or views land in the
     * wrong fields.
     */
    private RelativeTextListBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout rootAlias, @NonNull AppCompatImageView iconImage, @NonNull LinearLayoutCompat rowOne, @NonNull LinearLayoutCompat rowTwo, @NonNull LinearLayoutCompat rowThree, @NonNull LinearLayoutCompat rowFour, @NonNull LinearLayoutCompat rowFive, @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix, @NonNull TextView labelSeven, @NonNull TextView labelEight, @NonNull View divider) {
        this.rootView = rootView;
        this.rootAlias = rootAlias;
        this.iconImage = iconImage;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.divider = divider;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static RelativeTextListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent gives the inflated root its layout params. It is added to parent only when
        // attachToParent is true, which then requires parent to be non-null.
        View root = inflater.inflate(R.layout.relative_text_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RelativeTextListBinding bind(View rootView) {
        int id;
        // The cast runs before the lookups. A root that is not a RelativeLayout throws
        // ClassCastException here rather than the missing-ID exception.
        RelativeLayout rootAlias = (RelativeLayout) rootView;
        // A null lookup breaks to the throw while id still holds the ID tried, so the message
        // names the first absent ID in the order listed here.
        missingId: {
            id = R.id.fb_ad_icon;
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
            // rowFive is filled from fb_my_row9, not fb_my_row5, so the field number and the ID
            // number differ for this row only.
            id = R.id.fb_my_row9;
            LinearLayoutCompat rowFive = ViewBindings.findChildViewById(rootView, id);
            if (rowFive == null) {
                break missingId;
            }
            // labelOne to labelFive come from tv_ad_title, tv_ad_headline, tv_ad_body, tv_ad_price
            // and tv_ad_store.
            id = R.id.tv_ad_title;
            TextView labelOne = ViewBindings.findChildViewById(rootView, id);
            if (labelOne == null) {
                break missingId;
            }
            id = R.id.tv_ad_headline;
            TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
            if (labelTwo == null) {
                break missingId;
            }
            id = R.id.tv_ad_body;
            TextView labelThree = ViewBindings.findChildViewById(rootView, id);
            if (labelThree == null) {
                break missingId;
            }
            id = R.id.tv_ad_price;
            TextView labelFour = ViewBindings.findChildViewById(rootView, id);
            if (labelFour == null) {
                break missingId;
            }
            id = R.id.tv_ad_store;
            TextView labelFive = ViewBindings.findChildViewById(rootView, id);
            if (labelFive == null) {
                break missingId;
            }
            // labelSix to labelEight come from tv_row_title, tv_row_body and tv_row_price.
            id = R.id.tv_row_title;
            TextView labelSix = ViewBindings.findChildViewById(rootView, id);
            if (labelSix == null) {
                break missingId;
            }
            id = R.id.tv_row_body;
            TextView labelSeven = ViewBindings.findChildViewById(rootView, id);
            if (labelSeven == null) {
                break missingId;
            }
            id = R.id.tv_row_price;
            TextView labelEight = ViewBindings.findChildViewById(rootView, id);
            if (labelEight == null) {
                break missingId;
            }
            id = R.id.view_bottom;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            // rootView and rootAlias receive the same RelativeLayout.
            return new RelativeTextListBinding((RelativeLayout) rootView, rootAlias, iconImage, rowOne, rowTwo, rowThree, rowFour, rowFive, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix, labelSeven, labelEight, divider);
        }
        // The exception gives the full resource name of the unresolved ID.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
