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

    /**
     * Binds a row of four TextViews. This class has no inflate, so the caller supplies an already
     * inflated row to bind.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final TextView thirdText;

    @NonNull
    public final TextView fourthText;

    private TextRowBinding2(
            @NonNull LinearLayout rootView,
            @NonNull TextView firstText,
            @NonNull TextView secondText,
            @NonNull TextView thirdText,
            @NonNull TextView fourthText
    ) {
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Each child is looked up below view, and the first one missing throws NullPointerException
     * with its resource name.
     */
    @NonNull
    public static TextRowBinding2 bind(@NonNull View view) {
        TextView firstText = (TextView) ViewBindings.findChildViewById(view, 2131363191);
        if (firstText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363191));
        }

        TextView secondText = (TextView) ViewBindings.findChildViewById(view, 2131363192);
        if (secondText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363192));
        }

        TextView thirdText = (TextView) ViewBindings.findChildViewById(view, 2131363193);
        if (thirdText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363193));
        }

        TextView fourthText = (TextView) ViewBindings.findChildViewById(view, 2131363194);
        if (fourthText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363194));
        }

        // The root cast is last, so a root that is not a LinearLayout fails only after all four
        // children are found.
        return new TextRowBinding2(
                (LinearLayout) view,
                firstText,
                secondText,
                thirdText,
                fourthText
        );
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
