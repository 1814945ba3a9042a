/*
 * Lets the user edit marked days on an ovulation calendar and save them. onCreate reads the day to
 * focus from the intent, then setupListeners wires clicks and observes the view model's events.
 * Each emission builds a fresh OvulationEditCalendar and binds it with the stored menstrual
 * periods. Selection changes toggle the save button, scroll state toggles the today button, and
 * the save callback posts RECALCULATE_OVULATION before closing.
 */
package com.obralix.calculator.ui.ovulation.edit_calendar

import analytics.FirebaseEventLogger
import analytics.PeriodHelper
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import app.base.TimedActivity
import app.binding.CalendarViewBinding
import app.calendar.EditCalendarViewModel
import com.kizitonwose.calendarview.CalendarView
import com.obralix.calculator.data.models.event.Event
import com.obralix.library.theme.models.analytics.click_btn_ev_name
import com.obralix.library.theme.models.analytics.screen_view_ev_screen_name
import app.calc.ui.FormatHelper
import org.greenrobot.eventbus.EventBus
import org.threeten.bp.YearMonth

class EditCalendarActivity : TimedActivity(), View.OnClickListener,
    OvulationEditCalendar.SelectionListener, CalendarView.ScrollStateListener {

    private val viewModel: EditCalendarViewModel by viewModels()
    private lateinit var mBinding: CalendarViewBinding
    private lateinit var mPeriodHelper: OvulationEditCalendar
    /**
     * Millis of the day to focus; it stays 0 when the activity has no intent.
     */
    private var selectedDay: Long = 0

    override fun getBannerContainer() = mBinding.frameLayout

    private fun readIntentDay() {
        intent?.let {
            selectedDay = it.getLongExtra(
                "extra_day",
                FormatHelper.getTodayMillis()
            )
        }
    }

    /**
     * Dims the save button to 0.4 alpha and makes it unclickable when false; whether the calendar
     * has unsaved changes decides the value.
     */
    private fun setPreviousEnabled(isAvailable: Boolean) {
        mBinding.button.alpha = if (isAvailable) 1.0f else 0.4f
        mBinding.button.isClickable = isAvailable
    }

    private fun setNextEnabled(isAvailable: Boolean) {
        mBinding.secondaryImage.isClickable = isAvailable
        mBinding.secondaryImage.alpha = if (isAvailable) 1.0f else 0.4f
    }

    private fun setupListeners() {
        mBinding.secondaryImage.setOnClickListener(this)
        mBinding.imageView.setOnClickListener(this)
        mBinding.button.setOnClickListener(this)
        // The observer fires on every events emission, so the calendar helper is rebuilt and
        // rebound each time; the !! calls throw if the periods or the event list are null.
        viewModel.syncData()
        viewModel.events.observe(this) {
            mPeriodHelper = OvulationEditCalendar.create(this, this)
            val periods = PeriodHelper.menstrualPeriods!!
            mPeriodHelper.bindCalendar(mBinding, it!!, periods, selectedDay)
        }
        mBinding.calendarView.setScrollListener(this)
        // Must come after setOnClickListener, which makes the view clickable again; the save
        // button starts disabled until a selection changes.
        setPreviousEnabled(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = CalendarViewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setSupportActionBar(mBinding.toolbar)

        readIntentDay()
        setupListeners()
    }

    override fun onStart() {
        super.onStart()
        // On a new day, other screens are told to reinitialise, and this screen re-runs its setup,
        // which syncs the data again.
        if (FormatHelper.isNewDay(this)) {
            EventBus.getDefault().post(Event.REINIT_OVULATION_FRAGMENT)
            setupListeners()
        }
    }

    override fun trackScreenStop() {
        FirebaseEventLogger.logScreenView(screen_view_ev_screen_name.EditOvulation, getElapsedSeconds())
    }

    //
    // CalendarView.ScrollStateListener
    //

    override fun onScrollStateChanged(state: Int) {
        // States 1 and 2 disable the today button and only 0 re-enables it, so it can't be tapped
        // mid-scroll; other values leave it as it is.
        when (state) {
            1 -> {
                setNextEnabled(false)
            }
            2 -> {
                setNextEnabled(false)
            }
            0 -> {
                setNextEnabled(true)
            }
        }
    }

    //
    // SelectionListener
    //

    override fun onSelectionChanged() {
        setPreviousEnabled(mPeriodHelper.hasChanges())
    }

    //
    // View.OnClickListener
    //

    override fun onClick(v: View) {
        when (v.id) {
            mBinding.secondaryImage.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.EditOvulation_Today)
                mBinding.calendarView.scrollToMonth(YearMonth.now())
                return
            }
            mBinding.imageView.id -> {
                FirebaseEventLogger.logClickButton(click_btn_ev_name.EditOvulation_Back)
                finish()
                return
            }
            mBinding.button.id -> {
                // Passes a mutable copy of the selection; onSaveClicked runs only when the view
                // model invokes the callback.
                viewModel.saveData(mPeriodHelper.allSelectedDates.toMutableList())
                { onSaveClicked() }
                return
            }
        }
    }

    /**
     * Logs the save click and posts RECALCULATE_OVULATION before closing the screen.
     */
    private fun onSaveClicked() {
        FirebaseEventLogger.logClickButton(click_btn_ev_name.EditOvulation_Save)
        EventBus.getDefault().post(Event.RECALCULATE_OVULATION)

        finish()
    }
}
