/*
 * Gives typed access to an icon and a text child under a RelativeLayout root. Only bind is
 * offered, so the caller must supply a view that is already inflated. bind checks both children
 * and then builds the instance.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTextBinding implements ViewBinding {

    private final RelativeLayout root;

    public final AppCompatImageView icon;

    public final TextView text;

    private ImageTextBinding(
            RelativeLayout root,
            AppCompatImageView icon,
            TextView text
    ) {
        this.root = root;
        this.icon = icon;
        this.text = text;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ImageTextBinding bind(@NonNull View rootView) {
        // Lookups run in field order, so when both children are absent the exception names the
        // icon's ID.
        AppCompatImageView icon = ViewBindings.findChildViewById(rootView, 2131362333);
        if(icon == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362333))
            );
        };
        TextView text = ViewBindings.findChildViewById(rootView, 2131363200);
        if(text == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363200))
            );
        };
        // A root that is not a RelativeLayout can pass both lookups and then fails only at this
        // cast, with ClassCastException.
        return new ImageTextBinding((RelativeLayout) rootView, icon, text);
    }
}
