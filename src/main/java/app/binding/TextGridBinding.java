/*
 * Binds a layout that has already been inflated, whose root is a LinearLayout holding seven
 * required TextViews. This class offers no inflate method, so callers must supply a view created
 * elsewhere. bind casts the root, looks up seven consecutive IDs in order and throws a
 * NullPointerException that names the first one missing. The root also serves as contentGrid2.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextGridBinding implements ViewBinding {

    /**
     * The same object as rootView: bind passes the cast root for both, so there is no separate
     * grid child to look up.
     */
    @NonNull
    public final LinearLayout contentGrid2;

    /**
     * dayRotateText1 to dayRotateText7 come from IDs 2131362415 to 2131362421, one per field in
     * that order.
     */
    @NonNull
    public final TextView dayRotateText1;

    @NonNull
    public final TextView dayRotateText2;

    @NonNull
    public final TextView dayRotateText3;

    @NonNull
    public final TextView dayRotateText4;

    @NonNull
    public final TextView dayRotateText5;

    @NonNull
    public final TextView dayRotateText6;

    @NonNull
    public final TextView dayRotateText7;

    @NonNull
    private final LinearLayout rootView;

    private TextGridBinding(@NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout2, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5, @NonNull TextView textView6, @NonNull TextView textView7) {
        this.rootView = linearLayout;
        this.contentGrid2 = linearLayout2;
        this.dayRotateText1 = textView;
        this.dayRotateText2 = textView2;
        this.dayRotateText3 = textView3;
        this.dayRotateText4 = textView4;
        this.dayRotateText5 = textView5;
        this.dayRotateText6 = textView6;
        this.dayRotateText7 = textView7;
    }

    @NonNull
    public static TextGridBinding bind(@NonNull View view) {
        // The cast comes first, so a root that is not a LinearLayout fails with a
        // ClassCastException before any text view is checked.
        LinearLayout linearLayout = (LinearLayout) view;
        // id tracks the view being looked up, so the error names the missing one
        int id = 2131362415;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131362415);
        if (textView != null) {
            id = 2131362416;
            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131362416);
            if (textView2 != null) {
                id = 2131362417;
                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, 2131362417);
                if (textView3 != null) {
                    id = 2131362418;
                    TextView textView4 = (TextView) ViewBindings.findChildViewById(view, 2131362418);
                    if (textView4 != null) {
                        id = 2131362419;
                        TextView textView5 = (TextView) ViewBindings.findChildViewById(view, 2131362419);
                        if (textView5 != null) {
                            id = 2131362420;
                            TextView textView6 = (TextView) ViewBindings.findChildViewById(view, 2131362420);
                            if (textView6 != null) {
                                id = 2131362421;
                                TextView textView7 = (TextView) ViewBindings.findChildViewById(view, 2131362421);
                                if (textView7 != null) {
                                    return new TextGridBinding(linearLayout, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if the fourth text view is absent, id is 2131362418 here, the message names
        // it, and the last three are never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout that was passed to bind, typed more narrowly than the View the
        // interface declares.
        return this.rootView;
    }
}
