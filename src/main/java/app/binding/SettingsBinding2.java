/*
 * Binds a settings layout whose relative-layout root holds an app bar, a toolbar, two radio
 * buttons, a radio group, a background image, a bordered display, two section layouts, a footer
 * layout, a recycler view and a title text. bind fetches twelve children by id in a fixed order,
 * casting the root partway through. It builds the binding only when every child is found;
 * otherwise it throws with the resource name of the first missing view. inflate produces the view
 * tree and passes its root to bind.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsBinding2 implements ViewBinding {
    /**
     * Same view as contentLayout; bind passes the one cast root for both.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * The buttons are looked up anywhere under the root, so bind does not check that they sit
     * inside radioGroup.
     */
    @NonNull
    public final AppCompatRadioButton radioOne;

    @NonNull
    public final AppCompatRadioButton radioTwo;

    @NonNull
    public final BackgroundImageView backgroundImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final RelativeLayout footerLayout;

    @NonNull
    public final DisplayViewWithBorder borderView;

    @NonNull
    public final LinearLayoutCompat sectionOne;

    @NonNull
    public final LinearLayoutCompat sectionTwo;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ToolbarHalfBolder toolbar;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Fourteen parameters, several of them sharing a type: the two radio buttons, rootLayout,
     * contentLayout and footerLayout, and the two sections. The order of arguments in the call
     * from bind is the only thing tying each view to its field.
     */
    private SettingsBinding2(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull AppCompatRadioButton radioOne, @NonNull AppCompatRadioButton radioTwo,
            @NonNull BackgroundImageView backgroundImage,
            @NonNull RelativeLayout contentLayout, @NonNull RelativeLayout footerLayout,
            @NonNull DisplayViewWithBorder borderView,
            @NonNull LinearLayoutCompat sectionOne, @NonNull LinearLayoutCompat sectionTwo,
            @NonNull RadioGroup radioGroup, @NonNull RecyclerView recyclerView,
            @NonNull ToolbarHalfBolder toolbar, @NonNull AppCompatTextView titleText) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.borderView = borderView;
        this.sectionOne = sectionOne;
        this.sectionTwo = sectionTwo;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static SettingsBinding2 inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so that bind receives the layout root. Attaching
        // afterwards with addView needs a non-null parent.
        View root = inflater.inflate(2131558499, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SettingsBinding2 bind(@NonNull View rootView) {
        // id is overwritten before each lookup, so on failure it names the view being sought. For
        // example, if both radio buttons are found but the bordered display is not, id holds the
        // value set before the border lookup, and the exception names that view.
        int id;
        {
            id = 2131361915;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = 2131361956;
                AppCompatRadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
                if (radioOne != null) {
                    id = 2131361963;
                    AppCompatRadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
                    if (radioTwo != null) {
                        id = 2131362130;
                        DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
                        if (borderView != null) {
                            id = 2131362351;
                            BackgroundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
                            if (backgroundImage != null) {
                                id = 2131362514;
                                LinearLayoutCompat sectionOne = ViewBindings.findChildViewById(rootView, id);
                                if (sectionOne != null) {
                                    id = 2131362540;
                                    LinearLayoutCompat sectionTwo = ViewBindings.findChildViewById(rootView, id);
                                    if (sectionTwo != null) {
                                        id = 2131362795;
                                        RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
                                        if (radioGroup != null) {
                                            // The root is cast after eight lookups succeed. A root
                                            // that is not a RelativeLayout throws
                                            // ClassCastException here, after the earlier views
                                            // were confirmed.
                                            RelativeLayout contentLayout = (RelativeLayout) rootView;

                                            id = 2131362861;
                                            RelativeLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
                                            if (footerLayout != null) {
                                                id = 2131362881;
                                                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                                                if (recyclerView != null) {
                                                    id = 2131363016;
                                                    ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
                                                    if (toolbar != null) {
                                                        id = 2131363248;
                                                        AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                                                        if (titleText != null) {
                                                            // contentLayout is passed twice, first as rootLayout
                                                            // and then as contentLayout, so both fields refer to
                                                            // the root.
                                                            return new SettingsBinding2(contentLayout, appBar, radioOne, radioTwo,
                                                                    backgroundImage, contentLayout, footerLayout, borderView,
                                                                    sectionOne, sectionTwo, radioGroup, recyclerView, toolbar, titleText);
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
            }
        }
        // Reached only after a null lookup. The message carries the full resource name for the id
        // recorded last.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
