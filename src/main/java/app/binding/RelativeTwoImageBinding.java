/*
 * Gives typed access to the relative_two_image layout, a RelativeLayout root with two images, a
 * container and two text views. inflate builds the tree and passes its root to bind. bind looks
 * each child up by an id that matches its field name. It throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RelativeTwoImageBinding implements ViewBinding {
    private final RelativeLayout rootView;

    /**
     * Found under R.id.badge, while icon comes from R.id.icon.
     */
    public final ImageView badge;

    public final LinearLayoutCompat container;

    public final ImageView icon;

    public final TextView labelBottom;

    public final TextView labelTop;

    /**
     * Private; bind calls it only after all five lookups return non-null views.
     */
    private RelativeTwoImageBinding(
            RelativeLayout rootView,
            ImageView badge,
            LinearLayoutCompat container,
            ImageView icon,
            TextView labelBottom,
            TextView labelTop) {
        this.rootView = rootView;
        this.badge = badge;
        this.container = container;
        this.icon = icon;
        this.labelBottom = labelBottom;
        this.labelTop = labelTop;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without attaching so the layout root comes back, then adds it to parent when asked;
     * parent must then be non-null.
     */
    public static RelativeTwoImageBinding inflate(LayoutInflater inflater, ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_two_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run icon, badge, container, label_bottom, label_top, so with both badge and
     * label_top missing the exception names badge.
     */
    public static RelativeTwoImageBinding bind(View rootView) {
        // Holds the id being looked up so the failure path can report it after a break.
        int id;
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.container;
            LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }

            id = R.id.label_bottom;
            TextView labelBottom = ViewBindings.findChildViewById(rootView, id);
            if (labelBottom == null) {
                break missingId;
            }

            id = R.id.label_top;
            TextView labelTop = ViewBindings.findChildViewById(rootView, id);
            if (labelTop == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a RelativeLayout.
            return new RelativeTwoImageBinding((RelativeLayout) rootView, badge, container, icon, labelBottom, labelTop);
        }
        // Converts the failed id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
