/*
 * Binds the main_activity layout to typed fields. These cover its app bar, two content
 * RelativeLayouts, two FrameLayouts, a pager, tabs, a progress bar, toolbar texts and an included
 * progress item. inflate creates the view tree and delegates to bind, which resolves each required
 * child in a fixed order and then builds the immutable binding. A missing child ends bind with a
 * NullPointerException carrying the resource name of the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.ToolbarHalfBolder;

public final class MainActivityBinding implements ViewBinding {
  /**
   * This is the root FrameLayout returned by getRoot, typically passed to setContentView.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final RelativeLayout contentLayoutFirst;

  @NonNull
  public final RelativeLayout contentLayoutSecond;

  @NonNull
  public final FrameLayout frameLayoutFirst;

  @NonNull
  public final FrameLayout frameLayoutSecond;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final BackgroundImageView backgroundImage;

  /**
   * This is a nested binding over the included toolbar_content view rather than a view itself.
   */
  @NonNull
  public final ProgressItemBinding toolbarContent;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarHalfBolder toolbar;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private MainActivityBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull RelativeLayout contentLayoutFirst, @NonNull RelativeLayout contentLayoutSecond,
      @NonNull FrameLayout frameLayoutFirst, @NonNull FrameLayout frameLayoutSecond,
      @NonNull AppCompatImageView imageView, @NonNull BackgroundImageView backgroundImage,
      @NonNull ProgressItemBinding toolbarContent, @NonNull ConstraintLayout constraintLayout,
      @NonNull ViewPager2 viewPager, @NonNull ProgressBar progressBar, @NonNull TabLayout tabLayout,
      @NonNull ToolbarHalfBolder toolbar, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.contentLayoutFirst = contentLayoutFirst;
    this.contentLayoutSecond = contentLayoutSecond;
    this.frameLayoutFirst = frameLayoutFirst;
    this.frameLayoutSecond = frameLayoutSecond;
    this.imageView = imageView;
    this.backgroundImage = backgroundImage;
    this.toolbarContent = toolbarContent;
    this.constraintLayout = constraintLayout;
    this.viewPager = viewPager;
    this.progressBar = progressBar;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the root's layout parameters come only from the layout
    // file.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed so the inflater never attaches; attaching, when requested, is done by
    // the addView call below.
    View root = inflater.inflate(R.layout.main_activity, parent, false);
    if (attachToParent) {
      // This throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainActivityBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The order of these lookups decides which id is reported. For example, with both app_bar
      // and tabs absent, the message names app_bar, because the block breaks at the first miss.
      id = R.id.app_bar;
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.content_layout_first;
      RelativeLayout contentLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutFirst == null) {
        break missingId;
      }

      id = R.id.content_layout_second;
      RelativeLayout contentLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (contentLayoutSecond == null) {
        break missingId;
      }

      id = R.id.frameLayoutFirst;
      FrameLayout frameLayoutFirst = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutFirst == null) {
        break missingId;
      }

      // frameLayoutSecond is bound to the plain frameLayout id, while frameLayoutFirst has its own
      // id above.
      id = R.id.frameLayout;
      FrameLayout frameLayoutSecond = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutSecond == null) {
        break missingId;
      }

      // The id here is image_view_main, although the field is just imageView.
      id = R.id.image_view_main;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      BackgroundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = R.id.toolbar_content;
      View toolbarContent = ViewBindings.findChildViewById(rootView, id);
      if (toolbarContent == null) {
        break missingId;
      }
      // This runs only once toolbar_content was found. Exceptions from the nested bind propagate
      // as they are and do not go through the missing-id message.
      ProgressItemBinding binding_toolbarContent = ProgressItemBinding.bind(toolbarContent);

      // The view behind constraintLayout is the one with id layout_ads.
      id = R.id.layout_ads;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // tabLayout is bound to the tabs id.
      id = R.id.tabs;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only here, after all lookups, so a root of another type
      // yields ClassCastException rather than the missing-id error.
      return new MainActivityBinding((FrameLayout) rootView, appBar, contentLayoutFirst,
          contentLayoutSecond, frameLayoutFirst, frameLayoutSecond, imageView, backgroundImage,
          binding_toolbarContent, constraintLayout, viewPager, progressBar, tabLayout, toolbar,
          titleText, subtitleText);
    }
    // The id left over from the failed lookup is turned into its resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
