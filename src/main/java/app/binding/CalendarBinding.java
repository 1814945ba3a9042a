/*
 * Binds a calendar screen's views to typed fields on a RelativeLayout root: the calendar widget, a
 * bordered display view, two image views, a header and a title. inflate creates the view tree and
 * delegates to bind. bind checks six ids in order and converts the header view into a nested
 * TextGridBinding. It throws a NullPointerException naming the first id it cannot find.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kizitonwose.calendarview.CalendarView;
import com.obralix.library.theme.view.DisplayViewWithBorder;
import com.obralix.calculator.R;

public final class CalendarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CalendarView calendarView;

  @NonNull
  public final DisplayViewWithBorder borderView;

  @NonNull
  public final AppCompatImageView imageViewA;

  @NonNull
  public final AppCompatImageView imageViewB;

  /**
   * Nested binding made from the view at R.id.calendarHeader.
   */
  @NonNull
  public final TextGridBinding calendarHeader;

  @NonNull
  public final TextView titleView;

  private CalendarBinding(@NonNull RelativeLayout rootView, @NonNull CalendarView calendarView,
      @NonNull DisplayViewWithBorder borderView, @NonNull AppCompatImageView imageViewA,
      @NonNull AppCompatImageView imageViewB, @NonNull TextGridBinding calendarHeader,
      @NonNull TextView titleView) {
    this.rootView = rootView;
    this.calendarView = calendarView;
    this.borderView = borderView;
    this.imageViewA = imageViewA;
    this.imageViewB = imageViewB;
    this.calendarHeader = calendarHeader;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params here; the addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Because bind runs after the add, a layout missing a view fails with the tree already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static CalendarBinding bind(@NonNull View rootView) {
    // On the first missing view, leave the block with its id for the error message.
    int id;
    missingId: {
      // Writing id before each lookup lets the error after the block name the view that failed.
      // For example, a missing R.id.imageViewB leaves id at that value.
      id = R.id.calendarView;
      CalendarView calendarView = ViewBindings.findChildViewById(rootView, id);
      if (calendarView == null) {
        break missingId;
      }

      id = R.id.calendarBorder;
      DisplayViewWithBorder borderView = ViewBindings.findChildViewById(rootView, id);
      if (borderView == null) {
        break missingId;
      }

      id = R.id.imageViewA;
      AppCompatImageView imageViewA = ViewBindings.findChildViewById(rootView, id);
      if (imageViewA == null) {
        break missingId;
      }

      id = R.id.imageViewB;
      AppCompatImageView imageViewB = ViewBindings.findChildViewById(rootView, id);
      if (imageViewB == null) {
        break missingId;
      }

      id = R.id.calendarHeader;
      View calendarHeader = ViewBindings.findChildViewById(rootView, id);
      if (calendarHeader == null) {
        break missingId;
      }
      // Runs only once the header view is known to exist; exceptions from the nested bind pass
      // straight out.
      TextGridBinding binding_calendarHeader = TextGridBinding.bind(calendarHeader);

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The root cast comes last, so a root that is not a RelativeLayout but has all its children
      // gives ClassCastException, not the missing-view message.
      return new CalendarBinding((RelativeLayout) rootView, calendarView, borderView, imageViewA,
          imageViewB, binding_calendarHeader, titleView);
    }
    // Only a break reaches this line, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
