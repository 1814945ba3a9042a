// Stand-in for the kizitonwose CalendarView 0.x library (not served here): a paged month calendar on RecyclerView.
package com.kizitonwose.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import app.calendar.month.MonthViewHolder;
import app.calendar.month.ViewConfig;
import com.kizitonwose.calendarview.model.CalendarDay;
import com.kizitonwose.calendarview.model.CalendarMonth;
import com.kizitonwose.calendarview.ui.CalendarAdapter;
import com.kizitonwose.calendarview.ui.DayBinder;
import com.kizitonwose.calendarview.ui.MonthHeaderFooterBinder;
import com.obralix.calculator.R;
import java.util.ArrayList;
import java.util.List;
import org.threeten.bp.DayOfWeek;
import org.threeten.bp.LocalDate;
import org.threeten.bp.YearMonth;

public class CalendarView extends RecyclerView {

    /** Told when the month pages start or stop scrolling (RecyclerView.SCROLL_STATE_*). */
    public interface ScrollStateListener {
        void onScrollStateChanged(int state);
    }

    private final ViewConfig viewConfig;
    private DayBinder<?> dayBinder;
    private MonthHeaderFooterBinder<?> monthHeaderBinder;
    private final List<CalendarMonth> months = new ArrayList<>();
    private int dayWidth = 0;
    private int wantedPosition = 0;

    public CalendarView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * Unlike the library, only the day and month header layouts are read. Attributes such as
     * cv_orientation and cv_scrollMode are ignored, and paging is always horizontal, one month per
     * snap.
     */
    public CalendarView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        viewConfig = new ViewConfig(a.getResourceId(R.styleable.CalendarView_cv_dayViewResource, 0),
                a.getResourceId(R.styleable.CalendarView_cv_monthHeaderResource, 0), 0, null);
        a.recycle();
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new PagerSnapHelper().attachToRecyclerView(this);
    }

    public DayBinder<?> getDayBinder() {
        return dayBinder;
    }

    public void setDayBinder(DayBinder<?> dayBinder) {
        this.dayBinder = dayBinder;
        rebuild();
    }

    public MonthHeaderFooterBinder<?> getMonthHeaderBinder() {
        return monthHeaderBinder;
    }

    public void setMonthHeaderBinder(MonthHeaderFooterBinder<?> monthHeaderBinder) {
        this.monthHeaderBinder = monthHeaderBinder;
        rebuild();
    }

    /**
     * The library has no such method; it reports the month scrolled to through monthScrollListener
     * instead. Each call here adds another RecyclerView listener and removes none.
     */
    public void setScrollListener(final ScrollStateListener listener) {
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                listener.onScrollStateChanged(newState);
            }
        });
    }

    public void setup(YearMonth startMonth, YearMonth endMonth, DayOfWeek firstDayOfWeek) {
        months.clear();
        for (YearMonth m = startMonth; m.compareTo(endMonth) <= 0; m = m.plusMonths(1)) {
            months.add(CalendarMonth.Companion.of(m, firstDayOfWeek));
        }
        rebuild();
    }

    public void scrollToMonth(YearMonth month) {
        int position = indexOf(month);
        if (position >= 0) {
            wantedPosition = position;
            scrollToPosition(position);
        }
    }

    public void notifyMonthChanged(YearMonth month) {
        int position = indexOf(month);
        if (position >= 0 && getAdapter() != null) {
            getAdapter().notifyItemChanged(position);
        }
    }

    public void notifyDayChanged(CalendarDay day) {
        notifyDateChanged(day.getDate());
    }

    /** Binds again every cell showing this date (its own month and the neighbours' in/out days). */
    public void notifyDateChanged(LocalDate date) {
        for (int i = 0; i < months.size(); i++) {
            for (List<CalendarDay> week : months.get(i).getWeeks()) {
                for (CalendarDay day : week) {
                    if (!day.getDate().equals(date)) continue;
                    ViewHolder holder = findViewHolderForAdapterPosition(i);
                    if (holder instanceof MonthViewHolder) {
                        ((MonthViewHolder) holder).selectDay(day);
                    } else if (getAdapter() != null) {
                        getAdapter().notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Only the cell width is derived: a 1080 px spec with no padding gives 154 px. Unlike the
        // library's square default, the cell height comes from the day layout.
        int width = (MeasureSpec.getSize(widthSpec) - getPaddingLeft() - getPaddingRight()) / 7;
        if (width > 0 && width != dayWidth) {
            dayWidth = width;
            rebuild();
        }
        super.onMeasure(widthSpec, heightSpec);
    }

    private int indexOf(YearMonth month) {
        for (int i = 0; i < months.size(); i++) {
            if (months.get(i).getYearMonth().equals(month)) return i;
        }
        return -1;
    }

    /** New pages for the current months, binders and cell width, staying on the month shown. */
    private void rebuild() {
        if (dayBinder == null || months.isEmpty() || dayWidth == 0) return;
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        int position = getAdapter() == null ? NO_POSITION : lm.findFirstVisibleItemPosition();
        if (position == NO_POSITION) position = wantedPosition;
        setAdapter(new CalendarAdapter(viewConfig, new ArrayList<>(months), dayWidth, dayBinder, monthHeaderBinder));
        scrollToPosition(Math.min(position, months.size() - 1));
    }
}
