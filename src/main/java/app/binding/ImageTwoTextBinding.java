/*
 * Gives typed access to the image_two_text layout, a RelativeLayout root with one image and two
 * text views. inflate builds the tree, and bind checks each child by id. bind throws with the name
 * of the first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTwoTextBinding implements ViewBinding {
    private final RelativeLayout rootView;

    public final ImageView icon;

    /**
     * Found under R.id.label_bottom, while titleText comes from R.id.label_top, the reverse of the
     * pairing in ImageLinearTextBinding.
     */
    public final TextView subtitleText;

    public final TextView titleText;

    private ImageTwoTextBinding(
            RelativeLayout rootView,
            ImageView icon,
            TextView subtitleText,
            TextView titleText) {
        this.rootView = rootView;
        this.icon = icon;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Attaches by hand only when attachToParent is true, so parent must then be non-null.
     */
    public static ImageTwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.image_two_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ImageTwoTextBinding bind(View rootView) {
        int id;
        // After a break, id still holds the failed lookup, e.g. R.id.label_top when only that view
        // is absent.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.label_bottom;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            id = R.id.label_top;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            // The cast throws ClassCastException unless the root is a RelativeLayout.
            return new ImageTwoTextBinding((RelativeLayout) rootView, icon, subtitleText, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
