/*
 * Holds typed references to the views of the search_lyt layout: an edit text, three image views,
 * two RelativeLayout containers, a RecyclerView and a TextView. inflate builds the tree and calls
 * bind. bind looks up each id under the root in a fixed order, throws at the first missing one and
 * passes the found views to the private constructor. Several fields use ids whose names differ
 * from the field names, so the ids in bind are the reference for what each field holds.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.obralix.calculator.R;

/**
 * View Binding cho layout search_lyt.
 */
public final class SearchPanelBinding2 implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    /**
     * Edit text found under input_search.
     */
    @NonNull
    public final AppCompatEditText edtSearch;

    /**
     * Found under border_image and cast only to ImageView, so any ImageView subclass in the layout
     * is accepted.
     */
    @NonNull
    public final ImageView searchIcon;

    /**
     * Found under clear_btn.
     */
    @NonNull
    public final AppCompatImageView clearButton;

    /**
     * Found under icon_image, not under an id named after the field.
     */
    @NonNull
    public final AppCompatImageView menuButton;

    @NonNull
    public final RelativeLayout searchContainer;

    /**
     * RecyclerView found under result_list.
     */
    @NonNull
    public final RecyclerView rcvUnit;

    /**
     * Found under empty_container. searchContainer and emptyContainer come from separate ids,
     * while the root comes from the cast in bind.
     */
    @NonNull
    public final RelativeLayout emptyContainer;

    /**
     * TextView found under empty_txt.
     */
    @NonNull
    public final TextView tvNoResult;

    /**
     * Private so that only bind creates instances. The parameter order must match the argument
     * list in bind, because swapping the two AppCompatImageView or the two RelativeLayout
     * arguments would still compile.
     */
    private SearchPanelBinding2(@NonNull RelativeLayout rootView,
                                @NonNull AppCompatEditText edtSearch,
                                @NonNull ImageView searchIcon,
                                @NonNull AppCompatImageView clearButton,
                                @NonNull AppCompatImageView menuButton,
                                @NonNull RelativeLayout searchContainer,
                                @NonNull RecyclerView rcvUnit,
                                @NonNull RelativeLayout emptyContainer,
                                @NonNull TextView tvNoResult) {
        this.rootView = rootView;
        this.edtSearch = edtSearch;
        this.searchIcon = searchIcon;
        this.clearButton = clearButton;
        this.menuButton = menuButton;
        this.searchContainer = searchContainer;
        this.rcvUnit = rcvUnit;
        this.emptyContainer = emptyContainer;
        this.tvNoResult = tvNoResult;
    }

    /**
     * Narrows the return type to RelativeLayout so callers need no cast.
     */
    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates search_lyt with attachment forced off, so the parent only provides layout params.
     * The view is then added to parent only when attachToParent is true, which needs a non-null
     * parent.
     */
    @NonNull
    public static SearchPanelBinding2 inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        View root = inflater.inflate(R.layout.search_lyt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup throws inline with the full resource name of the id that failed. Only the first
     * absent id in this order is reported.
     */
    @NonNull
    public static SearchPanelBinding2 bind(@NonNull View rootView) {
        int id;

        id = R.id.input_search;
        AppCompatEditText edtSearch = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
        if (edtSearch == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        // border_image and icon_image are also the ids DayCellBinding uses for its images. Each
        // lookup searches only under the root passed in, so the two layouts do not affect each
        // other.
        id = R.id.border_image;
        ImageView searchIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (searchIcon == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.clear_btn;
        AppCompatImageView clearButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (clearButton == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.icon_image;
        AppCompatImageView menuButton = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
        if (menuButton == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.search_container;
        RelativeLayout searchContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (searchContainer == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.result_list;
        RecyclerView rcvUnit = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
        if (rcvUnit == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.empty_container;
        RelativeLayout emptyContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (emptyContainer == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        id = R.id.empty_txt;
        TextView tvNoResult = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tvNoResult == null) {
            String resourceId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: " + resourceId);
        }

        // The root is cast to RelativeLayout only here, after every id has been found.
        return new SearchPanelBinding2(
                (RelativeLayout) rootView,
                edtSearch,
                searchIcon,
                clearButton,
                menuButton,
                searchContainer,
                rcvUnit,
                emptyContainer,
                tvNoResult
        );
    }
}
