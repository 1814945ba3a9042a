/*
 * Binds an already inflated linear item view, rooted at a LinearLayoutCompat, to typed fields.
 * There is no inflate, so callers inflate the layout themselves and pass its root to bind. bind
 * looks up four required children in order and throws, naming the first missing ID.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class LinearItemBinding implements ViewBinding {
    /**
     * The root itself, cast in bind, so it is identical to rootView.
     */
    public final LinearLayoutCompat container;
    /**
     * Held as a plain View, so any view type under R.id.divider is accepted.
     */
    public final View divider;
    public final AppCompatImageView icon1;
    public final AppCompatImageView icon2;
    public final TextView label;
    private final LinearLayoutCompat rootView;

    private LinearItemBinding(LinearLayoutCompat rootView, LinearLayoutCompat container, AppCompatImageView icon1, AppCompatImageView icon2, View divider, TextView label) {
        this.rootView = rootView;
        this.container = container;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.divider = divider;
        this.label = label;
    }

    @Override
    public LinearLayoutCompat getRoot() {
        return this.rootView;
    }

    public static LinearItemBinding bind(View rootView) {
        // Casting first means a root of another type fails with ClassCastException before any
        // child lookup.
        LinearLayoutCompat container = (LinearLayoutCompat) rootView;
        // i follows the lookup in progress. For example, a missing divider leaves i = R.id.divider
        // for the message.
        int i = R.id.itemIcon1;
        AppCompatImageView icon1 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.itemIcon1);
        if (icon1 != null) {
            i = R.id.itemIcon2;
            AppCompatImageView icon2 = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.itemIcon2);
            if (icon2 != null) {
                i = R.id.divider;
                View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
                if (divider != null) {
                    i = R.id.label;
                    TextView label = (TextView) ViewBindings.findChildViewById(rootView, R.id.label);
                    if (label != null) {
                        return new LinearItemBinding(container, container, icon1, icon2, divider, label);
                    }
                }
            }
        }
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
