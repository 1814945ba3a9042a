/*
 * Binds a layout whose root is a RelativeLayout and which must contain twenty descendants: a
 * TemplateViewCustom, a bordered display view, three images, a scroll view, four
 * LinearLayoutCompat groups, eight select boxes and two switches. bind casts the root, then looks
 * up each ID in ascending order. It builds the binding only when every lookup succeeds; the first
 * null ends the chain with a NullPointerException that names that ID. inflate creates the layout
 * without attaching it and passes the new root to bind. The same root object fills both rootView
 * and contentLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.obralix.calculator.widget.TohSelectBox;
import com.obralix.calculator.widget.TohSelectBoxNoIcon;
import com.obralix.library.theme.view.DisplayViewWithBorder;

public final class AdSettingsBinding2 implements ViewBinding {

    /**
     * The five av* boxes are looked up under 2131363091, 2131363104, 2131363106, 2131363107 and
     * 2131363108, and they fill avCall, avHistoryCall, avShare, avSms and avRate in that order,
     * which is not the order of these declarations.
     */
    @NonNull
    public final TohSelectBox avCall;

    @NonNull
    public final TohSelectBox avHistoryCall;

    @NonNull
    public final TohSelectBox avRate;

    @NonNull
    public final TohSelectBox avShare;

    @NonNull
    public final TohSelectBox avSms;

    /**
     * The two border boxes are TohSelectBoxNoIcon, a different type from the other select boxes,
     * so bind casts them separately and a view of the other type under these IDs fails its cast.
     */
    @NonNull
    public final TohSelectBoxNoIcon borderScreenShot;

    @NonNull
    public final TohSelectBoxNoIcon borderVideo;

    @NonNull
    public final DisplayViewWithBorder border_view;

    @NonNull
    public final AppCompatImageView btnBack;

    /**
     * Declared among the other boxes but filled from 2131363111, which is the last select box bind
     * looks up, after both no-icon boxes.
     */
    @NonNull
    public final TohSelectBox changeAdsYourBill;

    /**
     * Never looked up on its own: bind passes the root RelativeLayout for this field too, so it is
     * the same object that getRoot() returns.
     */
    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView imgReward;

    /**
     * The four LinearLayoutCompat groups come from the consecutive IDs 2131363010 to 2131363013
     * and are assigned in that order to layoutCapture, layoutAV, layoutGPS and layoutToolsAV.
     */
    @NonNull
    public final LinearLayoutCompat layoutAV;

    @NonNull
    public final LinearLayoutCompat layoutCapture;

    @NonNull
    public final LinearLayoutCompat layoutGPS;

    @NonNull
    public final LinearLayoutCompat layoutToolsAV;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Looked up first, under 2131362049; when it is absent, no other child is checked.
     */
    @NonNull
    public final TemplateViewCustom templateView;

    @NonNull
    private final RelativeLayout rootView;

    /**
     * The two switches are the last views looked up (2131363113, then 2131363114), so they are
     * checked only after all eighteen other children have been found.
     */
    @NonNull
    public final SwitchCompat vibrations;

    @NonNull
    public final SwitchCompat voiceRecognition;

    /**
     * Parameters follow bind's lookup order and are assigned by position. For example,
     * tohSelectBox3, found under 2131363106, becomes avShare, and tohSelectBox5, found under
     * 2131363108, becomes avRate.
     */
    private AdSettingsBinding2(@NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout relativeLayout2, @NonNull TemplateViewCustom templateViewCustom, @NonNull DisplayViewWithBorder displayViewWithBorder, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull AppCompatImageView appCompatImageView, @NonNull NestedScrollView nestedScrollView, @NonNull LinearLayoutCompat linearLayoutCompat, @NonNull LinearLayoutCompat linearLayoutCompat2, @NonNull LinearLayoutCompat linearLayoutCompat3, @NonNull LinearLayoutCompat linearLayoutCompat4, @NonNull TohSelectBox tohSelectBox, @NonNull TohSelectBox tohSelectBox2, @NonNull TohSelectBox tohSelectBox3, @NonNull TohSelectBox tohSelectBox4, @NonNull TohSelectBox tohSelectBox5, @NonNull TohSelectBoxNoIcon tohSelectBoxNoIcon, @NonNull TohSelectBoxNoIcon tohSelectBoxNoIcon2, @NonNull TohSelectBox tohSelectBox6, @NonNull SwitchCompat switchCompat, @NonNull SwitchCompat switchCompat2) {
        this.rootView = relativeLayout;
        this.contentLayout = relativeLayout2;
        this.templateView = templateViewCustom;
        this.border_view = displayViewWithBorder;
        this.firstImage = imageView;
        this.imgReward = imageView2;
        this.btnBack = appCompatImageView;
        this.scrollView = nestedScrollView;
        this.layoutCapture = linearLayoutCompat;
        this.layoutAV = linearLayoutCompat2;
        this.layoutGPS = linearLayoutCompat3;
        this.layoutToolsAV = linearLayoutCompat4;
        this.avCall = tohSelectBox;
        this.avHistoryCall = tohSelectBox2;
        this.avShare = tohSelectBox3;
        this.avSms = tohSelectBox4;
        this.avRate = tohSelectBox5;
        this.borderScreenShot = tohSelectBoxNoIcon;
        this.borderVideo = tohSelectBoxNoIcon2;
        this.changeAdsYourBill = tohSelectBox6;
        this.vibrations = switchCompat;
        this.voiceRecognition = switchCompat2;
    }

    @NonNull
    public static AdSettingsBinding2 bind(@NonNull View view) {
        // The root is cast before any lookup, so a root that is not a RelativeLayout throws a
        // ClassCastException even when every child is present.
        RelativeLayout relativeLayout = (RelativeLayout) view;
        // id tracks the view being looked up, so the error names the missing one
        int id = 2131362049;
        // These first five IDs, and the scroll view's 2131362900, are the same IDs
        // SettingsFragmentBinding looks up; here they fill templateView, border_view, firstImage,
        // imgReward and btnBack.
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
                            id = 2131362900;
                            NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, 2131362900);
                            if (nestedScrollView != null) {
                                id = 2131363010;
                                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131363010);
                                if (linearLayoutCompat != null) {
                                    id = 2131363011;
                                    LinearLayoutCompat linearLayoutCompat2 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131363011);
                                    if (linearLayoutCompat2 != null) {
                                        id = 2131363012;
                                        LinearLayoutCompat linearLayoutCompat3 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131363012);
                                        if (linearLayoutCompat3 != null) {
                                            id = 2131363013;
                                            LinearLayoutCompat linearLayoutCompat4 = (LinearLayoutCompat) ViewBindings.findChildViewById(view, 2131363013);
                                            if (linearLayoutCompat4 != null) {
                                                id = 2131363091;
                                                // Each lookup from here on runs only if every
                                                // earlier one succeeded; a null at avCall leaves the
                                                // remaining nine lookups unrun.
                                                TohSelectBox tohSelectBox = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363091);
                                                if (tohSelectBox != null) {
                                                    id = 2131363104;
                                                    TohSelectBox tohSelectBox2 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363104);
                                                    if (tohSelectBox2 != null) {
                                                        id = 2131363106;
                                                        TohSelectBox tohSelectBox3 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363106);
                                                        if (tohSelectBox3 != null) {
                                                            id = 2131363107;
                                                            TohSelectBox tohSelectBox4 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363107);
                                                            if (tohSelectBox4 != null) {
                                                                id = 2131363108;
                                                                TohSelectBox tohSelectBox5 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363108);
                                                                if (tohSelectBox5 != null) {
                                                                    id = 2131363109;
                                                                    TohSelectBoxNoIcon tohSelectBoxNoIcon = (TohSelectBoxNoIcon) ViewBindings.findChildViewById(view, 2131363109);
                                                                    if (tohSelectBoxNoIcon != null) {
                                                                        id = 2131363110;
                                                                        TohSelectBoxNoIcon tohSelectBoxNoIcon2 = (TohSelectBoxNoIcon) ViewBindings.findChildViewById(view, 2131363110);
                                                                        if (tohSelectBoxNoIcon2 != null) {
                                                                            id = 2131363111;
                                                                            TohSelectBox tohSelectBox6 = (TohSelectBox) ViewBindings.findChildViewById(view, 2131363111);
                                                                            if (tohSelectBox6 != null) {
                                                                                id = 2131363113;
                                                                                SwitchCompat switchCompat = (SwitchCompat) ViewBindings.findChildViewById(view, 2131363113);
                                                                                if (switchCompat != null) {
                                                                                    id = 2131363114;
                                                                                    SwitchCompat switchCompat2 = (SwitchCompat) ViewBindings.findChildViewById(view, 2131363114);
                                                                                    if (switchCompat2 != null) {
                                                                                        // Reached only after all twenty lookups succeed; the
                                                                                        // root is passed twice, first as rootView and then
                                                                                        // as contentLayout.
                                                                                        return new AdSettingsBinding2(relativeLayout, relativeLayout, templateViewCustom, displayViewWithBorder, imageView, imageView2, appCompatImageView, nestedScrollView, linearLayoutCompat, linearLayoutCompat2, linearLayoutCompat3, linearLayoutCompat4, tohSelectBox, tohSelectBox2, tohSelectBox3, tohSelectBox4, tohSelectBox5, tohSelectBoxNoIcon, tohSelectBoxNoIcon2, tohSelectBox6, switchCompat, switchCompat2);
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
                        }
                    }
                }
            }
        }
        // Reached on the first null. For example, if only the vibrations switch is missing, id is
        // 2131363113, the message names that resource, and 2131363114 is never looked up.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the same RelativeLayout as contentLayout, typed more narrowly than the View that
        // the ViewBinding interface declares.
        return this.rootView;
    }

    @NonNull
    public static AdSettingsBinding2 inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // attachToRoot is false, so inflate returns the new RelativeLayout rather than the parent;
        // that is the view bind casts and searches.
        View inflate = layoutInflater.inflate(2131558509, viewGroup, false);
        if (attachToParent) {
            // When attachToParent is true, viewGroup must be non-null, because addView is called
            // on it directly.
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}
