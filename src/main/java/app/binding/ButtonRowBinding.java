/*
 * Wraps a layout rooted at a LinearLayoutCompat and exposes its one required AppCompatButton
 * child; inflate creates the view and passes it to bind, which looks up the button and builds the
 * instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonRowBinding implements ViewBinding {

    private final LinearLayoutCompat root;

    public final AppCompatButton button;

    private ButtonRowBinding(
            LinearLayoutCompat root,
            AppCompatButton button
    ) {
        this.root = root;
        this.button = button;
    }

    @NonNull
    @Override
    public LinearLayoutCompat getRoot() {
        return root;
    }

    /**
     * viewGroup may be null when attachToRoot is false; passing true with a null viewGroup throws
     * NullPointerException at addView.
     */
    @NonNull
    public static ButtonRowBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot
    ) {
        // attachToRoot is forced to false so the inflater returns the row itself; a non-null
        // viewGroup only supplies LayoutParams until the explicit addView below.
        View view = layoutInflater.inflate(2131558580, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return ButtonRowBinding.bind(view);
    }

    @NonNull
    public static ButtonRowBinding bind(@NonNull View rootView) {
        // If rootView is not a ViewGroup, findChildViewById returns null, so such a root fails
        // with the missing-view NullPointerException below, not with a cast error.
        AppCompatButton button = ViewBindings.findChildViewById(rootView, 2131361984);
        if(button == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131361984))
            );
        };
        // The root cast comes only after the button lookup, so a missing button is reported before
        // a wrong root type.
        return new ButtonRowBinding((LinearLayoutCompat) rootView, button);
    }
}
