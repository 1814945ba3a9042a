/*
 * Binds the recycler_panel layout, rooted at a RelativeLayout that contains a RecyclerView, to
 * typed fields. inflate builds the tree and passes it to bind. bind resolves eight required
 * children in a fixed order and returns a binding only when all of them exist. Otherwise it throws
 * a NullPointerException naming the first ID it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obralix.calculator.R;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
    /**
     * Found under R.id.content, not under an ID matching this field's name.
     */
    public final BorderImageView borderImage;
    public final LinearLayoutCompat container;
    public final AppCompatImageView icon;
    public final RelativeLayout panel1;
    /**
     * Found under R.id.panel, while panel1 uses R.id.panel1.
     */
    public final RelativeLayout panel2;
    private final RelativeLayout rootView;
    public final RecyclerView recyclerView;
    public final TextView text1;
    public final TextView text2;

    /**
     * Called only from bind after every lookup has succeeded, so none of the public fields is
     * null.
     */
    private RecyclerPanelBinding(RelativeLayout rootView, BorderImageView borderImage, AppCompatImageView icon, RecyclerView recyclerView, LinearLayoutCompat container, RelativeLayout panel1, RelativeLayout panel2, TextView text1, TextView text2) {
        this.rootView = rootView;
        this.borderImage = borderImage;
        this.icon = icon;
        this.recyclerView = recyclerView;
        this.container = container;
        this.panel1 = panel1;
        this.panel2 = panel2;
        this.text1 = text1;
        this.text2 = text2;
    }

    @Override
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    public static RecyclerPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching keeps the return value the layout root rather than parent.
        // addView then attaches it, which requires parent to be non-null when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.recycler_panel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerPanelBinding bind(View rootView) {
        // i is set to each ID just before its lookup. If R.id.recyclerView is absent, the chain
        // stops there, and the message names recyclerView rather than any later ID.
        int i = R.id.content;
        BorderImageView borderImage = (BorderImageView) ViewBindings.findChildViewById(rootView, R.id.content);
        if (borderImage != null) {
            i = R.id.icon;
            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.icon);
            if (icon != null) {
                i = R.id.recyclerView;
                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recyclerView);
                if (recyclerView != null) {
                    i = R.id.container;
                    LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, R.id.container);
                    if (container != null) {
                        i = R.id.panel1;
                        RelativeLayout panel1 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.panel1);
                        if (panel1 != null) {
                            i = R.id.panel;
                            RelativeLayout panel2 = (RelativeLayout) ViewBindings.findChildViewById(rootView, R.id.panel);
                            if (panel2 != null) {
                                i = R.id.text1;
                                TextView text1 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text1);
                                if (text1 != null) {
                                    i = R.id.text2;
                                    TextView text2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.text2);
                                    if (text2 != null) {
                                        // The root is cast only after the eight lookups, so a
                                        // missing child is reported ahead of a wrong root type.
                                        return new RecyclerPanelBinding((RelativeLayout) rootView, borderImage, icon, recyclerView, container, panel1, panel2, text1, text2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Shared failure path for all eight null checks.
        String missingId = rootView.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
