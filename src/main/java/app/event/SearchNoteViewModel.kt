/*
 * Runs the note search off the main thread and publishes the outcome for the dialog. searchNote
 * posts a loading state, queries the event DAO, keeps only rows whose eventId is 901, then posts
 * the list and the final state on the main thread.
 */
package app.event

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.period.EventData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger

class SearchNoteViewModel : ViewModel() {
    private val notesData = MutableLiveData<List<EventData>>()
    private val stateData = MutableLiveData<Pair<Boolean, Boolean>>()

    val stateLiveData: MutableLiveData<Pair<Boolean, Boolean>> get() = stateData
    val notesLiveData: MutableLiveData<List<EventData>> get() = notesData

    fun searchNote(note: String) {
        viewModelScope.launch(Dispatchers.IO + BaseApplication.exceptionHandler) {
            withContext(Dispatchers.Main) {
                // Set on Main so observers see the loading state before the query starts.
                stateData.value = Pair(true, false)
            }
            val dbEventsCloud = BaseApplication.database.eventDataDao().search(note).filter { it.eventId == 901 }
            Logger.log("Debug list data : ${Gson().toJson(dbEventsCloud)} ========== ${dbEventsCloud.size}")

            withContext(Dispatchers.Main) {
                // The list is set before the state, so the adapter already holds the new items
                // when the view switches to results.
                notesData.value = dbEventsCloud
                stateData.value = Pair(false, dbEventsCloud.isNotEmpty())
            }
        }
    }
}
