/*
 * Binds R.layout.relative_image_card, whose root is a RelativeLayout, to one CardView and two
 * AppCompatImageView fields. inflate delegates to bind, which finds each ID in turn and throws on
 * the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.R;

@SuppressWarnings("ALL")
public final class CardImageBinding implements ViewBinding {

    private final RelativeLayout rootView;
    public final CardView cardView;
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageTwo;

    /**
     * imageOne and imageTwo share a type, so the order of the two arguments is not checked by the
     * compiler.
     */
    private CardImageBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo) {
        this.rootView = rootView;
        this.cardView = cardView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
    }

    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    public static CardImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.relative_image_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static CardImageBinding bind(View rootView) {
        int id;
        // A null result for cardview_native_ad, img_native_ad_app_icon or img_native_ad_app_media
        // exits the block with id set to that ID, and the throw below turns it into a resource
        // name.
        missingId: {
            id = R.id.cardview_native_ad;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }
            id = R.id.img_native_ad_app_icon;
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.img_native_ad_app_media;
            AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            // The root cast happens last, after all three children are found.
            return new CardImageBinding((RelativeLayout) rootView, cardView, imageOne, imageTwo);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
