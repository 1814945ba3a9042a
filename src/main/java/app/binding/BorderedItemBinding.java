/*
 * Binds a layout whose relative-layout root holds a bordered image, a linear section, a footer
 * layout and two text views. inflate builds the tree, and bind fetches each required child by id.
 * It returns a binding only when all five children are present; otherwise it throws with the first
 * missing view's resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class BorderedItemBinding implements ViewBinding {
    /**
     * Same object as contentLayout; bind hands the single cast root to both parameters.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final BorderImageView borderImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final LinearLayoutCompat sectionLayout;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    /**
     * Arguments are positional, and titleText and subtitleText share a type. Swapping them in the
     * call from bind would compile yet attach each field to the other text view.
     */
    private BorderedItemBinding(@NonNull RelativeLayout rootLayout,
            @NonNull RelativeLayout contentLayout, @NonNull BorderImageView borderImage,
            @NonNull LinearLayoutCompat sectionLayout, @NonNull RelativeLayout footerLayout,
            @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.borderImage = borderImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.sectionLayout = sectionLayout;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static BorderedItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated without attaching, so the returned view is the layout root that
        // bind expects. It is added to the parent separately only when requested, which needs a
        // non-null parent.
        View root = inflater.inflate(2131558502, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BorderedItemBinding bind(@NonNull View rootView) {
        // Casting first means a root of another type throws ClassCastException before any child
        // lookup runs.
        RelativeLayout contentLayout = (RelativeLayout) rootView;

        // id tracks each lookup in turn and still holds the searched id after a null result. For
        // example, a missing footer leaves id at the footer's value for the message at the end.
        int id;
        {
            id = 2131362351;
            BorderImageView borderImage = ViewBindings.findChildViewById(rootView, id);
            if (borderImage != null) {
                id = 2131362511;
                LinearLayoutCompat sectionLayout = ViewBindings.findChildViewById(rootView, id);
                if (sectionLayout != null) {
                    id = 2131363016;
                    RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                    if (footerLayout != null) {
                        id = 2131363253;
                        TextView titleText = ViewBindings.findChildViewById(rootView, id);
                        if (titleText != null) {
                            id = 2131363317;
                            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                            if (subtitleText != null) {
                                return new BorderedItemBinding(contentLayout, contentLayout, borderImage,
                                        sectionLayout, footerLayout, titleText, subtitleText);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null. The message carries the
        // resource name of that first missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
