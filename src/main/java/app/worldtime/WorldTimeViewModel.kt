/*
 * Exposes world-time rows from the DAO as LiveData and rebuilds them whenever a shared
 * MediatorLiveData trigger fires. Changes to the search query always set the trigger, and once
 * getSavedWorldTimeLiveData has run, sort changes set it too. Two switchMap chains read that
 * trigger: one picks search results or the full list, the other picks one of four sorted queries.
 * Writes (first-run seeding, delete, insert and the daylight-saving recompute) run on IO
 * coroutines and report back through statusLiveData and worldTimeUpdateLiveData.
 */
package app.worldtime

import android.content.Context
import android.text.format.DateFormat
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.switchMap
import androidx.lifecycle.viewModelScope
import app.database.dao.WorldTimeDao
import logging.Logger
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.WorldTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date

class WorldTimeViewModel : ViewModel() {

    private val worldTimeDao: WorldTimeDao = AppDatabase.getDatabase(Utils.getApp()).worldTimeDao()
    /**
     * Carries only a signal: both switchMap lambdas ignore its Boolean and re-read searchQuery or
     * sortLiveData instead.
     */
    private val refreshTrigger = MediatorLiveData<Boolean>()
    private val sortLiveData =
        MutableLiveData<Pair<WorldTimeAdapter.SortType, Boolean>>()
    private val searchQuery = MutableLiveData<String>()
    val statusLiveData = MutableLiveData<String>()
    /**
     * Must stay below refreshTrigger and searchQuery, because initialisers run in order and
     * buildWorldTimesSource uses both during construction.
     */
    private val worldTimesLiveData: LiveData<List<WorldTime>> = buildWorldTimesSource()
    val worldTimeUpdateLiveData = MutableLiveData<Pair<WorldTime, Boolean>>()
    private val sortObserver =
        Observer { pair: Pair<WorldTimeAdapter.SortType, Boolean> -> this.onSortChanged(pair) }

    private fun buildWorldTimesSource(): LiveData<List<WorldTime>> {
        refreshTrigger.addSource(searchQuery) { _ ->
            refreshTrigger.setValue(true)
        }

        // When refreshTrigger is set to true, we will get the latest data from database.
        return refreshTrigger.switchMap { _ ->
            if (!searchQuery.getValue().isNullOrEmpty()) {
                worldTimeDao.searchWorldTimes(searchQuery.getValue()!!)
            } else {
                worldTimeDao.worldTimesLiveData
            }
        }

    }

    private fun onSortChanged(it: Pair<WorldTimeAdapter.SortType, Boolean>) {
        refreshTrigger.setValue(true)
    }

    fun getWorldTimes(): LiveData<List<WorldTime>> {
        return worldTimesLiveData
    }

    fun deleteWorldTimeSelected(worldTimeIds: List<Int>) {
        viewModelScope.launch(Dispatchers.IO) {
            worldTimeDao.deleteWorldTimes(worldTimeIds)
        }
    }

    fun getSavedWorldTimeLiveData(date: Date): LiveData<List<WorldTime>> {
        // Removing before adding keeps one registration of sortLiveData on the trigger, however
        // often this method is called.
        refreshTrigger.removeSource(sortLiveData)
        refreshTrigger.addSource(sortLiveData, sortObserver)
        viewModelScope.launch(Dispatchers.IO) {
            Logger.log("action import : " + System.currentTimeMillis())
            statusLiveData.postValue("start")
            // Each table is seeded only when empty, so later calls skip the populate steps but
            // still run initLocalCity every time.
            if (BaseApplication.database.isTimeZoneTableEmpty()) {
                BaseApplication.database.populateTimeZones()
            }
            BaseApplication.database.initLocalCity()
            if (BaseApplication.database.isWorldTimeTableEmpty()) {
                BaseApplication.database.populateWorldTimes()
            }
            statusLiveData.postValue("end")
            Logger.log("action scan : " + System.currentTimeMillis())
            // Runs after seeding, so newly populated rows also get offsets for the given date.
            applyDaylightSaving(date)
        }

        // Until sortWorldTimes posts a value, sortLiveData.value is null and the lambda yields
        // null, so the result emits nothing until a sort is chosen.
        return refreshTrigger.switchMap { _ ->
            sortLiveData.value?.let {
                // Any SortType other than NAME uses the time-ordered queries; a true second value
                // means ascending.
                if (it.first === WorldTimeAdapter.SortType.NAME) {
                    if (it.second) {
                        return@switchMap worldTimeDao.worldTimesByNameAsc
                    } else {
                        return@switchMap worldTimeDao.worldTimesByNameDesc
                    }
                } else {
                    if (it.second) {
                        return@switchMap worldTimeDao.worldTimesByTimeAsc
                    } else {
                        return@switchMap worldTimeDao.worldTimesByTimeDesc
                    }
                }
            }
        }
    }

    fun getTimeFormat(context: Context): SimpleDateFormat {
        return if (DateFormat.is24HourFormat(context)) {
            SimpleDateFormat("HH:mm")
        } else SimpleDateFormat("hh:mm a")
    }

    suspend fun applyDaylightSaving(date: Date) {
        // Loads every row, sets both derived fields in memory, then writes them all back with one
        // updateWorldTimes call.
        val worldTimes = worldTimeDao.worldTimeList
        for (worldTime in worldTimes) {
            worldTime.rawOffsetInMinutesInDelaySavingTime =
                worldTime.calculateOffsetDelaySavingTime(date)
            worldTime.rawFormat = worldTime.timeZoneGMT()
        }
        worldTimeDao.updateWorldTimes(worldTimes)
    }

    fun setSearchQuery(key: String) {
        // postValue delivers on the main thread later, so the trigger and the search switchMap
        // react after this returns, not during it.
        searchQuery.postValue(key)
    }

    fun sortWorldTimes(sortBy: WorldTimeAdapter.SortType, isAsc: Boolean) {
        sortLiveData.postValue(Pair(sortBy, isAsc))

    }

    fun updateDaylightSavingTime() {
        // Uses the current moment; the overload below takes an explicit date for the same
        // recompute.
        viewModelScope.launch(Dispatchers.IO) {
            applyDaylightSaving(Date())
        }
    }

    fun updateDaylightSavingTime(date: Date) {
        viewModelScope.launch(Dispatchers.IO) {
            applyDaylightSaving(date)
        }
    }

    // An already saved entry is reported back instead of being inserted again.
    fun updateWorldTime(worldTime: WorldTime) {
        viewModelScope.launch(Dispatchers.IO) {
            if (worldTimeDao.getWorldTimeById(worldTime.id) != null) {
                worldTimeUpdateLiveData.postValue(
                    Pair(
                        worldTime, false
                    )
                )
            } else {
                worldTimeDao.insertWorldTime(worldTime)
            }
        }
    }

}
