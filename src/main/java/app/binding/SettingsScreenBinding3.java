/*
 * Binds a settings screen whose RelativeLayout root holds an app bar, toolbar, border display,
 * icon, background image, content container, title and twenty-eight TohSetting views. inflate,
 * with or without a parent, creates the tree and passes the root to bind. bind looks up
 * thirty-five children in a fixed order and stops at the first missing one, throwing an exception
 * that names it. Only when every lookup succeeds does bind cast the root and call the private
 * constructor. The constructor stores each view in a public final field for direct access.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obralix.calculator.widget.TohSetting;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

/**
 * Created only by bind, directly or through inflate; each instance refers to exactly one inflated
 * tree.
 */
public final class SettingsScreenBinding3 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final DisplayViewWithBorder border;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final BackgroundImageView background;

  @NonNull
  public final LinearLayoutCompat content;

  @NonNull
  public final ToolbarHalfBolder toolbar;

  /**
   * The twenty-eight TohSetting fields are numbered by their position in bind's lookup order,
   * which is also the order of the constructor parameters. Reordering one list without the others
   * would attach views to the wrong fields.
   */
  @NonNull
  public final TohSetting setting1;

  @NonNull
  public final TohSetting setting2;

  @NonNull
  public final TohSetting setting3;

  @NonNull
  public final TohSetting setting4;

  @NonNull
  public final TohSetting setting5;

  @NonNull
  public final TohSetting setting6;

  @NonNull
  public final TohSetting setting7;

  @NonNull
  public final TohSetting setting8;

  @NonNull
  public final TohSetting setting9;

  @NonNull
  public final TohSetting setting10;

  @NonNull
  public final TohSetting setting11;

  @NonNull
  public final TohSetting setting12;

  @NonNull
  public final TohSetting setting13;

  @NonNull
  public final TohSetting setting14;

  @NonNull
  public final TohSetting setting15;

  @NonNull
  public final TohSetting setting16;

  @NonNull
  public final TohSetting setting17;

  @NonNull
  public final TohSetting setting18;

  @NonNull
  public final TohSetting setting19;

  @NonNull
  public final TohSetting setting20;

  @NonNull
  public final TohSetting setting21;

  @NonNull
  public final TohSetting setting22;

  @NonNull
  public final TohSetting setting23;

  @NonNull
  public final TohSetting setting24;

  @NonNull
  public final TohSetting setting25;

  @NonNull
  public final TohSetting setting26;

  @NonNull
  public final TohSetting setting27;

  @NonNull
  public final TohSetting setting28;

  @NonNull
  public final TextView title;

  /**
   * Every argument is stored unchanged. All setting parameters share one type, so the compiler
   * cannot catch arguments passed in the wrong order.
   */
  private SettingsScreenBinding3(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull DisplayViewWithBorder border, @NonNull AppCompatImageView icon,
      @NonNull BackgroundImageView background, @NonNull LinearLayoutCompat content,
      @NonNull ToolbarHalfBolder toolbar, @NonNull TohSetting setting1,
      @NonNull TohSetting setting2, @NonNull TohSetting setting3, @NonNull TohSetting setting4,
      @NonNull TohSetting setting5, @NonNull TohSetting setting6, @NonNull TohSetting setting7,
      @NonNull TohSetting setting8, @NonNull TohSetting setting9, @NonNull TohSetting setting10,
      @NonNull TohSetting setting11, @NonNull TohSetting setting12, @NonNull TohSetting setting13,
      @NonNull TohSetting setting14, @NonNull TohSetting setting15,
      @NonNull TohSetting setting16, @NonNull TohSetting setting17,
      @NonNull TohSetting setting18, @NonNull TohSetting setting19,
      @NonNull TohSetting setting20, @NonNull TohSetting setting21,
      @NonNull TohSetting setting22, @NonNull TohSetting setting23,
      @NonNull TohSetting setting24, @NonNull TohSetting setting25,
      @NonNull TohSetting setting26, @NonNull TohSetting setting27,
      @NonNull TohSetting setting28, @NonNull TextView title) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.border = border;
    this.icon = icon;
    this.background = background;
    this.content = content;
    this.toolbar = toolbar;
    this.setting1 = setting1;
    this.setting2 = setting2;
    this.setting3 = setting3;
    this.setting4 = setting4;
    this.setting5 = setting5;
    this.setting6 = setting6;
    this.setting7 = setting7;
    this.setting8 = setting8;
    this.setting9 = setting9;
    this.setting10 = setting10;
    this.setting11 = setting11;
    this.setting12 = setting12;
    this.setting13 = setting13;
    this.setting14 = setting14;
    this.setting15 = setting15;
    this.setting16 = setting16;
    this.setting17 = setting17;
    this.setting18 = setting18;
    this.setting19 = setting19;
    this.setting20 = setting20;
    this.setting21 = setting21;
    this.setting22 = setting22;
    this.setting23 = setting23;
    this.setting24 = setting24;
    this.setting25 = setting25;
    this.setting26 = setting26;
    this.setting27 = setting27;
    this.setting28 = setting28;
    this.title = title;
  }

  /**
   * Returns the root passed to bind; the RelativeLayout return type lets callers use it as a
   * RelativeLayout without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with no parent: the root is inflated without layout parameters from a
   * parent and is never attached.
   */
  @NonNull
  public static SettingsScreenBinding3 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingsScreenBinding3 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument is always false, so inflation only uses parent for layout parameters;
    // attaching, if asked for, happens on the next lines via addView.
    View root = inflater.inflate(2131558442, parent, false);
    // attachToParent true requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from this layout, not only one made by inflate. The lookups run
   * in declaration order, and the first null result decides which id is reported.
   */
  @NonNull
  public static SettingsScreenBinding3 bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step assigns id before its lookup, so at a break id always holds the id whose lookup
    // just returned null.
    missingId: {
      id = 2131361915;
      // findChildViewById searches the children of rootView rather than rootView itself, and
      // yields null when nothing with that id exists beneath it.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362130;
      DisplayViewWithBorder border = ViewBindings.findChildViewById(rootView, id);
      if (border == null) {
        break missingId;
      }

      id = 2131362329;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362351;
      BackgroundImageView background = ViewBindings.findChildViewById(rootView, id);
      if (background == null) {
        break missingId;
      }

      id = 2131362511;
      LinearLayoutCompat content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = 2131363016;
      ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The setting lookups follow the same pattern as the views above; a failure at any of them
      // skips the remaining lookups and goes straight to the exception.
      id = 2131363035;
      TohSetting setting1 = ViewBindings.findChildViewById(rootView, id);
      if (setting1 == null) {
        break missingId;
      }

      id = 2131363038;
      TohSetting setting2 = ViewBindings.findChildViewById(rootView, id);
      if (setting2 == null) {
        break missingId;
      }

      id = 2131363039;
      TohSetting setting3 = ViewBindings.findChildViewById(rootView, id);
      if (setting3 == null) {
        break missingId;
      }

      id = 2131363040;
      TohSetting setting4 = ViewBindings.findChildViewById(rootView, id);
      if (setting4 == null) {
        break missingId;
      }

      id = 2131363041;
      TohSetting setting5 = ViewBindings.findChildViewById(rootView, id);
      if (setting5 == null) {
        break missingId;
      }

      id = 2131363042;
      TohSetting setting6 = ViewBindings.findChildViewById(rootView, id);
      if (setting6 == null) {
        break missingId;
      }

      id = 2131363043;
      TohSetting setting7 = ViewBindings.findChildViewById(rootView, id);
      if (setting7 == null) {
        break missingId;
      }

      id = 2131363044;
      TohSetting setting8 = ViewBindings.findChildViewById(rootView, id);
      if (setting8 == null) {
        break missingId;
      }

      id = 2131363045;
      TohSetting setting9 = ViewBindings.findChildViewById(rootView, id);
      if (setting9 == null) {
        break missingId;
      }

      id = 2131363046;
      TohSetting setting10 = ViewBindings.findChildViewById(rootView, id);
      if (setting10 == null) {
        break missingId;
      }

      id = 2131363047;
      TohSetting setting11 = ViewBindings.findChildViewById(rootView, id);
      if (setting11 == null) {
        break missingId;
      }

      id = 2131363048;
      TohSetting setting12 = ViewBindings.findChildViewById(rootView, id);
      if (setting12 == null) {
        break missingId;
      }

      id = 2131363049;
      TohSetting setting13 = ViewBindings.findChildViewById(rootView, id);
      if (setting13 == null) {
        break missingId;
      }

      id = 2131363050;
      TohSetting setting14 = ViewBindings.findChildViewById(rootView, id);
      if (setting14 == null) {
        break missingId;
      }

      id = 2131363051;
      TohSetting setting15 = ViewBindings.findChildViewById(rootView, id);
      if (setting15 == null) {
        break missingId;
      }

      id = 2131363052;
      TohSetting setting16 = ViewBindings.findChildViewById(rootView, id);
      if (setting16 == null) {
        break missingId;
      }

      id = 2131363053;
      TohSetting setting17 = ViewBindings.findChildViewById(rootView, id);
      if (setting17 == null) {
        break missingId;
      }

      id = 2131363054;
      TohSetting setting18 = ViewBindings.findChildViewById(rootView, id);
      if (setting18 == null) {
        break missingId;
      }

      id = 2131363055;
      TohSetting setting19 = ViewBindings.findChildViewById(rootView, id);
      if (setting19 == null) {
        break missingId;
      }

      id = 2131363056;
      TohSetting setting20 = ViewBindings.findChildViewById(rootView, id);
      if (setting20 == null) {
        break missingId;
      }

      id = 2131363057;
      TohSetting setting21 = ViewBindings.findChildViewById(rootView, id);
      if (setting21 == null) {
        break missingId;
      }

      id = 2131363058;
      TohSetting setting22 = ViewBindings.findChildViewById(rootView, id);
      if (setting22 == null) {
        break missingId;
      }

      id = 2131363061;
      TohSetting setting23 = ViewBindings.findChildViewById(rootView, id);
      if (setting23 == null) {
        break missingId;
      }

      id = 2131363064;
      TohSetting setting24 = ViewBindings.findChildViewById(rootView, id);
      if (setting24 == null) {
        break missingId;
      }

      id = 2131363070;
      TohSetting setting25 = ViewBindings.findChildViewById(rootView, id);
      if (setting25 == null) {
        break missingId;
      }

      id = 2131363072;
      TohSetting setting26 = ViewBindings.findChildViewById(rootView, id);
      if (setting26 == null) {
        break missingId;
      }

      id = 2131363074;
      TohSetting setting27 = ViewBindings.findChildViewById(rootView, id);
      if (setting27 == null) {
        break missingId;
      }

      id = 2131363078;
      TohSetting setting28 = ViewBindings.findChildViewById(rootView, id);
      if (setting28 == null) {
        break missingId;
      }

      // title is the last lookup, so its absence is reported only when all thirty-four earlier
      // views were found.
      id = 2131363209;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after all thirty-five lookups. A root of
      // another type therefore throws ClassCastException instead of the missing-view exception.
      return new SettingsScreenBinding3((RelativeLayout) rootView, appBar, border, icon, background,
          content, toolbar, setting1, setting2, setting3, setting4, setting5, setting6, setting7,
          setting8, setting9, setting10, setting11, setting12, setting13, setting14, setting15,
          setting16, setting17, setting18, setting19, setting20, setting21, setting22, setting23,
          setting24, setting25, setting26, setting27, setting28, title);
    }
    // Example: if setting1 through setting4 exist but setting5 does not, id holds the value
    // assigned just before the setting5 lookup. getResourceName then turns it into that view's
    // package-qualified name for the message; an unknown id makes it throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception leaves bind, so it reaches the caller of bind or inflate and no partly filled
    // binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
