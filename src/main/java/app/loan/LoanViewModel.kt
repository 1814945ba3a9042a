/*
 * Runs loan calculations off the main thread and posts each result to loanResult. When asked, it
 * also saves the calculation as a history row through the DAO taken from AppDatabase.
 * calculateLoan computes the result, then insertLoanHistory starts its own coroutine to write the
 * row. The history property forwards the DAO's stored list, and the two delete methods write to
 * the same DAO.
 */
package app.loan

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.database.dao.LoanHistoryDao
import logging.Logger
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.loan.Loan
import com.obralix.calculator.data.models.loan.LoanHistory
import com.obralix.calculator.data.models.loan.LoanResultBD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LoanViewModel : ViewModel() {

    /**
     * Written from background coroutines with postValue, so observers see only the latest result,
     * delivered on the main thread.
     */
    val loanResult = MutableLiveData<LoanResultBD>()
    val history: LiveData<List<LoanHistory>>
    private val repository: LoanHistoryDao

    init {
        repository = AppDatabase.getDatabase(Utils.getApp()).loanHistoryDao()
        // emitSource forwards every value that the DAO's `all` LiveData emits, so history follows
        // the stored table without manual refreshes.
        history = liveData {
            emitSource(repository.all)
        }
    }

    private fun insertLoanHistory(loan: Loan, loanResult: LoanResultBD) {
        val currentTime = System.currentTimeMillis()
        val historyDB = LoanHistory(
            id = 0,
            createdTime = currentTime,
            loanJson = BaseApplication.gson.toJson(loan),
            totalInterest = loanResult.totalInterest.toPlainString(),
            totalPayments = loanResult.totalPayments.toPlainString()
        )
        viewModelScope.launch(Dispatchers.IO) {
            // Skip the insert when the newest stored entry is identical
            val lastConvert = repository.lastConvert
            // An empty table gives null here, and the row is then always inserted.
            if (lastConvert == null || lastConvert != historyDB) {
                repository.insert(historyDB)
            }
        }
    }

    @SuppressLint("SuspiciousIndentation")
    fun calculateLoan(loan: Loan, isShouldSaveHistory: Boolean) {
        // If the calculator throws, the exception is only logged and nothing is posted, so
        // observers keep the previous result.
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val result: LoanResultBD = LoanCalculator.calculate(loan)

                // The insert is launched as a separate coroutine, so posting the result does not
                // wait for the database write.
                if (isShouldSaveHistory)
                    insertLoanHistory(loan, result)
                loanResult.postValue(result)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    fun deleteHistory(history: LoanHistory) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.delete(history)
        }
    }

    fun deleteAllHistory() {
        viewModelScope.launch(Dispatchers.IO) {
            repository.deleteAll()
        }
    }
}
