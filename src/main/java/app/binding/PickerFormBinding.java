/*
 * Binds the fragment_advicedatesection__theme_default layout, whose RelativeLayout root holds a
 * bordered image, a date-and-time picker, a scroll area, a header and a footer text. inflate
 * creates it and delegates to bind. bind looks up nine children in order and wraps one of them in
 * a nested ItemTwoLabelBinding. It then returns an immutable binding, or throws a
 * NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.obralix.calculator.R;
import com.obralix.calculator.ui.custom.picker.SingleDateAndTimePicker;
import com.obralix.calculator.widget.BorderImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PickerFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final BorderImageView imageBorder;

  @NonNull
  public final AppCompatImageView imageView;

  /**
   * A nested binding over the view with id linearPickerHolder, giving access to that sub-layout's
   * own fields.
   */
  @NonNull
  public final ItemTwoLabelBinding pickerHolder;

  /**
   * Bound from id picker3; footerText comes from textLabel4 and linearBody from
   * linearPickerContent.
   */
  @NonNull
  public final SingleDateAndTimePicker datePicker;

  @NonNull
  public final LinearLayout linearBody;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final RelativeLayout relativeRoot;

  @NonNull
  public final AppCompatTextView headerText;

  @NonNull
  public final TextView footerText;

  private PickerFormBinding(@NonNull RelativeLayout rootView,
      @NonNull BorderImageView imageBorder, @NonNull AppCompatImageView imageView,
      @NonNull ItemTwoLabelBinding pickerHolder, @NonNull SingleDateAndTimePicker datePicker,
      @NonNull LinearLayout linearBody, @NonNull ScrollView scrollView,
      @NonNull RelativeLayout relativeRoot, @NonNull AppCompatTextView headerText,
      @NonNull TextView footerText) {
    this.rootView = rootView;
    this.imageBorder = imageBorder;
    this.imageView = imageView;
    this.pickerHolder = pickerHolder;
    this.datePicker = datePicker;
    this.linearBody = linearBody;
    this.scrollView = scrollView;
    this.relativeRoot = relativeRoot;
    this.headerText = headerText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so bind receives the layout's root, not the parent; a given
    // parent is still used for layout params and, when requested, the root is added to it by hand.
    View root = inflater.inflate(R.layout.fragment_advicedatesection__theme_default, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerFormBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A failed lookup breaks out with id set to that lookup, so the first missing view in this
    // order is the one named in the exception.
    missingId: {
      id = R.id.borderCard;
      BorderImageView imageBorder = ViewBindings.findChildViewById(rootView, id);
      if (imageBorder == null) {
        break missingId;
      }

      id = R.id.imageCard;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linearPickerHolder;
      View linearPickerHolder = ViewBindings.findChildViewById(rootView, id);
      if (linearPickerHolder == null) {
        break missingId;
      }
      // The holder is null-checked first so a missing holder is reported by its own id; if the
      // nested bind throws, that exception leaves this method directly and skips the message built
      // below.
      ItemTwoLabelBinding pickerHolder = ItemTwoLabelBinding.bind(linearPickerHolder);

      id = R.id.picker3;
      SingleDateAndTimePicker datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.linearPickerContent;
      LinearLayout linearBody = ViewBindings.findChildViewById(rootView, id);
      if (linearBody == null) {
        break missingId;
      }

      id = R.id.scrollFixers;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.relativeGridRoot;
      RelativeLayout relativeRoot = ViewBindings.findChildViewById(rootView, id);
      if (relativeRoot == null) {
        break missingId;
      }

      id = R.id.textHeader;
      AppCompatTextView headerText = ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.textLabel4;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, so a wrong root type shows up as
      // ClassCastException only after all nine children were found.
      return new PickerFormBinding((RelativeLayout) rootView, imageBorder, imageView, pickerHolder,
          datePicker, linearBody, scrollView, relativeRoot, headerText, footerText);
    }
    // Turns the numeric id into its package:type/entry resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
