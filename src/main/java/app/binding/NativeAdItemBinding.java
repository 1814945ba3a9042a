/*
 * Binds a layout rooted at a RelativeLayout that holds an ad template view, three images, several
 * layout groups, a RecyclerView and two text views. inflate produces the view and forwards it to
 * bind. bind resolves twelve required children by ID in field order and throws on the first one
 * missing. Only then does it cast the root and call the private constructor. All fields are final,
 * so they keep the views found at bind time for the life of the instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;

public final class NativeAdItemBinding implements ViewBinding {

    /**
     * Exposed only through getRoot, which is typed as RelativeLayout so callers need no cast.
     */
    private final RelativeLayout root;

    /**
     * Ad template child; this class only stores the reference, and filling it is left to the
     * caller.
     */
    public final TemplateViewCustom adView;

    public final AppCompatImageView imageOne;

    public final AppCompatImageView imageTwo;

    public final AppCompatImageView imageThree;

    public final RelativeLayout headerLayout;

    public final LinearLayoutCompat bodyOne;

    public final LinearLayoutCompat bodyTwo;

    public final RelativeLayout footerLayout;

    /**
     * Stored as found; bind sets no adapter or layout manager on it.
     */
    public final RecyclerView recycler;

    public final LinearLayoutCompat actions;

    public final TextView caption;

    public final AppCompatTextView badge;

    /**
     * Private: bind is the only caller, after it has shown every argument to be non-null.
     */
    private NativeAdItemBinding(
            RelativeLayout root,
            TemplateViewCustom adView,
            AppCompatImageView imageOne,
            AppCompatImageView imageTwo,
            AppCompatImageView imageThree,
            RelativeLayout headerLayout,
            LinearLayoutCompat bodyOne,
            LinearLayoutCompat bodyTwo,
            RelativeLayout footerLayout,
            RecyclerView recycler,
            LinearLayoutCompat actions,
            TextView caption,
            AppCompatTextView badge
    ) {
        this.root = root;
        this.adView = adView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.headerLayout = headerLayout;
        this.bodyOne = bodyOne;
        this.bodyTwo = bodyTwo;
        this.footerLayout = footerLayout;
        this.recycler = recycler;
        this.actions = actions;
        this.caption = caption;
        this.badge = badge;
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return root;
    }

    @NonNull
    public static NativeAdItemBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToRoot
    ) {
        // With attachToRoot false, the inflater returns the layout's own root, and a non-null
        // viewGroup only shapes its LayoutParams; attaching is a separate step below.
        View view = layoutInflater.inflate(2131558458, viewGroup, false);
        // viewGroup must be non-null whenever attachToRoot is true, or addView throws
        // NullPointerException.
        if (attachToRoot) {
            viewGroup.addView(view);
        }
        return NativeAdItemBinding.bind(view);
    }

    @NonNull
    public static NativeAdItemBinding bind(@NonNull View rootView) {
        // Every lookup below follows one pattern: findChildViewById searches only beneath rootView
        // and returns null on no match, the assignment casts the result to the field type, and if
        // two descendants share an ID, the one under the earliest child wins.
        TemplateViewCustom adView = ViewBindings.findChildViewById(rootView, 2131362202);
        // The check on each result turns a missing child into a NullPointerException whose message
        // carries the resource name of the absent ID, so the failing view can be identified.
        if(adView == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362202))
            );
        };
        AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, 2131362357);
        if(imageOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362357))
            );
        };
        AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, 2131362358);
        if(imageTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362358))
            );
        };
        AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, 2131362369);
        if(imageThree == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362369))
            );
        };
        RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, 2131362404);
        if(headerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362404))
            );
        };
        LinearLayoutCompat bodyOne = ViewBindings.findChildViewById(rootView, 2131362405);
        if(bodyOne == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362405))
            );
        };
        LinearLayoutCompat bodyTwo = ViewBindings.findChildViewById(rootView, 2131362502);
        if(bodyTwo == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362502))
            );
        };
        RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, 2131362507);
        if(footerLayout == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362507))
            );
        };
        RecyclerView recycler = ViewBindings.findChildViewById(rootView, 2131362884);
        if(recycler == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131362884))
            );
        };
        // actions is cast to LinearLayoutCompat on assignment; if the view carrying this ID is of
        // another class, ClassCastException is thrown here rather than the null check failing.
        LinearLayoutCompat actions = ViewBindings.findChildViewById(rootView, 2131363016);
        if(actions == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363016))
            );
        };
        TextView caption = ViewBindings.findChildViewById(rootView, 2131363253);
        if(caption == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363253))
            );
        };
        // badge is the last lookup, so it is reached only when all eleven earlier children were
        // found.
        AppCompatTextView badge = ViewBindings.findChildViewById(rootView, 2131363271);
        if(badge == null) {
            throw new NullPointerException(
                    "Missing required view with ID: "
                            .concat(rootView.getResources().getResourceName(2131363271))
            );
        };
        // The root cast is deferred until now, so a wrong root type surfaces only after all twelve
        // children have resolved.
        return new NativeAdItemBinding(
                (RelativeLayout) rootView, adView, imageOne, imageTwo, imageThree, headerLayout,
                bodyOne, bodyTwo, footerLayout, recycler, actions, caption, badge);
    }
}
