/*
 * Binds an options panel under a RelativeLayout root, which also fills contentLayout. The panel
 * has a header, three radio buttons in a RadioGroup, and image and text views around them. inflate
 * inflates the layout and hands its root to bind. bind looks up eleven descendants by ID, checks
 * each result, and throws NullPointerException at the first one that is absent. The binding keeps
 * no selection state of its own and only holds the view references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obralix.calculator.widget.BorderImageView;

/**
 * Panel có header và danh sách tùy chọn dạng RadioButton.
 */
public final class RadioOptionsBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Same object as rootView, because bind passes the cast root for both.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final BorderImageView borderImage;

    @NonNull
    public final AppCompatImageView image;

    @NonNull
    public final LinearLayout optionsLayout;

    /**
     * Each radio field is tied to an ID rather than to its index in radioGroup, so moving buttons
     * around in the layout leaves the field mapping unchanged.
     */
    @NonNull
    public final RadioButton radioOne;

    @NonNull
    public final RadioButton radioTwo;

    @NonNull
    public final RadioButton radioThree;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView footerText;

    /**
     * Takes thirteen references in the order bind passes them and stores each one unchanged. It
     * performs no checks of its own.
     */
    private RadioOptionsBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout contentLayout,
            @NonNull BorderImageView borderImage,
            @NonNull AppCompatImageView image,
            @NonNull LinearLayout optionsLayout,
            @NonNull RadioButton radioOne,
            @NonNull RadioButton radioTwo,
            @NonNull RadioButton radioThree,
            @NonNull RadioGroup radioGroup,
            @NonNull RelativeLayout headerLayout,
            @NonNull TextView titleText,
            @NonNull TextView subtitleText,
            @NonNull TextView footerText
    ) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.borderImage = borderImage;
        this.image = image;
        this.optionsLayout = optionsLayout;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioGroup = radioGroup;
        this.headerLayout = headerLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
    }

    @NonNull
    public static RadioOptionsBinding bind(@NonNull View view) {
        // Cast before any lookup, so a root of another class throws ClassCastException
        // immediately.
        RelativeLayout root = (RelativeLayout) view;

        BorderImageView borderImageView = (BorderImageView) ViewBindings.findChildViewById(view, 2131362351);
        if (borderImageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362351));
        }

        AppCompatImageView imageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362357);
        if (imageView == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362357));
        }

        LinearLayout optionsLayout = (LinearLayout) ViewBindings.findChildViewById(view, 2131362468);
        if (optionsLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362468));
        }

        // The binding only checks that each radio button exists somewhere below the root, not that
        // it sits inside radioGroup.
        RadioButton radioOne = (RadioButton) ViewBindings.findChildViewById(view, 2131362817);
        if (radioOne == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362817));
        }

        RadioButton radioTwo = (RadioButton) ViewBindings.findChildViewById(view, 2131362818);
        if (radioTwo == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362818));
        }

        RadioButton radioThree = (RadioButton) ViewBindings.findChildViewById(view, 2131362826);
        if (radioThree == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362826));
        }

        // radioGroup is looked up after its buttons. If radioOne and radioGroup are both absent,
        // the error names radioOne's resource.
        RadioGroup radioGroup = (RadioGroup) ViewBindings.findChildViewById(view, 2131362839);
        if (radioGroup == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131362839));
        }

        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(view, 2131363016);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363016));
        }

        TextView titleText = (TextView) ViewBindings.findChildViewById(view, 2131363252);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363252));
        }

        // As with every check here, the message resolves the ID to its resource name, so a missing
        // view is reported by name rather than by raw number.
        TextView subtitleText = (TextView) ViewBindings.findChildViewById(view, 2131363257);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363257));
        }

        TextView footerText = (TextView) ViewBindings.findChildViewById(view, 2131363316);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(2131363316));
        }

        // root fills both rootView and contentLayout. The arguments must match the constructor's
        // order, and since several share a type (three RadioButtons, three TextViews), a swap
        // would compile and silently cross the fields.
        return new RadioOptionsBinding(
                root,
                root,
                borderImageView,
                imageView,
                optionsLayout,
                radioOne,
                radioTwo,
                radioThree,
                radioGroup,
                headerLayout,
                titleText,
                subtitleText,
                footerText
        );
    }

    @NonNull
    public static RadioOptionsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and does not attach, so the caller must add getRoot to a view
        // hierarchy.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RadioOptionsBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent
    ) {
        // Attaching is kept separate from inflation, so the root is added exactly once, through
        // addView. If attachToParent is true and parent is null, addView throws
        // NullPointerException.
        View root = inflater.inflate(2131558468, parent, false);

        if (attachToParent) {
            parent.addView(root);
        }

        return bind(root);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance as contentLayout.
        return rootView;
    }
}
