/*
 * Binds a layout rooted at a FrameLayout that holds a LinearLayoutCompat container, a progress
 * bar, a RecyclerView and a text view. inflate builds the view from its layout resource and passes
 * it to bind, which finds all four children, throws on the first missing one and returns the
 * instance. The binding only holds references; changing what any of these views shows is left to
 * callers.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerFrameBinding implements ViewBinding {

    /**
     * Returned by getRoot; it is set from the same view that was passed to bind.
     */
    private final FrameLayout root;

    public final LinearLayoutCompat container;

    public final ProgressBar progress;

    public final RecyclerView list;

    public final AppCompatTextView emptyText;

    /**
     * Private; bind calls it only after all four children have passed their null checks.
     */
    private RecyclerFrameBinding(
            FrameLayout root,
            LinearLayoutCompat container,
            ProgressBar progress,
            RecyclerView list,
            AppCompatTextView emptyText
    ) {
        this.root = root;
        this.container = container;
        this.progress = progress;
        this.list = list;
        this.emptyText = emptyText;
    }

    @NonNull
    @Override
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static RecyclerFrameBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot
    ) {
        // Inflates without attaching, so the returned view is the layout's own FrameLayout; a
        // non-null viewGroup still shapes its LayoutParams.
        View view = layoutInflater.inflate(2131558519, viewGroup, false);
        // A true flag with a null viewGroup throws NullPointerException at addView.
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return RecyclerFrameBinding.bind(view);
    }

    @NonNull
    public static RecyclerFrameBinding bind(@NonNull View rootView) {
        // Children are required in the order container, progress, list, emptyText; the first null
        // ends bind with a message that names its resource.
        LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, 2131362042);
        if(container == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362042))
            );
        };
        ProgressBar progress = ViewBindings.findChildViewById(rootView, 2131362788);
        if(progress == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362788))
            );
        };
        // list is assigned as a RecyclerView, so a view of another class with this ID throws
        // ClassCastException on assignment.
        RecyclerView list = ViewBindings.findChildViewById(rootView, 2131362889);
        if(list == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362889))
            );
        };
        AppCompatTextView emptyText = ViewBindings.findChildViewById(rootView, 2131363284);
        if(emptyText == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363284))
            );
        };
        // The FrameLayout cast comes last, after all four lookups succeed, so a wrong root type is
        // reported only once every child has been found.
        return new RecyclerFrameBinding((FrameLayout) rootView, container, progress, list,
                emptyText);
    }
}
