/*
 * Binds a screen layout whose relative-layout root holds an app bar, a toolbar, background and
 * icon images, a bordered display, a section layout, two recycler views, three text views and one
 * optional view. bind looks up the eleven required children by id in a fixed order and throws with
 * the first missing one's name. Only after all of them are found does it look up the optional
 * view, which may come back null and is stored as is. inflate builds the tree and feeds its root
 * to bind.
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

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
    /**
     * Same object as contentLayout, since bind passes the one cast root for both.
     */
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final BackgroundImageView backgroundImage;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final DisplayViewWithBorder borderView;

    @NonNull
    public final LinearLayoutCompat sectionLayout;

    @NonNull
    public final RecyclerView listFirst;

    @NonNull
    public final RecyclerView listSecond;

    @NonNull
    public final ToolbarHalfBolder toolbar;

    @NonNull
    public final TextView textView;

    @NonNull
    public final AppCompatTextView subtitleText;

    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Null when the layout has no view with the optional id, so callers must check it before use.
     */
    @Nullable
    public final View divider;

    /**
     * Parameter order differs from field order. rootLayout and contentLayout, listFirst and
     * listSecond, and titleText and subtitleText each share a type, so a misplaced argument in the
     * call from bind would compile but bind the wrong views.
     */
    private ListScreenBinding(@NonNull RelativeLayout rootLayout, @NonNull AppBarLayout appBar,
            @NonNull AppCompatTextView titleText, @NonNull DisplayViewWithBorder borderView,
            @NonNull BackgroundImageView backgroundImage, @NonNull AppCompatImageView iconImage,
            @NonNull LinearLayoutCompat sectionLayout, @NonNull RecyclerView listFirst,
            @NonNull RelativeLayout contentLayout, @NonNull RecyclerView listSecond,
            @NonNull ToolbarHalfBolder toolbar, @NonNull TextView textView,
            @NonNull AppCompatTextView subtitleText, @Nullable View divider) {
        this.rootLayout = rootLayout;
        this.appBar = appBar;
        this.backgroundImage = backgroundImage;
        this.contentLayout = contentLayout;
        this.iconImage = iconImage;
        this.borderView = borderView;
        this.sectionLayout = sectionLayout;
        this.listFirst = listFirst;
        this.listSecond = listSecond;
        this.toolbar = toolbar;
        this.textView = textView;
        this.subtitleText = subtitleText;
        this.titleText = titleText;
        this.divider = divider;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached, so bind gets the layout root, not the parent. When
        // attachToParent is true, parent must be non-null for addView.
        View root = inflater.inflate(2131558500, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListScreenBinding bind(@NonNull View rootView) {
        // id follows each required lookup in turn. The optional lookup passes its id directly and
        // never updates id, so that view can never be named in the exception.
        int id;
        {
            id = 2131361915;
            // findChildViewById searches the root's descendants and returns null when the id is
            // absent. Any null among the required views skips straight to the throw at the end.
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                id = 2131361953;
                AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = 2131362130;
                    DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
                    if (borderView != null) {
                        id = 2131362351;
                        BackgroundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
                        if (backgroundImage != null) {
                            id = 2131362330;
                            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
                            if (iconImage != null) {
                                id = 2131362530;
                                LinearLayoutCompat sectionLayout = ViewBindings.findChildViewById(rootView, id);
                                if (sectionLayout != null) {
                                    id = 2131362828;
                                    RecyclerView listFirst = ViewBindings.findChildViewById(rootView, id);
                                    if (listFirst != null) {
                                        // The root is cast only after the first seven lookups
                                        // succeed. A root of another type fails with
                                        // ClassCastException at this point rather than at the
                                        // start.
                                        RelativeLayout contentLayout = (RelativeLayout) rootView;

                                        id = 2131362885;
                                        RecyclerView listSecond = ViewBindings.findChildViewById(rootView, id);
                                        if (listSecond != null) {
                                            id = 2131363016;
                                            ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
                                            if (toolbar != null) {
                                                id = 2131363259;
                                                TextView textView = ViewBindings.findChildViewById(rootView, id);
                                                if (textView != null) {
                                                    id = 2131363138;
                                                    AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
                                                    if (subtitleText != null) {
                                                        // optional view, may be absent from the layout
                                                        View divider = ViewBindings.findChildViewById(rootView, 2131363349);
                                                        // Reached only after every required view exists; an
                                                        // absent optional view does not stop construction.
                                                        return new ListScreenBinding(contentLayout, appBar, titleText, borderView,
                                                                backgroundImage, iconImage, sectionLayout, listFirst, contentLayout,
                                                                listSecond, toolbar, textView, subtitleText, divider);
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
        // Reached only when one of the required lookups returned null. getResourceName turns that
        // id into the readable name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
