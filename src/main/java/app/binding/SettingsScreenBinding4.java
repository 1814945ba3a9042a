/*
 * Binds a settings-style screen layout to public fields: an app bar and toolbar, themed background
 * and border views, a scroll view with a content column, sixteen TohSetting rows, a
 * TemplateViewCustom and a footer text. inflate builds the tree from a fixed layout resource and
 * hands its root to bind. bind looks up each required descendant in ascending id order and passes
 * the results with the root to the constructor. The first absent view aborts binding with a
 * NullPointerException naming its resource.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.ads.nativetemplates.TemplateViewCustom;
import com.google.android.material.appbar.AppBarLayout;
import com.obralix.calculator.widget.TohSetting;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsScreenBinding4 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound from an id looked up after the scroll view's and before the toolbar's. Like every field
   * here it is non-null once construction succeeds.
   */
  @NonNull
  public final TemplateViewCustom adTemplate;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BackgroundImageView backgroundImage;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ScrollView scrollView;

  /**
   * The sixteen TohSetting fields are declared in alphabetical order of their spelled-out numbers.
   * bind, by contrast, finds them in ascending id order, from settingOne to settingSixteen.
   */
  @NonNull
  public final TohSetting settingEight;

  @NonNull
  public final TohSetting settingEleven;

  @NonNull
  public final TohSetting settingFifteen;

  @NonNull
  public final TohSetting settingFive;

  @NonNull
  public final TohSetting settingFour;

  @NonNull
  public final TohSetting settingFourteen;

  @NonNull
  public final TohSetting settingNine;

  @NonNull
  public final TohSetting settingOne;

  @NonNull
  public final TohSetting settingSeven;

  @NonNull
  public final TohSetting settingSix;

  @NonNull
  public final TohSetting settingSixteen;

  @NonNull
  public final TohSetting settingTen;

  @NonNull
  public final TohSetting settingThirteen;

  @NonNull
  public final TohSetting settingThree;

  @NonNull
  public final TohSetting settingTwelve;

  @NonNull
  public final TohSetting settingTwo;

  /**
   * Its id is the same number that BorderedItemBinding2 casts to a RelativeLayout for its panel
   * field, so each binding's casts hold only for its own layout.
   */
  @NonNull
  public final ToolbarHalfBolder toolbar;

  /**
   * Parameters are in alphabetical order of field name, so settingEight comes first among the
   * setting rows and settingTwo last. The call in bind must follow this order exactly, since
   * sixteen neighbouring parameters share the TohSetting type.
   */
  private SettingsScreenBinding4(@NonNull RelativeLayout rootView, @NonNull TemplateViewCustom adTemplate,
      @NonNull AppBarLayout appBar, @NonNull BackgroundImageView backgroundImage,
      @NonNull DisplayViewWithBorder borderView, @NonNull RelativeLayout container,
      @NonNull LinearLayoutCompat contentLayout, @NonNull TextView footerText,
      @NonNull ScrollView scrollView, @NonNull TohSetting settingEight,
      @NonNull TohSetting settingEleven, @NonNull TohSetting settingFifteen,
      @NonNull TohSetting settingFive, @NonNull TohSetting settingFour,
      @NonNull TohSetting settingFourteen, @NonNull TohSetting settingNine,
      @NonNull TohSetting settingOne, @NonNull TohSetting settingSeven,
      @NonNull TohSetting settingSix, @NonNull TohSetting settingSixteen,
      @NonNull TohSetting settingTen, @NonNull TohSetting settingThirteen,
      @NonNull TohSetting settingThree, @NonNull TohSetting settingTwelve,
      @NonNull TohSetting settingTwo, @NonNull ToolbarHalfBolder toolbar) {
    this.rootView = rootView;
    this.adTemplate = adTemplate;
    this.appBar = appBar;
    this.backgroundImage = backgroundImage;
    this.borderView = borderView;
    this.container = container;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
    this.scrollView = scrollView;
    this.settingEight = settingEight;
    this.settingEleven = settingEleven;
    this.settingFifteen = settingFifteen;
    this.settingFive = settingFive;
    this.settingFour = settingFour;
    this.settingFourteen = settingFourteen;
    this.settingNine = settingNine;
    this.settingOne = settingOne;
    this.settingSeven = settingSeven;
    this.settingSix = settingSix;
    this.settingSixteen = settingSixteen;
    this.settingTen = settingTen;
    this.settingThirteen = settingThirteen;
    this.settingThree = settingThree;
    this.settingTwelve = settingTwelve;
    this.settingTwo = settingTwo;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // The returned view is the same object as container, because bind casts rootView once for each
    // of them.
    return rootView;
  }

  @NonNull
  public static SettingsScreenBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false flag keeps the inflater from attaching, and the parent only provides LayoutParams.
    // When attachToParent is true, the parent must be non-null for addView to succeed.
    View root = inflater.inflate(2131558515, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsScreenBinding4 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    missingId: {
      // Lookups run in ascending numeric id order, so the reported missing view is always the one
      // with the smallest id among those absent.
      id = 2131361915;
      AppBarLayout appBar = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362130;
      DisplayViewWithBorder borderView = (DisplayViewWithBorder) ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      // This id equals the one BorderedItemBinding2 casts to BorderImageView, but here the view is
      // cast to BackgroundImageView. Reusing this code for another layout needs a check of each
      // cast.
      id = 2131362351;
      BackgroundImageView backgroundImage = (BackgroundImageView) ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      id = 2131362539;
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Unlike the other bindings, the root is cast only after four lookups succeed. A
      // non-RelativeLayout root whose first four views are present throws ClassCastException here,
      // while an earlier missing view still gives the missing-view error.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131362900;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = 2131362916;
      TemplateViewCustom adTemplate = (TemplateViewCustom) ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = 2131363016;
      ToolbarHalfBolder toolbar = (ToolbarHalfBolder) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The setting ids have gaps (for example settingTwo to settingThree), but each row is
      // matched by its own id, so the gaps do not matter.
      id = 2131363036;
      TohSetting settingOne = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingOne == null) {
        break missingId;
      }

      id = 2131363037;
      TohSetting settingTwo = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingTwo == null) {
        break missingId;
      }

      id = 2131363059;
      TohSetting settingThree = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingThree == null) {
        break missingId;
      }

      id = 2131363060;
      TohSetting settingFour = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingFour == null) {
        break missingId;
      }

      id = 2131363062;
      TohSetting settingFive = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingFive == null) {
        break missingId;
      }

      id = 2131363063;
      TohSetting settingSix = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingSix == null) {
        break missingId;
      }

      id = 2131363065;
      TohSetting settingSeven = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingSeven == null) {
        break missingId;
      }

      id = 2131363066;
      TohSetting settingEight = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingEight == null) {
        break missingId;
      }

      id = 2131363067;
      TohSetting settingNine = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingNine == null) {
        break missingId;
      }

      id = 2131363068;
      TohSetting settingTen = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingTen == null) {
        break missingId;
      }

      id = 2131363069;
      TohSetting settingEleven = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingEleven == null) {
        break missingId;
      }

      id = 2131363071;
      TohSetting settingTwelve = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingTwelve == null) {
        break missingId;
      }

      id = 2131363073;
      TohSetting settingThirteen = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingThirteen == null) {
        break missingId;
      }

      id = 2131363075;
      TohSetting settingFourteen = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingFourteen == null) {
        break missingId;
      }

      id = 2131363076;
      TohSetting settingFifteen = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingFifteen == null) {
        break missingId;
      }

      id = 2131363077;
      TohSetting settingSixteen = (TohSetting) ViewBindings.findChildViewById(rootView, id);
      if (settingSixteen == null) {
        break missingId;
      }

      // The footer has the largest id, so it is checked last and is reported only when every other
      // view was found.
      id = 2131363329;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, not the lookup order above. Adding
      // a setting row means placing its lookup by id and its argument by name.
      return new SettingsScreenBinding4((RelativeLayout) rootView, adTemplate, appBar,
          backgroundImage, borderView, container, contentLayout, footerText, scrollView,
          settingEight, settingEleven, settingFifteen, settingFive, settingFour, settingFourteen,
          settingNine, settingOne, settingSeven, settingSix, settingSixteen, settingTen,
          settingThirteen, settingThree, settingTwelve, settingTwo, toolbar);
    }
    // id still holds the lookup that returned null, and getResourceName converts it into the full
    // resource name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
