/*
 * Holds calendar screen state in LiveData and runs its background work in viewModelScope with
 * BaseApplication.exceptionHandler. calculatePeriod first checks on the IO dispatcher whether user
 * data needs sync, event actions are pending, or the period analysis is stale. Only when one of
 * these holds does it publish SYNCING, run the analysis, and publish SYNCED. getAllEventData loads
 * every event on IO and publishes the result both as the eventDataList field and through
 * eventsLiveData.
 */
package app.ovulation.ui

import analytics.PeriodHelper
import analytics.ReminderAlarmManager
import analytics.UserManager
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.CalendarLocal
import com.obralix.calculator.data.models.period.EventData
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OvulationViewModel : ViewModel() {
    val selectedDayLiveData: MutableLiveData<Int> = MutableLiveData()
    val calendarLiveData: MutableLiveData<CalendarLocal> = MutableLiveData()
    private val refreshLiveData: MutableLiveData<Unit> = MutableLiveData()
    private val stateSetter: MutableLiveData<Int> = MutableLiveData()
    val eventsLiveData: MutableLiveData<List<EventData>> = MutableLiveData()
    /**
     * Holds the last successfully loaded list, so it can be read synchronously without observing
     * eventsLiveData.
     */
    var eventDataList: List<EventData> = emptyList()
    val syncStateLiveData: MutableLiveData<SyncState> = MutableLiveData()

    /**
     * The analysis runs only when PeriodHelper.needsUpdate is set. If calculatePeriod was
     * triggered by needSync or by pending actions alone, it moves from SYNCING to SYNCED without
     * analyzing.
     */
    private suspend fun calculatePeriodAsync() {
        if (PeriodHelper.needsUpdate) {
            Logger.log("start analyze menstrual period")
            PeriodHelper.analyze()
            Logger.log("finish analyze menstrual period")
        }
    }


    fun calculatePeriod() {
        viewModelScope.launch(BaseApplication.exceptionHandler) {
            // The block's last expression is its result: the OR of the three update checks,
            // evaluated off the main thread.
            val updatePeriod = withContext(Dispatchers.IO) {
                Logger.log("static data : ${UserManager.userDetail.isLogin() && UserManager.userDetail.needSync}")
                Logger.log("event data : ${BaseApplication.database.eventDataActionDao().hasActions()}")
                Logger.log("menstrual period : ${PeriodHelper.needsUpdate}")

                // check update: user data, event data, menstrual calculate
                UserManager.userDetail.needSync || BaseApplication.database.eventDataActionDao().hasActions() || PeriodHelper.needsUpdate
            }

            // Returning early leaves syncStateLiveData untouched, so observers keep the previous
            // state, or receive none if it was never set.
            if (!updatePeriod) return@launch

            Logger.log("Sync data!!")
            // These setValue calls run after withContext has returned to viewModelScope's main
            // context, which LiveData.setValue requires.
            syncStateLiveData.value = SyncState.SYNCING
            calculatePeriodAsync()
            syncStateLiveData.value = SyncState.SYNCED
        }
    }

    fun getAllEventData() {
        viewModelScope.launch(BaseApplication.exceptionHandler) {
            try {
                Logger.log("get all event data!")
                val eventList = withContext(Dispatchers.IO) {
                    BaseApplication.database.eventDataDao().getAll()
                }
                Logger.log("post data!")
                eventDataList = eventList
                eventsLiveData.value = eventList
            } catch (e: Exception) {
                Logger.logException(e)
                eventsLiveData.value = emptyList()
            }
        }
    }

    fun requestSync(context: Context) {
        // The period-start reminder is scheduled only when it is turned on in preferences.
        if (BaseApplication.preferencesHelper.isReminderPeriodStartEnabled) {
            ReminderAlarmManager(context).setReminderPeriodStart()
        }
    }

    fun updateState(state: Int) {
        stateSetter.value = state
    }

    /**
     * There is no error state, so an exception thrown by calculatePeriodAsync goes to the
     * exception handler, and the last published value stays SYNCING.
     */
    enum class SyncState {
        SYNCING,
        SYNCED
    }
}
