/*
 * Holds typed references to the views of the calendar_view layout. Either inflate overload builds
 * the layout and passes its root to bind. bind looks up each required child by id, wraps the
 * included header in its own binding, and hands everything to the private constructor. The
 * references are final, so one binding always belongs to one inflated view tree. If any child is
 * absent, bind throws a NullPointerException naming the first missing id in lookup order.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.obralix.calculator.R;
import com.obralix.library.theme.view.BackgroundImageView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.library.theme.view.ToolbarHalfBolder;

public final class CalendarViewBinding implements ViewBinding {
  /**
   * This is the same RelativeLayout that bind received, and getRoot returns it so callers can
   * attach or show it.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView imageView;

  @NonNull
  public final BackgroundImageView backgroundImage;

  @NonNull
  public final AppCompatImageView secondaryImage;

  /**
   * This is a nested binding, not a view; the header's children are reached through its own
   * fields.
   */
  @NonNull
  public final TextGridBinding headerBinding;

  @NonNull
  public final ToolbarHalfBolder toolbar;

  @NonNull
  public final TextView titleText;

  private CalendarViewBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull CalendarView calendarView, @NonNull DisplayViewWithBorder borderView,
      @NonNull FrameLayout frameLayout, @NonNull AppCompatImageView imageView,
      @NonNull BackgroundImageView backgroundImage, @NonNull AppCompatImageView secondaryImage,
      @NonNull TextGridBinding headerBinding, @NonNull ToolbarHalfBolder toolbar,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.button = button;
    this.calendarView = calendarView;
    this.borderView = borderView;
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.backgroundImage = backgroundImage;
    this.secondaryImage = secondaryImage;
    this.headerBinding = headerBinding;
    this.toolbar = toolbar;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no layout parameters from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so a given parent only supplies layout parameters;
    // attaching happens by hand below.
    View root = inflater.inflate(R.layout.calendar_view, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CalendarViewBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Each id is assigned just before its lookup. For example, if both button and calendar_view
      // are absent, the break happens at button, so the error names button.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.calendar_view;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.borderView;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      AppCompatImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.backgroundImage;
      BackgroundImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
      if (backgroundImage == null) {
        break missingId;
      }

      // The field is named secondaryImage, but the view is found under no_deleted_view, and
      // title_view likewise feeds titleText; keep these pairs in step with the layout.
      id = R.id.no_deleted_view;
      AppCompatImageView secondaryImage = ViewBindings.findChildViewById(rootView, id);
      if (secondaryImage == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      // The header is an included layout, so it is found as a plain View and then wrapped by
      // TextGridBinding.bind.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // This is reached only after the header view exists. Anything thrown inside it propagates
      // unchanged and bypasses the missing-id message.
      TextGridBinding binding_headerBinding = TextGridBinding.bind(headerBinding);

      id = R.id.toolbar;
      ToolbarHalfBolder toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout. It is reached only
      // after every lookup has succeeded.
      return new CalendarViewBinding((RelativeLayout) rootView, button, calendarView, borderView,
          frameLayout, imageView, backgroundImage, secondaryImage, binding_headerBinding, toolbar,
          titleText);
    }
    // getResourceName converts the int id into its full resource name, so the message names the
    // view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
