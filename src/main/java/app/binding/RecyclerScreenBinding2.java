/*
 * Binds a screen built on a CoordinatorLayout that holds a RecyclerView, an empty-state text, a
 * progress bar, a floating action button and a bordered display view. inflate inflates the layout
 * and passes the root to bind. bind resolves five descendants by ID, casts the root, and builds
 * the binding with that root in both rootView and contentLayout. If any descendant is absent, bind
 * stops with a NullPointerException that names that view's resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.obralix.library.theme.view.DisplayViewWithBorder;

/**
 * Màn hình có RecyclerView và empty text.
 */
public final class RecyclerScreenBinding2 implements ViewBinding {

    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final DisplayViewWithBorder borderView;

    @NonNull
    public final FloatingActionButton actionButton;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * Same object as rootView, not a separate nested layout.
     */
    @NonNull
    public final CoordinatorLayout contentLayout;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final AppCompatTextView emptyText;

    private RecyclerScreenBinding2(
            @NonNull CoordinatorLayout rootView,
            @NonNull DisplayViewWithBorder borderView,
            @NonNull FloatingActionButton actionButton,
            @NonNull ProgressBar progressBar,
            @NonNull CoordinatorLayout contentLayout,
            @NonNull RecyclerView recyclerView,
            @NonNull AppCompatTextView emptyText
    ) {
        this.rootView = rootView;
        this.borderView = borderView;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @NonNull
    public static RecyclerScreenBinding2 bind(@NonNull View view) {
        // Lookups run in this order and stop at the first miss. If actionButton and emptyText are
        // both absent, only actionButton is reported.
        DisplayViewWithBorder borderView = (DisplayViewWithBorder) ViewBindings.findChildViewById(view, 2131362130);
        if (borderView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362130));
        }

        FloatingActionButton actionButton = (FloatingActionButton) ViewBindings.findChildViewById(view, 2131362224);
        if (actionButton == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362224));
        }

        ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362770);
        if (progressBar == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362770));
        }

        // The root cast sits between the lookups. A root that is not a CoordinatorLayout is caught
        // only if the three views above were found, and before recyclerView and emptyText are
        // checked.
        CoordinatorLayout root = (CoordinatorLayout) view;

        RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362890);
        if (recyclerView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362890));
        }

        AppCompatTextView emptyText = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131363271);
        if (emptyText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363271));
        }

        // root is passed twice, once for rootView and once for contentLayout, matching the
        // constructor's parameter order.
        return new RecyclerScreenBinding2(
                root,
                borderView,
                actionButton,
                progressBar,
                root,
                recyclerView,
                emptyText
        );
    }

    /**
     * There is no one-argument inflate here, so callers that have no parent pass null and false.
     */
    @NonNull
    public static RecyclerScreenBinding2 inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Inflation uses parent only for layout params and never attaches. addView below attaches
        // when asked, and it needs a non-null parent to do so.
        View root = inflater.inflate(2131558524, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public CoordinatorLayout getRoot() {
        return rootView;
    }
}
