/*
 * Lets the user change which calendar days are marked, and keeps a queue of pending changes in
 * step with them. saveData runs on the IO dispatcher. It deletes and inserts the difference
 * between the chosen dates and the stored type-100 events, then records each change as a JSON
 * action row, or cancels a queued opposite action for the same day. syncData loads every event and
 * publishes it through events.
 */
package app.calendar

import analytics.PeriodHelper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.calc.ui.FormatHelper
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.DataAction
import com.obralix.calculator.data.models.period.EventData
import com.obralix.calculator.data.models.period.EventDataAction
import org.threeten.bp.LocalDate as DateValue
import logging.Logger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EditCalendarViewModel : ViewModel() {

    /**
     * Holds the snapshot from the latest syncData call and stays null until the first call
     * completes.
     */
    val events = MutableLiveData<MutableList<EventData>>()

    /**
     * Adds Dispatchers.IO to the scope's context, so the query runs off the main thread but is
     * still cancelled with the view model.
     */
    private suspend fun loadAllEvents() = withContext(viewModelScope.coroutineContext + Dispatchers.IO) {
        BaseApplication.database.eventDataDao().getAll()
    }

    fun saveData(selectedDates: MutableList<DateValue>, actionDone: Runnable) {
        viewModelScope.launch(Dispatchers.IO + BaseApplication.exceptionHandler) {
            Logger.log("Selected date : $selectedDates")
            val oldEventData = BaseApplication.database.eventDataDao().getEventsByType(100)
            // Each chosen day becomes a type-100 event with its millisecond value, so it can be
            // compared with stored rows by equality.
            val selectedEventData = selectedDates.map { EventData(100, FormatHelper.toMillis(it), "") }
            Logger.log("Selected event : $selectedEventData")

            Logger.log("Old event : $oldEventData")
            // These are stored days that are no longer chosen. For example, stored A,B and chosen
            // B,C give drop A here and insert C below.
            val dropEvents = oldEventData.filter { d -> selectedEventData.none { d == it } }.toMutableList()
            Logger.log("Delete event : $dropEvents")
            BaseApplication.database.eventDataDao().delete(*(dropEvents.toTypedArray()))
            dropEvents.forEach { BaseApplication.database.eventDataDao().deleteEventByDate(it.date) }

            val insertEvents = selectedEventData.filter { selectedE -> oldEventData.none { it == selectedE } }.toMutableList()
            Logger.log("Insert event : $insertEvents")
            BaseApplication.database.eventDataDao().insert(*(insertEvents.toTypedArray()))

            // Stored actions that match the current change are removed, and the change is not recorded again
            if (BaseApplication.database.eventDataActionDao().hasActions()) {
                val dataActions = BaseApplication.database.eventDataActionDao().all
                val actions = dataActions.map {
                    BaseApplication.gson.fromJson(it.eventJson, DataAction::class.java)
                }

                // The index lines up with dataActions because actions was mapped from it in order.
                actions.forEachIndexed { index, dataAction ->
                    when (dataAction.action) {
                        // A queued insert (action 1) for a day that is now dropped cancels out:
                        // the queued row is deleted and the day leaves dropEvents, so no action 4
                        // is written for it.
                        1 -> {
                            val findSameDropEvent = dropEvents.find { it.date == dataAction.event.date }
                            // Remove cache event inside DataAction table
                            val itemDataAction = dataActions[index]
                            Logger.log("Drop item : $findSameDropEvent - item DataAction : $itemDataAction")
                            findSameDropEvent?.run {
                                BaseApplication.database.eventDataActionDao().delete(dataActions[index])
                                dropEvents.remove(this)
                            }
                        }
                        // This is the mirror case: a queued drop (action 4) for a day that is now
                        // reinserted is deleted, and the day leaves insertEvents.
                        4 -> {
                            val findSameInsertEvent = insertEvents.find { it.date == dataAction.event.date }
                            // Remove cache event inside DataAction table
                            val itemDataAction = dataActions[index]
                            Logger.log("Insert item : $findSameInsertEvent - item DataAction : $itemDataAction")
                            findSameInsertEvent?.run {
                                BaseApplication.database.eventDataActionDao().delete(dataActions[index])
                                insertEvents.remove(this)
                            }
                        }
                    }
                }
            }

            // Save user actions
            val insertActions = insertEvents.map { EventDataAction(BaseApplication.gson.toJson(DataAction(1, it)), 0, 0) }
            // Only changes that were not cancelled above reach this point: inserts are queued as
            // action 1 and drops as action 4.
            val dropActions = dropEvents.map { EventDataAction(BaseApplication.gson.toJson(DataAction(4, it)), 0, 0) }
            BaseApplication.database.eventDataActionDao().insert(*(insertActions.toTypedArray()))
            BaseApplication.database.eventDataActionDao().insert(*(dropActions.toTypedArray()))

            // Invalidate period state
            PeriodHelper.invalidate()
            // Done
            actionDone.run()
        }
    }

    fun syncData() {
        viewModelScope.launch(BaseApplication.exceptionHandler) {
            // The coroutine runs on the scope's main dispatcher, so setting value directly is
            // allowed once the IO load returns.
            events.value = loadAllEvents().toMutableList()
        }
    }

}
