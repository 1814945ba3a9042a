/*
 * Gives typed access to the image_linear_text layout: a LinearLayoutCompat root holding an image,
 * an inner container and two text views. inflate creates the tree and calls bind. bind looks up
 * each child by id and throws naming the first one absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageLinearTextBinding implements ViewBinding {

    private final LinearLayoutCompat rootView;

    public final ImageView icon;

    public final LinearLayoutCompat container;

    /**
     * Found under R.id.label_bottom, while subtitleText comes from R.id.label_top.
     */
    public final TextView titleText;

    public final TextView subtitleText;

    /**
     * Private; bind calls it only after all four lookups return non-null views.
     */
    private ImageLinearTextBinding(
            LinearLayoutCompat rootView,
            ImageView icon,
            LinearLayoutCompat container,
            TextView titleText,
            TextView subtitleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.container = container;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return rootView;
    }

    /**
     * parent must be non-null when attachToParent is true, because addView is then called on it.
     */
    public static ImageLinearTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                 boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_linear_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageLinearTextBinding bind(View rootView) {
        // Keeps the id of the current lookup so the exception below names the absent view.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.label_bottom;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.label_top;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // rootView must be a LinearLayoutCompat or this cast throws ClassCastException.
            return new ImageLinearTextBinding((LinearLayoutCompat) rootView, icon, container, titleText, subtitleText);
        }
        // Resolves the failed id to its resource name, e.g. the label_top entry when only that
        // view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
