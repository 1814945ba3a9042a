/*
 * Binds a horizontally scrolling strip whose HorizontalScrollView root holds a LinearLayout
 * container and seven TextViews. There is no inflate method, so callers must inflate the layout
 * themselves and pass its root to bind. bind casts the root, then resolves the container and each
 * TextView by ID, throwing NullPointerException at the first one that is absent. The root is
 * stored in both rootView and scrollView, so the two fields always refer to the same view.
 */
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

    @NonNull
    private final HorizontalScrollView rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final HorizontalScrollView scrollView;

    @NonNull
    public final LinearLayout llProductTypeContainer;

    @NonNull
    public final TextView tvClothing;

    @NonNull
    public final TextView tvShoes;

    @NonNull
    public final TextView tvBra;

    @NonNull
    public final TextView tvHat;

    @NonNull
    public final TextView tvRing;

    @NonNull
    public final TextView tvShirt;

    @NonNull
    public final TextView tvPants;

    /**
     * Private, so bind is the only way to build a binding. It stores the ten references as given,
     * without checking them.
     */
    private ScrollTextBinding(
            @NonNull HorizontalScrollView rootView,
            @NonNull HorizontalScrollView scrollView,
            @NonNull LinearLayout llProductTypeContainer,
            @NonNull TextView tvClothing,
            @NonNull TextView tvShoes,
            @NonNull TextView tvBra,
            @NonNull TextView tvHat,
            @NonNull TextView tvRing,
            @NonNull TextView tvShirt,
            @NonNull TextView tvPants
    ) {
        this.rootView = rootView;
        this.scrollView = scrollView;
        this.llProductTypeContainer = llProductTypeContainer;
        this.tvClothing = tvClothing;
        this.tvShoes = tvShoes;
        this.tvBra = tvBra;
        this.tvHat = tvHat;
        this.tvRing = tvRing;
        this.tvShirt = tvShirt;
        this.tvPants = tvPants;
    }

    @NonNull
    public static ScrollTextBinding bind(@NonNull View view) {
        // Cast before any lookup, so a root that is not a HorizontalScrollView throws
        // ClassCastException before any child is checked.
        HorizontalScrollView scrollView = (HorizontalScrollView) view;

        // Children are found anywhere below the scroll view, so the binding does not check that
        // llProductTypeContainer is their parent.
        LinearLayout llProductTypeContainer = (LinearLayout) ViewBindings.findChildViewById(view, 2131362525);
        // The message passes the ID through getResources().getResourceName so the failure names
        // the view. If the ID is not a known resource, that call throws instead.
        if (llProductTypeContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362525));
        }

        // tvClothing to tvPants are fixed by ID, not by position in llProductTypeContainer. Reordering the
        // views in the layout does not change which field each one fills.
        TextView tvClothing = (TextView) ViewBindings.findChildViewById(view, 2131363125);
        if (tvClothing == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363125));
        }

        // Each check runs only if every earlier one passed. If tvShoes and tvPants are both
        // absent, the exception names tvShoes.
        TextView tvShoes = (TextView) ViewBindings.findChildViewById(view, 2131363129);
        if (tvShoes == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363129));
        }

        TextView tvBra = (TextView) ViewBindings.findChildViewById(view, 2131363143);
        if (tvBra == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363143));
        }

        TextView tvHat = (TextView) ViewBindings.findChildViewById(view, 2131363171);
        if (tvHat == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363171));
        }

        TextView tvRing = (TextView) ViewBindings.findChildViewById(view, 2131363187);
        if (tvRing == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363187));
        }

        TextView tvShirt = (TextView) ViewBindings.findChildViewById(view, 2131363188);
        if (tvShirt == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363188));
        }

        TextView tvPants = (TextView) ViewBindings.findChildViewById(view, 2131363189);
        if (tvPants == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363189));
        }

        // scrollView appears twice, once for rootView and once for the public scrollView field.
        // The seven TextViews must follow the constructor's order, because a swap between them
        // would compile and cross the fields.
        return new ScrollTextBinding(
                scrollView,
                scrollView,
                llProductTypeContainer,
                tvClothing,
                tvShoes,
                tvBra,
                tvHat,
                tvRing,
                tvShirt,
                tvPants
        );
    }

    @NonNull
    @Override
    public HorizontalScrollView getRoot() {
        // Returns the same instance exposed as scrollView.
        return rootView;
    }
}
