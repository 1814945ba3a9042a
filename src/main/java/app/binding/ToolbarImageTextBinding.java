/*
 * Gives typed access to the toolbar_image_text layout, a LinearLayoutCompat root holding an image
 * and a title text view. inflate builds the tree and passes its root to bind. bind looks up both
 * views by id and throws naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToolbarImageTextBinding implements ViewBinding {
    private final LinearLayoutCompat rootView;

    /**
     * Found under R.id.image, not an id named after the field.
     */
    public final AppCompatImageView icon;

    public final AppCompatTextView title;

    private ToolbarImageTextBinding(
            LinearLayoutCompat rootView,
            AppCompatImageView icon,
            AppCompatTextView title) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching, then adds the root to parent only when asked; parent must then
     * be non-null.
     */
    public static ToolbarImageTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.toolbar_image_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks image before title, so with both absent the exception names image.
     */
    public static ToolbarImageTextBinding bind(View rootView) {
        int id;
        missingId: {
            id = R.id.image;
            AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.title;
            AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a LinearLayoutCompat.
            return new ToolbarImageTextBinding((LinearLayoutCompat) rootView, icon, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
