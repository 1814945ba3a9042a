/*
 * Binds a large layout, with a header icon, many text views, keypad rows and a divider, to public
 * fields. inflate builds the tree from a fixed layout resource and calls bind. bind looks up
 * forty-four descendants by id in ascending numeric order, then hands them with the root to the
 * constructor. The numeric suffix of each field follows that id order within its group. A missing
 * descendant stops the whole bind with a NullPointerException that names the first id not found,
 * so no partly filled binding is ever returned.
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

public final class ExpandedPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  /**
   * displayText1 through displayText19 are plain TextViews bound from nineteen distinct ids. The
   * number in each name rises with its id, for example displayText9 and displayText10 come from
   * ids that are not adjacent, because the lookup matches ids rather than positions.
   */
  @NonNull
  public final TextView displayText1;

  @NonNull
  public final TextView displayText10;

  @NonNull
  public final TextView displayText11;

  @NonNull
  public final TextView displayText12;

  @NonNull
  public final TextView displayText13;

  @NonNull
  public final TextView displayText14;

  @NonNull
  public final TextView displayText15;

  @NonNull
  public final TextView displayText16;

  @NonNull
  public final TextView displayText17;

  @NonNull
  public final TextView displayText18;

  @NonNull
  public final TextView displayText19;

  @NonNull
  public final TextView displayText2;

  @NonNull
  public final TextView displayText3;

  @NonNull
  public final TextView displayText4;

  @NonNull
  public final TextView displayText5;

  @NonNull
  public final TextView displayText6;

  @NonNull
  public final TextView displayText7;

  @NonNull
  public final TextView displayText8;

  @NonNull
  public final TextView displayText9;

  /**
   * Typed only as View because bind stores the lookup result without a cast, so any widget with
   * this id is accepted.
   */
  @NonNull
  public final View divider;

  /**
   * Six TextViews whose ids follow directly after displayText19's in bind's lookup order, with a
   * gap between historyText2 and historyText3.
   */
  @NonNull
  public final TextView historyText1;

  @NonNull
  public final TextView historyText2;

  @NonNull
  public final TextView historyText3;

  @NonNull
  public final TextView historyText4;

  @NonNull
  public final TextView historyText5;

  @NonNull
  public final TextView historyText6;

  /**
   * Seventeen LinearLayoutCompat rows. Their ids are not contiguous (for example keypadRow2 and
   * keypadRow3 differ by four) but still rise with the suffix number.
   */
  @NonNull
  public final LinearLayoutCompat keypadRow1;

  @NonNull
  public final LinearLayoutCompat keypadRow10;

  @NonNull
  public final LinearLayoutCompat keypadRow11;

  @NonNull
  public final LinearLayoutCompat keypadRow12;

  @NonNull
  public final LinearLayoutCompat keypadRow13;

  @NonNull
  public final LinearLayoutCompat keypadRow14;

  @NonNull
  public final LinearLayoutCompat keypadRow15;

  @NonNull
  public final LinearLayoutCompat keypadRow16;

  @NonNull
  public final LinearLayoutCompat keypadRow17;

  @NonNull
  public final LinearLayoutCompat keypadRow2;

  @NonNull
  public final LinearLayoutCompat keypadRow3;

  @NonNull
  public final LinearLayoutCompat keypadRow4;

  @NonNull
  public final LinearLayoutCompat keypadRow5;

  @NonNull
  public final LinearLayoutCompat keypadRow6;

  @NonNull
  public final LinearLayoutCompat keypadRow7;

  @NonNull
  public final LinearLayoutCompat keypadRow8;

  @NonNull
  public final LinearLayoutCompat keypadRow9;

  /**
   * Looked up first in bind because its id is the smallest, so its absence is reported even when
   * other views are also missing.
   */
  @NonNull
  public final AppCompatImageView menuIcon;

  /**
   * Parameters follow alphabetical order of field name, with digits compared as text, so
   * displayText10 to displayText19 come between displayText1 and displayText2, and keypadRow10 to
   * keypadRow17 between keypadRow1 and keypadRow2. Callers must pass arguments in this exact
   * order, because most neighbours share a type and a misplaced argument compiles silently.
   */
  private ExpandedPanelBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView displayText1,
      @NonNull TextView displayText10, @NonNull TextView displayText11,
      @NonNull TextView displayText12, @NonNull TextView displayText13,
      @NonNull TextView displayText14, @NonNull TextView displayText15,
      @NonNull TextView displayText16, @NonNull TextView displayText17,
      @NonNull TextView displayText18, @NonNull TextView displayText19,
      @NonNull TextView displayText2, @NonNull TextView displayText3,
      @NonNull TextView displayText4, @NonNull TextView displayText5,
      @NonNull TextView displayText6, @NonNull TextView displayText7,
      @NonNull TextView displayText8, @NonNull TextView displayText9, @NonNull View divider,
      @NonNull TextView historyText1, @NonNull TextView historyText2,
      @NonNull TextView historyText3, @NonNull TextView historyText4,
      @NonNull TextView historyText5, @NonNull TextView historyText6,
      @NonNull LinearLayoutCompat keypadRow1, @NonNull LinearLayoutCompat keypadRow10,
      @NonNull LinearLayoutCompat keypadRow11, @NonNull LinearLayoutCompat keypadRow12,
      @NonNull LinearLayoutCompat keypadRow13, @NonNull LinearLayoutCompat keypadRow14,
      @NonNull LinearLayoutCompat keypadRow15, @NonNull LinearLayoutCompat keypadRow16,
      @NonNull LinearLayoutCompat keypadRow17, @NonNull LinearLayoutCompat keypadRow2,
      @NonNull LinearLayoutCompat keypadRow3, @NonNull LinearLayoutCompat keypadRow4,
      @NonNull LinearLayoutCompat keypadRow5, @NonNull LinearLayoutCompat keypadRow6,
      @NonNull LinearLayoutCompat keypadRow7, @NonNull LinearLayoutCompat keypadRow8,
      @NonNull LinearLayoutCompat keypadRow9, @NonNull AppCompatImageView menuIcon) {
    this.rootView = rootView;
    this.container = container;
    this.displayText1 = displayText1;
    this.displayText10 = displayText10;
    this.displayText11 = displayText11;
    this.displayText12 = displayText12;
    this.displayText13 = displayText13;
    this.displayText14 = displayText14;
    this.displayText15 = displayText15;
    this.displayText16 = displayText16;
    this.displayText17 = displayText17;
    this.displayText18 = displayText18;
    this.displayText19 = displayText19;
    this.displayText2 = displayText2;
    this.displayText3 = displayText3;
    this.displayText4 = displayText4;
    this.displayText5 = displayText5;
    this.displayText6 = displayText6;
    this.displayText7 = displayText7;
    this.displayText8 = displayText8;
    this.displayText9 = displayText9;
    this.divider = divider;
    this.historyText1 = historyText1;
    this.historyText2 = historyText2;
    this.historyText3 = historyText3;
    this.historyText4 = historyText4;
    this.historyText5 = historyText5;
    this.historyText6 = historyText6;
    this.keypadRow1 = keypadRow1;
    this.keypadRow10 = keypadRow10;
    this.keypadRow11 = keypadRow11;
    this.keypadRow12 = keypadRow12;
    this.keypadRow13 = keypadRow13;
    this.keypadRow14 = keypadRow14;
    this.keypadRow15 = keypadRow15;
    this.keypadRow16 = keypadRow16;
    this.keypadRow17 = keypadRow17;
    this.keypadRow2 = keypadRow2;
    this.keypadRow3 = keypadRow3;
    this.keypadRow4 = keypadRow4;
    this.keypadRow5 = keypadRow5;
    this.keypadRow6 = keypadRow6;
    this.keypadRow7 = keypadRow7;
    this.keypadRow8 = keypadRow8;
    this.keypadRow9 = keypadRow9;
    this.menuIcon = menuIcon;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same object that is also stored in container, since bind passes the cast root
    // for both.
    return rootView;
  }

  @NonNull
  public static ExpandedPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams to the inflated root, and the false flag leaves
    // attaching to the addView below. A true attachToParent requires a non-null parent or addView
    // throws.
    View root = inflater.inflate(2131558573, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each lookup stores its id in the shared variable before searching, so that when the search
   * returns null the break leaves id holding the failing value for the error message.
   */
  @NonNull
  public static ExpandedPanelBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is named in the exception.
    int id;
    missingId: {
      // The cast comes before any lookup, so a root of another type fails with ClassCastException
      // before any missing-view check.
      RelativeLayout container = (RelativeLayout) rootView;

      id = 2131362341;
      AppCompatImageView menuIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      // Keypad rows are checked before the text views because their ids are smaller. The error
      // therefore reports a missing row ahead of a missing text view.
      id = 2131362460;
      LinearLayoutCompat keypadRow1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow1 == null) {
        break missingId;
      }

      id = 2131362463;
      LinearLayoutCompat keypadRow2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow2 == null) {
        break missingId;
      }

      id = 2131362467;
      LinearLayoutCompat keypadRow3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow3 == null) {
        break missingId;
      }

      id = 2131362468;
      LinearLayoutCompat keypadRow4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow4 == null) {
        break missingId;
      }

      id = 2131362469;
      LinearLayoutCompat keypadRow5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow5 == null) {
        break missingId;
      }

      id = 2131362477;
      LinearLayoutCompat keypadRow6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow6 == null) {
        break missingId;
      }

      id = 2131362478;
      LinearLayoutCompat keypadRow7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow7 == null) {
        break missingId;
      }

      id = 2131362479;
      LinearLayoutCompat keypadRow8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow8 == null) {
        break missingId;
      }

      id = 2131362480;
      LinearLayoutCompat keypadRow9 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow9 == null) {
        break missingId;
      }

      id = 2131362481;
      LinearLayoutCompat keypadRow10 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow10 == null) {
        break missingId;
      }

      id = 2131362482;
      LinearLayoutCompat keypadRow11 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow11 == null) {
        break missingId;
      }

      id = 2131362483;
      LinearLayoutCompat keypadRow12 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow12 == null) {
        break missingId;
      }

      id = 2131362484;
      LinearLayoutCompat keypadRow13 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow13 == null) {
        break missingId;
      }

      id = 2131362494;
      LinearLayoutCompat keypadRow14 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow14 == null) {
        break missingId;
      }

      id = 2131362495;
      LinearLayoutCompat keypadRow15 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow15 == null) {
        break missingId;
      }

      id = 2131362496;
      LinearLayoutCompat keypadRow16 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow16 == null) {
        break missingId;
      }

      id = 2131362497;
      LinearLayoutCompat keypadRow17 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (keypadRow17 == null) {
        break missingId;
      }

      // From here the ids jump to a higher range, and the text views are looked up in increasing
      // id order as well.
      id = 2131363130;
      TextView displayText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText1 == null) {
        break missingId;
      }

      id = 2131363175;
      TextView displayText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText2 == null) {
        break missingId;
      }

      id = 2131363176;
      TextView displayText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText3 == null) {
        break missingId;
      }

      id = 2131363177;
      TextView displayText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText4 == null) {
        break missingId;
      }

      id = 2131363178;
      TextView displayText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText5 == null) {
        break missingId;
      }

      id = 2131363179;
      TextView displayText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText6 == null) {
        break missingId;
      }

      id = 2131363180;
      TextView displayText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText7 == null) {
        break missingId;
      }

      id = 2131363181;
      TextView displayText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText8 == null) {
        break missingId;
      }

      id = 2131363182;
      TextView displayText9 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText9 == null) {
        break missingId;
      }

      id = 2131363201;
      TextView displayText10 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText10 == null) {
        break missingId;
      }

      id = 2131363202;
      TextView displayText11 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText11 == null) {
        break missingId;
      }

      id = 2131363203;
      TextView displayText12 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText12 == null) {
        break missingId;
      }

      id = 2131363204;
      TextView displayText13 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText13 == null) {
        break missingId;
      }

      id = 2131363205;
      TextView displayText14 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText14 == null) {
        break missingId;
      }

      id = 2131363206;
      TextView displayText15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText15 == null) {
        break missingId;
      }

      id = 2131363207;
      TextView displayText16 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText16 == null) {
        break missingId;
      }

      id = 2131363208;
      TextView displayText17 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText17 == null) {
        break missingId;
      }

      id = 2131363210;
      TextView displayText18 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText18 == null) {
        break missingId;
      }

      id = 2131363211;
      TextView displayText19 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (displayText19 == null) {
        break missingId;
      }

      // historyText1 uses the id right after displayText19's. A missing history view is reported
      // only if all nineteen display texts were found.
      id = 2131363212;
      TextView historyText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText1 == null) {
        break missingId;
      }

      id = 2131363213;
      TextView historyText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText2 == null) {
        break missingId;
      }

      id = 2131363223;
      TextView historyText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText3 == null) {
        break missingId;
      }

      id = 2131363224;
      TextView historyText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText4 == null) {
        break missingId;
      }

      id = 2131363225;
      TextView historyText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText5 == null) {
        break missingId;
      }

      id = 2131363226;
      TextView historyText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (historyText6 == null) {
        break missingId;
      }

      id = 2131363333;
      // No cast is applied here, so this step fails only when the id is absent and never on the
      // view's type.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Arguments follow the constructor's alphabetical order, not the lookup order above. Adding
      // a view means inserting it in both places: the lookup sorted by id and the argument sorted
      // by name.
      return new ExpandedPanelBinding((RelativeLayout) rootView, container, displayText1,
          displayText10, displayText11, displayText12, displayText13, displayText14, displayText15,
          displayText16, displayText17, displayText18, displayText19, displayText2, displayText3,
          displayText4, displayText5, displayText6, displayText7, displayText8, displayText9,
          divider, historyText1, historyText2, historyText3, historyText4, historyText5,
          historyText6, keypadRow1, keypadRow10, keypadRow11, keypadRow12, keypadRow13, keypadRow14,
          keypadRow15, keypadRow16, keypadRow17, keypadRow2, keypadRow3, keypadRow4, keypadRow5,
          keypadRow6, keypadRow7, keypadRow8, keypadRow9, menuIcon);
    }
    // getResourceName turns the failing id into its full resource name for the message, and it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
