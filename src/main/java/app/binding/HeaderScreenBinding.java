/*
 * Binds a header screen layout whose root is a RelativeLayout, gathering eleven required
 * descendants into final fields, including two nested TextRowBinding instances for included rows.
 * bind looks up the IDs in ascending order, setting id before each lookup, and throws a
 * NullPointerException that names the first one missing. inflate produces the root and hands it to
 * bind. The root is stored twice, as rootView and as layoutContent, so both refer to the same
 * RelativeLayout.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class HeaderScreenBinding implements ViewBinding {

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BackgroundImageView backgroundImage;

    @NonNull
    public final DisplayViewWithBorder borderView;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * Holds a nested binding that TextRowBinding.bind built from an included child view, not the
     * child view itself.
     */
    @NonNull
    public final TextRowBinding firstItem;

    @NonNull
    public final LinearLayoutCompat headerLayout;

    @NonNull
    public final AppCompatImageView ivIcon;

    /**
     * Set to the same RelativeLayout as rootView, because bind passes the root for both
     * parameters.
     */
    @NonNull
    public final RelativeLayout layoutContent;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final TextRowBinding secondItem;

    @NonNull
    public final TextView tvSubTitle;

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvTitle;

    /**
     * Parameter order differs from field order: for example, the eighth parameter is the second
     * TextRowBinding and the ninth is the root again, for layoutContent.
     */
    private HeaderScreenBinding(@NonNull RelativeLayout relativeLayout, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull AppCompatImageView appCompatImageView, @NonNull DisplayViewWithBorder displayViewWithBorder, @NonNull AppCompatImageView appCompatImageView2, @NonNull BackgroundImageView backgroundImageView, @NonNull TextRowBinding textRowBinding, @NonNull TextRowBinding textRowBinding2, @NonNull RelativeLayout relativeLayout2, @NonNull RecyclerView recyclerView, @NonNull AppBarLayout appBarLayout, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = relativeLayout;
        this.headerLayout = linearLayoutCompat;
        this.ivIcon = appCompatImageView;
        this.borderView = displayViewWithBorder;
        this.btnBack = appCompatImageView2;
        this.backgroundImage = backgroundImageView;
        this.firstItem = textRowBinding;
        this.secondItem = textRowBinding2;
        this.layoutContent = relativeLayout2;
        this.recyclerView = recyclerView;
        this.appBar = appBarLayout;
        this.tvTitle = textView;
        this.tvSubTitle = textView2;
    }

    @NonNull
    public static HeaderScreenBinding bind(@NonNull View view) {
        // id tracks the view being looked up, so the error names the missing one
        int id = 2131361915;
        LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131361915);
        if (linearLayoutCompat != null) {
            id = 2131361979;
            AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131361979);
            if (appCompatImageView != null) {
                id = 2131362130;
                DisplayViewWithBorder displayViewWithBorder = (DisplayViewWithBorder) ViewBindings.findChildViewById(view, 2131362130);
                if (displayViewWithBorder != null) {
                    id = 2131362350;
                    AppCompatImageView appCompatImageView2 = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362350);
                    if (appCompatImageView2 != null) {
                        id = 2131362351;
                        BackgroundImageView backgroundImageView = (BackgroundImageView) ViewBindings.findChildViewById(view, 2131362351);
                        if (backgroundImageView != null) {
                            id = 2131362522;
                            // The included row is fetched as a plain View and passed to
                            // TextRowBinding.bind at once; anything that call throws leaves this
                            // method unchanged, before any later lookup runs.
                            View firstItemView = ViewBindings.findChildViewById(view, 2131362522);
                            if (firstItemView != null) {
                                TextRowBinding bind = TextRowBinding.bind(firstItemView);
                                id = 2131362523;
                                // If this second row is missing, the first row's binding built
                                // just above is dropped, and the NullPointerException names this
                                // row's ID.
                                View secondItemView = ViewBindings.findChildViewById(view, 2131362523);
                                if (secondItemView != null) {
                                    TextRowBinding bind2 = TextRowBinding.bind(secondItemView);
                                    // The root is cast only after both rows are bound, so a root
                                    // that is not a RelativeLayout fails here with a
                                    // ClassCastException after seven lookups have already
                                    // succeeded.
                                    RelativeLayout relativeLayout = (RelativeLayout) view;
                                    id = 2131362887;
                                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362887);
                                    if (recyclerView != null) {
                                        id = 2131363016;
                                        AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(view, 2131363016);
                                        if (appBarLayout != null) {
                                            id = 2131363308;
                                            TextView textView = (TextView) ViewBindings.findChildViewById(view, 2131363308);
                                            if (textView != null) {
                                                id = 2131363316;
                                                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, 2131363316);
                                                if (textView2 != null) {
                                                    return new HeaderScreenBinding(relativeLayout, linearLayoutCompat, appCompatImageView, displayViewWithBorder, appCompatImageView2, backgroundImageView, bind, bind2, relativeLayout, recyclerView, appBarLayout, textView, textView2);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returns null, with id holding that lookup's ID; for example,
        // it is 2131363316 when every view except the subtitle text view was found.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static HeaderScreenBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the new RelativeLayout for bind to cast; the
        // parent, if given, only shapes its layout parameters until addView attaches it.
        View inflate = layoutInflater.inflate(2131558508, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
