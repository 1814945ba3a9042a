/*
 * Binds a layout with a RelativeLayout root that holds a close button, a TabLayout, a content
 * layout, two text views and a ViewPager. inflate builds the tree and passes it to bind. bind
 * checks six child IDs in order and throws NullPointerException naming the first one absent. The
 * root is cast only when the binding is built, so a wrong root type fails after all lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obralix.calculator.widget.BorderImageView;

public final class TabPagerBinding implements ViewBinding {

    private final RelativeLayout rootView;

    public final BorderImageView closeButton;
    public final TabLayout tabLayout;
    public final RelativeLayout contentLayout;
    public final TextView titleView;
    public final TextView subtitleView;
    public final ViewPager viewPager;

    private TabPagerBinding(RelativeLayout rootView, BorderImageView closeButton,
            TabLayout tabLayout, RelativeLayout contentLayout, TextView titleView,
            TextView subtitleView, ViewPager viewPager) {
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.tabLayout = tabLayout;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    /**
     * parent is nullable in general, but it must be non-null when attachToParent is true, because
     * addView is called on it directly.
     */
    @NonNull
    public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(2131558485, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The closeButton and contentLayout IDs are the same ones other bindings here use for a
     * BorderImageView and a RelativeLayout. Changing those views in a shared layout affects every
     * binding that looks them up.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        // Holds the ID being looked up so a missing view can be reported by name.
        int id;
        missingId: {
            id = 2131362351;
            BorderImageView closeButton = ViewBindings.findChildViewById(rootView, 2131362351);
            if (closeButton == null) {
                break missingId;
            }

            id = 2131362964;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, 2131362964);
            if (tabLayout == null) {
                break missingId;
            }

            id = 2131363016;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, 2131363016);
            if (contentLayout == null) {
                break missingId;
            }

            id = 2131363126;
            TextView titleView = ViewBindings.findChildViewById(rootView, 2131363126);
            if (titleView == null) {
                break missingId;
            }

            id = 2131363199;
            TextView subtitleView = ViewBindings.findChildViewById(rootView, 2131363199);
            if (subtitleView == null) {
                break missingId;
            }

            id = 2131363347;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, 2131363347);
            if (viewPager == null) {
                break missingId;
            }

            return new TabPagerBinding((RelativeLayout) rootView, closeButton, tabLayout, contentLayout, titleView, subtitleView, viewPager);
        }
        // Only reached through a break, so id always holds the resource that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
