/*
 * Binds a relative-layout root holding an image, a text view and a plain view. bind casts the root
 * first, then looks up the three children by id. It returns a binding when all are found and
 * otherwise throws with the name of the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ItemImageBinding implements ViewBinding {
    /**
     * Same view as contentLayout; both come from the single cast in bind.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppCompatImageView imageView;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final TextView textView;

    /**
     * Typed as a plain View, so a view of any class with this id satisfies the lookup.
     */
    @NonNull
    public final View divider;

    /**
     * rootLayout and contentLayout share a type and receive the same argument from bind. The
     * remaining parameters are told apart by position.
     */
    private ItemImageBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull AppCompatImageView imageView,
            @NonNull TextView textView, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.contentLayout = contentLayout;
        this.textView = textView;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind works on the layout root. A true
        // attachToParent needs a non-null parent.
        View root = inflater.inflate(2131558558, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemImageBinding bind(@NonNull View rootView) {
        // The cast precedes the lookups, so a root of another type fails with ClassCastException
        // before any missing child is reported.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        int id;
        {
            id = 2131362342;
            AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = 2131363167;
                TextView textView = ViewBindings.findChildViewById(rootView, id);
                if (textView != null) {
                    id = 2131363348;
                    View divider = ViewBindings.findChildViewById(rootView, id);
                    if (divider != null) {
                        return new ItemImageBinding(contentLayout, contentLayout, imageView, textView, divider);
                    }
                }
            }
        }
        // Reached only after a null lookup; id names the first child that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
