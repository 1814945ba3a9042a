/*
 * Binds a LinearLayout row with four required TextViews, each looked up by its own ID among the
 * root's descendants. There is no inflate method, so the layout must be inflated elsewhere and its
 * root passed to bind. bind throws NullPointerException at the first absent TextView and otherwise
 * stores the four views unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Layout một dòng gồm 4 text.
 */
public final class TextRowBinding2 implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvSizeMenType;

    @NonNull
    public final TextView tvSizeWomenType;

    @NonNull
    public final TextView tvSizeBoyType;

    @NonNull
    public final TextView tvSizeGirlType;

    /**
     * Private, so instances come only from bind, which ensures the four views are non-null.
     */
    private TextRowBinding2(
            @NonNull LinearLayout rootView,
            @NonNull TextView tvSizeMenType,
            @NonNull TextView tvSizeWomenType,
            @NonNull TextView tvSizeBoyType,
            @NonNull TextView tvSizeGirlType
    ) {
        this.rootView = rootView;
        this.tvSizeMenType = tvSizeMenType;
        this.tvSizeWomenType = tvSizeWomenType;
        this.tvSizeBoyType = tvSizeBoyType;
        this.tvSizeGirlType = tvSizeGirlType;
    }

    @NonNull
    public static TextRowBinding2 bind(@NonNull View view) {
        // Checks run in field order. If the first and last TextViews are both absent, only
        // tvSizeMenType is reported.
        TextView tvSizeMenType = (TextView) ViewBindings.findChildViewById(view, 2131363191);
        if (tvSizeMenType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363191));
        }

        TextView tvSizeWomenType = (TextView) ViewBindings.findChildViewById(view, 2131363192);
        if (tvSizeWomenType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363192));
        }

        TextView tvSizeBoyType = (TextView) ViewBindings.findChildViewById(view, 2131363193);
        if (tvSizeBoyType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363193));
        }

        TextView tvSizeGirlType = (TextView) ViewBindings.findChildViewById(view, 2131363194);
        if (tvSizeGirlType == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363194));
        }

        // The root is cast only after all four TextViews were found, so a root that is not a
        // LinearLayout throws ClassCastException at this point.
        return new TextRowBinding2(
                (LinearLayout) view,
                tvSizeMenType,
                tvSizeWomenType,
                tvSizeBoyType,
                tvSizeGirlType
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        // Returns the LinearLayout that bind cast from its argument.
        return rootView;
    }
}
