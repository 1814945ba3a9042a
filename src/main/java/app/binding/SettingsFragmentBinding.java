/*
 * Binds a settings screen layout whose root is a RelativeLayout and which must contain fifteen
 * descendants: a template view, a bordered frame, three images, a progress bar, a list, a scroll
 * view and seven TohSelectBox rows. bind casts the root first, then looks up each ID in ascending
 * order and returns a binding only when none of them is null. Otherwise it throws a
 * NullPointerException that names the first missing ID. inflate creates the layout without
 * attaching it and passes its root to bind. The root object fills both rootView and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class SettingsFragmentBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatImageView badgeImage;

    /**
     * Not looked up on its own: bind passes the root RelativeLayout for this field too, so it is
     * the same object as getRoot().
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final DisplayViewWithBorder frameContent;

    @NonNull
    public final ImageView imgArrow1;

    @NonNull
    public final ImageView imgArrow2;

    @NonNull
    public final ProgressBar loadingUnlock;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final NestedScrollView scrollView;

    @NonNull
    public final TohSelectBox selectThemeMode;

    @NonNull
    public final TohSelectBox tohAudioSetting;

    @NonNull
    public final TohSelectBox tohBackup;

    @NonNull
    public final TohSelectBox tohCalculatorSetting;

    @NonNull
    public final TohSelectBox tohDecimalPoints;

    @NonNull
    public final TohSelectBox tohHistory;

    @NonNull
    public final TohSelectBox tohThousandSeparator;

    @NonNull
    public final TemplateViewCustom templateView;

    /**
     * Arguments arrive in lookup order and are assigned by position; for example, tohSelectBox4,
     * the view found under 2131363100, becomes tohCalculatorSetting.
     */
    private SettingsFragmentBinding(RelativeLayout relativeLayout, RelativeLayout relativeLayout2, TemplateViewCustom templateViewCustom, DisplayViewWithBorder displayViewWithBorder, ImageView imageView, ImageView imageView2, AppCompatImageView appCompatImageView, ProgressBar progressBar, RecyclerView recyclerView, NestedScrollView nestedScrollView, TohSelectBox tohSelectBox, TohSelectBox tohSelectBox2, TohSelectBox tohSelectBox3, TohSelectBox tohSelectBox4, TohSelectBox tohSelectBox5, TohSelectBox tohSelectBox6, TohSelectBox tohSelectBox7) {
        this.rootView = relativeLayout;
        this.contentLayout = relativeLayout2;
        this.templateView = templateViewCustom;
        this.frameContent = displayViewWithBorder;
        this.imgArrow1 = imageView;
        this.imgArrow2 = imageView2;
        this.badgeImage = appCompatImageView;
        this.loadingUnlock = progressBar;
        this.recyclerView = recyclerView;
        this.scrollView = nestedScrollView;
        this.selectThemeMode = tohSelectBox;
        this.tohAudioSetting = tohSelectBox2;
        this.tohBackup = tohSelectBox3;
        this.tohCalculatorSetting = tohSelectBox4;
        this.tohDecimalPoints = tohSelectBox5;
        this.tohHistory = tohSelectBox6;
        this.tohThousandSeparator = tohSelectBox7;
    }

    @NonNull
    public static SettingsFragmentBinding bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout fails with a
        // ClassCastException even when every child exists.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // id tracks the view being looked up, so the error names the missing one
        int id = 2131362049;
        // These first five IDs, and the scroll view's 2131362900, are the same IDs
        // AdSettingsBinding2 looks up; here they are bound under names such as frameContent and
        // imgArrow1 rather than border_view and firstImage.
        TemplateViewCustom templateViewCustom = (TemplateViewCustom) ViewBindings.findChildViewById(view, 2131362049);
        if (templateViewCustom != null) {
            id = 2131362130;
            DisplayViewWithBorder displayViewWithBorder = (DisplayViewWithBorder) ViewBindings.findChildViewById(view, 2131362130);
            if (displayViewWithBorder != null) {
                id = 2131362371;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, 2131362371);
                if (imageView != null) {
                    id = 2131362372;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362372);
                    if (imageView2 != null) {
                        id = 2131362393;
                        AppCompatImageView appCompatImageView = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362393);
                        if (appCompatImageView != null) {
                            id = 2131362769;
                            ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(view, 2131362769);
                            if (progressBar != null) {
                                id = 2131362887;
                                RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, 2131362887);
                                if (recyclerView != null) {
                                    id = 2131362900;
                                    NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131362900);
                                    if (nestedScrollView != null) {
                                        id = 2131363097;
                                        // The seven select boxes use the consecutive IDs
                                        // 2131363097 to 2131363103 and map in order to
                                        // selectThemeMode, tohAudioSetting, tohBackup,
                                        // tohCalculatorSetting, tohDecimalPoints, tohHistory and
                                        // tohThousandSeparator.
                                        TohSelectBox tohSelectBox = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363097);
                                        if (tohSelectBox != null) {
                                            id = 2131363098;
                                            TohSelectBox tohSelectBox2 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363098);
                                            if (tohSelectBox2 != null) {
                                                id = 2131363099;
                                                TohSelectBox tohSelectBox3 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363099);
                                                if (tohSelectBox3 != null) {
                                                    id = 2131363100;
                                                    TohSelectBox tohSelectBox4 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363100);
                                                    if (tohSelectBox4 != null) {
                                                        id = 2131363101;
                                                        TohSelectBox tohSelectBox5 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363101);
                                                        if (tohSelectBox5 != null) {
                                                            id = 2131363102;
                                                            TohSelectBox tohSelectBox6 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363102);
                                                            if (tohSelectBox6 != null) {
                                                                id = 2131363103;
                                                                TohSelectBox tohSelectBox7 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363103);
                                                                if (tohSelectBox7 != null) {
                                                                    // Reaching this return means all fifteen lookups
                                                                    // succeeded, so bind never creates a partial
                                                                    // binding.
                                                                    return new SettingsFragmentBinding(relativeLayout, relativeLayout, templateViewCustom, displayViewWithBorder, imageView, imageView2, appCompatImageView, progressBar, recyclerView, nestedScrollView, tohSelectBox, tohSelectBox2, tohSelectBox3, tohSelectBox4, tohSelectBox5, tohSelectBox6, tohSelectBox7);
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
            }
        }
        // For example, if only the 2131363102 box is missing, the chain stops there, id keeps
        // 2131363102 and the message names it; the last box is never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static SettingsFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot false makes inflate return the new RelativeLayout itself, which bind casts;
        // passing true would hand bind the parent instead of this layout.
        View inflate = layoutInflater.inflate(2131558507, viewGroup, false);
        // A true attachToParent needs a non-null viewGroup, because addView is called on it
        // directly.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
