/*
 * Loads, inserts, updates and deletes GPA records on the IO dispatcher through the database's
 * gpaDetailDao, then reports each outcome through its own LiveData. Values are sent with postValue
 * because they come from a background thread. calculateSummary works only on the list the caller
 * passes in and posts total credit with the credit-weighted average grade.
 */
package app.gpa.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.models.gpa.GPADetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GpaViewModel : ViewModel() {

    /**
     * Holds the full list read by fetchAll; add, update and delete report only the single changed
     * item, not a new list.
     */
    val gpaList = MutableLiveData<List<GPADetail>>()
    val addedItem = MutableLiveData<GPADetail>()
    val updatedItem = MutableLiveData<GPADetail>()
    val deletedItem = MutableLiveData<GPADetail>()
    val clearedEvent = MutableLiveData<Unit?>()
    val summary = MutableLiveData<Pair<Double, Double>>() // credit, grade

    fun fetchAll() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = BaseApplication.database.gpaDetailDao().getAll()
            gpaList.postValue(list)
        }
    }

    fun addItem(gpa: GPADetail) {
        viewModelScope.launch(Dispatchers.IO) {
            // The DAO returns the new row id as a Long, which is narrowed to Int and written back
            // onto the same object, so later updateItem or delete calls match this row by id.
            val id = BaseApplication.database.gpaDetailDao().insert(gpa).toInt()
            gpa.id = id
            addedItem.postValue(gpa)
        }
    }

    fun updateItem(gpa: GPADetail) {
        viewModelScope.launch(Dispatchers.IO) {
            BaseApplication.database.gpaDetailDao().update(gpa)
            updatedItem.postValue(gpa)
        }
    }

    fun delete(gpa: GPADetail) {
        viewModelScope.launch(Dispatchers.IO) {
            BaseApplication.database.gpaDetailDao().deleteById(gpa.id)
            deletedItem.postValue(gpa)
        }
    }

    fun deleteAll() {
        viewModelScope.launch(Dispatchers.IO) {
            BaseApplication.database.gpaDetailDao().deleteAll()
            // The null carries no data; observers only react to the change.
            clearedEvent.postValue(null)
        }
    }

    /**
     * Example: credits 3 and 2 with grades 4 and 3 give a total of 5 and (12 + 6) / 5 = 3.6,
     * posted as (5.0, 3.6).
     */
    fun calculateSummary(data: List<GPADetail>) {
        if (data.isEmpty()) {
            summary.postValue(Pair(0.0, 0.0))
            return
        }

        var totalCredit = 0.0
        var totalCreditPoint = 0.0

        for (item in data) {
            totalCredit += item.credit
            totalCreditPoint += (item.credit * item.grade)
        }

        // Zero total credit, such as items that all have credit 0, posts (0.0, 0.0) instead of
        // dividing by zero.
        if (totalCredit == 0.0) {
            summary.postValue(Pair(0.0, 0.0))
        } else {
            summary.postValue(Pair(totalCredit, totalCreditPoint / totalCredit))
        }
    }
}
