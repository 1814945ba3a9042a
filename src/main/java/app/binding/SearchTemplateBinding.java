/*
 * Binds R.layout.action_search_template, a FrameLayout tree, to fourteen required child views:
 * four images, a text input, header and footer rows, a TemplateViewCustom, an icon, two text
 * views, two RecyclerViews and a RelativeLayout. inflate creates the tree and calls bind. bind
 * resolves the IDs one by one and either constructs the object or throws on the first missing one.
 * The fields are final and set only by the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.R;

/**
 * Instances come only from bind, so no field is ever null on a constructed object.
 */
@SuppressWarnings("ALL")
public final class SearchTemplateBinding implements ViewBinding {

    private final FrameLayout rootView;
    public final AppCompatEditText searchInput;
    public final AppCompatImageView iconImage;
    public final LinearLayoutCompat footerRow;
    public final LinearLayoutCompat headerRow;
    public final RecyclerView listTwo;
    public final RecyclerView listOne;
    public final RelativeLayout contentLayout;
    public final TemplateViewCustom templateView;
    public final AppCompatImageView imageFour;
    /**
     * The image fields are numbered by lookup order: imageOne is imageMore, imageTwo is imageBack,
     * imageThree is imageClear and imageFour is imageClose.
     */
    public final AppCompatImageView imageOne;
    public final AppCompatImageView imageThree;
    public final AppCompatImageView imageTwo;
    public final TextView emptyText;
    public final TextView titleText;

    /**
     * Five parameters share AppCompatImageView, and pairs share LinearLayoutCompat, TextView and
     * RecyclerView. Swapping same-typed arguments in bind's call would compile, so the list must
     * follow this parameter order exactly.
     */
    private SearchTemplateBinding(@NonNull FrameLayout rootView, @NonNull AppCompatImageView imageOne, @NonNull AppCompatImageView imageTwo, @NonNull AppCompatImageView imageThree, @NonNull AppCompatImageView imageFour, @NonNull AppCompatEditText searchInput, @NonNull LinearLayoutCompat headerRow, @NonNull TemplateViewCustom templateView, @NonNull AppCompatImageView iconImage, @NonNull TextView titleText, @NonNull LinearLayoutCompat footerRow, @NonNull RecyclerView listOne, @NonNull RecyclerView listTwo, @NonNull RelativeLayout contentLayout, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.imageOne = imageOne;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.searchInput = searchInput;
        this.headerRow = headerRow;
        this.templateView = templateView;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.footerRow = footerRow;
        this.listOne = listOne;
        this.listTwo = listTwo;
        this.contentLayout = contentLayout;
        this.emptyText = emptyText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static SearchTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params while attaching is deferred. attachToParent true
        // requires a non-null parent for addView.
        View root = inflater.inflate(R.layout.action_search_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static SearchTemplateBinding bind(View rootView) {
        int id;
        // Any null result jumps to the throw with id holding the ID just tried. The order of
        // lookups below decides which ID is reported when several are missing.
        missingId: {
            id = R.id.imageMore;
            // If the view with this ID is not an AppCompatImageView, the implicit cast in this
            // assignment throws ClassCastException instead of reaching the missing-ID path.
            AppCompatImageView imageOne = ViewBindings.findChildViewById(rootView, id);
            if (imageOne == null) {
                break missingId;
            }
            id = R.id.imageBack;
            AppCompatImageView imageTwo = ViewBindings.findChildViewById(rootView, id);
            if (imageTwo == null) {
                break missingId;
            }
            id = R.id.imageClear;
            AppCompatImageView imageThree = ViewBindings.findChildViewById(rootView, id);
            if (imageThree == null) {
                break missingId;
            }
            id = R.id.imageClose;
            AppCompatImageView imageFour = ViewBindings.findChildViewById(rootView, id);
            if (imageFour == null) {
                break missingId;
            }
            id = R.id.searchQuery;
            AppCompatEditText searchInput = ViewBindings.findChildViewById(rootView, id);
            if (searchInput == null) {
                break missingId;
            }
            id = R.id.layout_header;
            LinearLayoutCompat headerRow = ViewBindings.findChildViewById(rootView, id);
            if (headerRow == null) {
                break missingId;
            }
            id = R.id.native_ad_template;
            // The lookup requires the view with ID native_ad_template to be a TemplateViewCustom.
            TemplateViewCustom templateView = ViewBindings.findChildViewById(rootView, id);
            if (templateView == null) {
                break missingId;
            }
            id = R.id.img_icon;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.tvTitleNativeAds;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.layout_footer;
            LinearLayoutCompat footerRow = ViewBindings.findChildViewById(rootView, id);
            if (footerRow == null) {
                break missingId;
            }
            id = R.id.recyclerView;
            // listOne comes from recyclerView and listTwo from rv_search, the same RecyclerView
            // type in both cases.
            RecyclerView listOne = ViewBindings.findChildViewById(rootView, id);
            if (listOne == null) {
                break missingId;
            }
            id = R.id.rv_search;
            RecyclerView listTwo = ViewBindings.findChildViewById(rootView, id);
            if (listTwo == null) {
                break missingId;
            }
            id = R.id.relative_content;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = R.id.tv_empty;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The root is cast to FrameLayout only after all fourteen lookups succeed, so a root
            // of another class fails here with ClassCastException.
            return new SearchTemplateBinding((FrameLayout) rootView, imageOne, imageTwo, imageThree, imageFour, searchInput, headerRow, templateView, iconImage, titleText, footerRow, listOne, listTwo, contentLayout, emptyText);
        }
        // Reached only by a break. The message holds the full resource name of the first ID that
        // returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }
}
