/*
 * Binds a card item layout whose root is a LinearLayoutCompat. bind checks six required children
 * one after another and builds the binding only when all six are present; inflate creates the
 * layout and passes its root to bind. The fields are final and set once in the constructor, so a
 * binding stays tied to the views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding implements ViewBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final AppCompatImageView imgLock;

    @NonNull
    public final AppCompatImageView imgMain;

    @NonNull
    public final AppCompatImageView imgNew;

    @NonNull
    public final AppCompatImageView imgSelected;

    @NonNull
    private final LinearLayoutCompat rootView;

    @NonNull
    public final AppCompatTextView tvGroupName;

    /**
     * Parameters arrive in the order bind finds them and are assigned by position: the first image
     * view found (2131362354) becomes imgLock and the second (2131362375) becomes imgMain.
     */
    private CardItemBinding(@NonNull LinearLayoutCompat linearLayoutCompat, @NonNull MaterialCardView materialCardView, @NonNull AppCompatImageView appCompatImageView, @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatImageView appCompatImageView3, @NonNull AppCompatImageView appCompatImageView4, @NonNull AppCompatTextView appCompatTextView) {
        this.rootView = linearLayoutCompat;
        this.cardView = materialCardView;
        this.imgLock = appCompatImageView;
        this.imgMain = appCompatImageView2;
        this.imgNew = appCompatImageView3;
        this.imgSelected = appCompatImageView4;
        this.tvGroupName = appCompatTextView;
    }

    @NonNull
    public static CardItemBinding bind(@NonNull View view) {
        // id tracks the view being looked up, so the error names the missing one
        int id = 2131361996;
        // Lookups run in ascending ID order and stop at the first null. For example, if the card
        // is present but 2131362354 is missing, the chain falls through with id still 2131362354,
        // so the message names that resource and the later four views are never looked up.
        MaterialCardView materialCardView = (MaterialCardView) ViewBindings.findChildViewById(view, 2131361996);
        if (materialCardView != null) {
            id = 2131362354;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362354);
            if (appCompatImageView != null) {
                id = 2131362375;
                AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362375);
                if (appCompatImageView2 != null) {
                    id = 2131362378;
                    AppCompatImageView appCompatImageView3 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362378);
                    if (appCompatImageView3 != null) {
                        id = 2131362392;
                        AppCompatImageView appCompatImageView4 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362392);
                        if (appCompatImageView4 != null) {
                            id = 2131363313;
                            AppCompatTextView appCompatTextView = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363313);
                            if (appCompatTextView != null) {
                                // The root is cast only here, after all six children are found, so
                                // a root that is not a LinearLayoutCompat shows up as a
                                // ClassCastException only when the rest of the layout is complete.
                                return new CardItemBinding((LinearLayoutCompat) view, materialCardView, appCompatImageView, appCompatImageView2, appCompatImageView3, appCompatImageView4, appCompatTextView);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    @NonNull
    public static CardItemBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Because attachToRoot is false, bind receives the inflated root rather than the parent; a
        // true attachToParent with a null parent fails at addView.
        View inflate = layoutInflater.inflate(2131558566, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
