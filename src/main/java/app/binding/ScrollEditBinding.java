/*
 * Collects typed references for a layout rooted at a RelativeLayout that contains two
 * LinearLayoutCompat groups, an ad template, a bordered display view, three images, two rows, a
 * NestedScrollView, a custom edit box and seven text views. inflate builds the tree and passes its
 * root to bind. bind first aliases the root as content, then resolves eighteen required children
 * in field order and throws a NullPointerException on the first missing one. Only when all are
 * present does it call the private constructor, which stores each argument in a public final
 * field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.TohEditBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class ScrollEditBinding implements ViewBinding {

    /**
     * Private copy of the root for getRoot; bind gives it the same object as content.
     */
    private final RelativeLayout root;

    /**
     * Not a child lookup: bind casts rootView into this field, so content and root are one
     * reference.
     */
    public final RelativeLayout content;

    public final LinearLayoutCompat keypadTop;

    public final LinearLayoutCompat keypadBottom;

    public final TemplateViewCustom adContainer;

    public final DisplayViewWithBorder borderView;

    /**
     * imageStart and imageEnd are typed as plain ImageView, so any ImageView subclass carrying
     * their IDs satisfies the assignment cast.
     */
    public final ImageView imageStart;

    public final ImageView imageEnd;

    public final AppCompatImageView imageAction;

    public final LinearLayoutCompat rowOne;

    public final LinearLayoutCompat rowTwo;

    public final NestedScrollView scrollView;

    public final TohEditBox editBox;

    public final TextView textOne;

    public final TextView textTwo;

    public final TextView textThree;

    public final TextView textFour;

    public final TextView textFive;

    public final TextView textSix;

    public final TextView textSeven;

    /**
     * Twenty parameters in a fixed order; bind passes them by position, so reordering them here
     * without changing that call would silently swap fields of the same type.
     */
    private ScrollEditBinding(
            RelativeLayout root,
            RelativeLayout content,
            LinearLayoutCompat keypadTop,
            LinearLayoutCompat keypadBottom,
            TemplateViewCustom adContainer,
            DisplayViewWithBorder borderView,
            ImageView imageStart,
            ImageView imageEnd,
            AppCompatImageView imageAction,
            LinearLayoutCompat rowOne,
            LinearLayoutCompat rowTwo,
            NestedScrollView scrollView,
            TohEditBox editBox,
            TextView textOne,
            TextView textTwo,
            TextView textThree,
            TextView textFour,
            TextView textFive,
            TextView textSix,
            TextView textSeven
    ) {
        this.root = root;
        this.content = content;
        this.keypadTop = keypadTop;
        this.keypadBottom = keypadBottom;
        this.adContainer = adContainer;
        this.borderView = borderView;
        this.imageStart = imageStart;
        this.imageEnd = imageEnd;
        this.imageAction = imageAction;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.scrollView = scrollView;
        this.editBox = editBox;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static ScrollEditBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot
    ) {
        // Inflates with attachToRoot false, so the result is the layout's RelativeLayout rather
        // than viewGroup; a non-null viewGroup only supplies LayoutParams.
        View view = layoutInflater.inflate(2131558520, viewGroup, false);
        // viewGroup must be non-null whenever attachToRoot is true, or addView throws
        // NullPointerException; the attached view is then bound.
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return ScrollEditBinding.bind(view);
    }

    @NonNull
    public static ScrollEditBinding bind(@NonNull View rootView) {
        // Cast up front: a root that is not a RelativeLayout throws ClassCastException before any
        // child lookup runs.
        RelativeLayout content = (RelativeLayout) rootView;
        // From here, lookups run in field order; each one searches only the descendants of
        // rootView, returns null when nothing matches, and is cast to its local's type on
        // assignment.
        LinearLayoutCompat keypadTop = ViewBindings.findChildViewById(rootView, 2131362040);
        // A missing child aborts bind here; the message appends the ID's resource name, and
        // getResourceName throws Resources.NotFoundException instead if these resources do not
        // contain the ID.
        if(keypadTop == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362040))
            );
        };
        LinearLayoutCompat keypadBottom = ViewBindings.findChildViewById(rootView, 2131362044);
        if(keypadBottom == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362044))
            );
        };
        TemplateViewCustom adContainer = ViewBindings.findChildViewById(rootView, 2131362049);
        if(adContainer == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362049))
            );
        };
        // borderView must be a DisplayViewWithBorder; a view of another class with this ID fails
        // the assignment cast with ClassCastException.
        DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, 2131362130);
        if(borderView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362130))
            );
        };
        ImageView imageStart = ViewBindings.findChildViewById(rootView, 2131362346);
        if(imageStart == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362346))
            );
        };
        ImageView imageEnd = ViewBindings.findChildViewById(rootView, 2131362347);
        if(imageEnd == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362347))
            );
        };
        AppCompatImageView imageAction = ViewBindings.findChildViewById(rootView, 2131362393);
        if(imageAction == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362393))
            );
        };
        LinearLayoutCompat rowOne = ViewBindings.findChildViewById(rootView, 2131362471);
        if(rowOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362471))
            );
        };
        LinearLayoutCompat rowTwo = ViewBindings.findChildViewById(rootView, 2131362487);
        if(rowTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362487))
            );
        };
        // scrollView is assigned as a NestedScrollView; the lookup finds it anywhere beneath
        // rootView, not only among direct children.
        NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, 2131362900);
        if(scrollView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362900))
            );
        };
        // editBox is assigned to the custom TohEditBox type, so a view of any other class with
        // this ID throws ClassCastException on assignment instead of reaching the null check.
        TohEditBox editBox = ViewBindings.findChildViewById(rootView, 2131362983);
        if(editBox == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362983))
            );
        };
        // Seven text lookups follow; if several are absent, only the first one in this sequence is
        // reported, because bind stops at the first throw.
        TextView textOne = ViewBindings.findChildViewById(rootView, 2131363186);
        if(textOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363186))
            );
        };
        TextView textTwo = ViewBindings.findChildViewById(rootView, 2131363323);
        if(textTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363323))
            );
        };
        TextView textThree = ViewBindings.findChildViewById(rootView, 2131363324);
        if(textThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363324))
            );
        };
        TextView textFour = ViewBindings.findChildViewById(rootView, 2131363325);
        if(textFour == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363325))
            );
        };
        TextView textFive = ViewBindings.findChildViewById(rootView, 2131363326);
        if(textFive == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363326))
            );
        };
        TextView textSix = ViewBindings.findChildViewById(rootView, 2131363327);
        if(textSix == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363327))
            );
        };
        // textSeven is the last lookup, so reaching it means all seventeen earlier children were
        // found.
        TextView textSeven = ViewBindings.findChildViewById(rootView, 2131363328);
        if(textSeven == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363328))
            );
        };
        // rootView is cast again for root, so root and content hold the same reference; the
        // arguments must stay aligned with the constructor's order.
        return new ScrollEditBinding((RelativeLayout) rootView, content, keypadTop, keypadBottom,
                adContainer, borderView, imageStart, imageEnd, imageAction, rowOne, rowTwo,
                scrollView, editBox, textOne, textTwo, textThree, textFour, textFive, textSix,
                textSeven);
    }
}
