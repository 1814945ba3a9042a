/*
 * Binds a RelativeLayout-rooted settings screen: an app bar and toolbar, a bordered settings area
 * with a background image and a frame, and a radio group with three notation options. inflate
 * creates the root and delegates to bind. bind finds the nine children by id and throws with the
 * resource name of the first one that is absent. Otherwise it returns a binding whose fields are
 * final.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AppCompatRadioButton notationCommonOption;

  /**
   * The three option buttons are separate fields. bind finds each one under the root by its own id
   * and does not check that it sits inside this group.
   */
  @NonNull
  public final RadioGroup notationGroupOption;

  @NonNull
  public final AppCompatRadioButton notationScientificOption;

  @NonNull
  public final AppCompatRadioButton notationSignificantOption;

  @NonNull
  public final DisplayViewWithBorder settingLayout;

  @NonNull
  public final FrameLayout settings;

  @NonNull
  public final BackgroundImageView setttingBackground;

  @NonNull
  public final ToolbarHalfBolder toolbar;

  /**
   * The three option buttons share the type AppCompatRadioButton and are passed by position, so a
   * reordered call in bind would still compile and attach the wrong button to each field. In this
   * list, the group comes after the background, not next to its buttons.
   */
  private SettingsScreenBinding2(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull AppCompatRadioButton notationCommonOption,
      @NonNull AppCompatRadioButton notationScientificOption,
      @NonNull AppCompatRadioButton notationSignificantOption,
      @NonNull DisplayViewWithBorder settingLayout, @NonNull FrameLayout settings,
      @NonNull BackgroundImageView setttingBackground, @NonNull RadioGroup notationGroupOption,
      @NonNull ToolbarHalfBolder toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.notationCommonOption = notationCommonOption;
    this.notationGroupOption = notationGroupOption;
    this.notationScientificOption = notationScientificOption;
    this.notationSignificantOption = notationSignificantOption;
    this.settingLayout = settingLayout;
    this.settings = settings;
    this.setttingBackground = setttingBackground;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached and added to parent only when attachToParent is true,
    // which then requires a non-null parent. If bind later throws, the added view remains in
    // parent.
    View root = inflater.inflate(2131558496, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      id = 2131361915;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131361958;
      // The option buttons are looked up before the group that holds them. Lookup order matters
      // only for which id the error names when several views are missing.
      AppCompatRadioButton notationCommonOption = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (notationCommonOption == null) {
        break missingId;
      }

      id = 2131361982;
      AppCompatRadioButton notationScientificOption = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (notationScientificOption == null) {
        break missingId;
      }

      id = 2131361983;
      AppCompatRadioButton notationSignificantOption = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (notationSignificantOption == null) {
        break missingId;
      }

      id = 2131362130;
      DisplayViewWithBorder settingLayout = (DisplayViewWithBorder) ViewBindings.findChildViewById(rootView, id);
      if (settingLayout == null) {
        break missingId;
      }

      id = 2131362239;
      FrameLayout settings = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }

      id = 2131362351;
      BackgroundImageView setttingBackground = (BackgroundImageView) ViewBindings.findChildViewById(rootView, id);
      if (setttingBackground == null) {
        break missingId;
      }

      id = 2131362795;
      // The group is required on its own, so a layout that has the three buttons but lacks this id
      // still fails here.
      RadioGroup notationGroupOption = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (notationGroupOption == null) {
        break missingId;
      }

      id = 2131363016;
      ToolbarHalfBolder toolbar = (ToolbarHalfBolder) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // All nine lookups succeeded. The argument order must match the constructor's parameter
      // list, not the order in which the fields are declared.
      return new SettingsScreenBinding2((RelativeLayout) rootView, appBar, notationCommonOption,
          notationScientificOption, notationSignificantOption, settingLayout, settings,
          setttingBackground, notationGroupOption, toolbar);
    }
    // Reached only by a break, so id names the first missing view. For example, with both the
    // background and the toolbar absent, the background's id is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
