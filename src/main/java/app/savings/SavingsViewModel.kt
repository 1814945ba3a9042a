/*
 * Runs savings calculations on an IO coroutine and publishes each result through LiveData.
 * calculateSavings picks the calculator by savings type, can record the input and result as a
 * history row, and then posts the result. History rows go through a DAO taken from the app
 * database at construction.
 */
package app.savings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import app.database.dao.SavingHistoryDao
import com.blankj.utilcode.util.Utils
import com.obralix.calculator.BaseApplication
import com.obralix.calculator.data.local.db.AppDatabase
import com.obralix.calculator.data.models.savings.SavingHistory
import com.obralix.calculator.data.models.savings.Savings
import com.obralix.calculator.data.models.savings.SavingsResultBD
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SavingsViewModel : ViewModel() {
	private val calculationResult = MutableLiveData<SavingsResultBD>()
	private val savingsDao: SavingHistoryDao
	private val historyLiveData: LiveData<List<SavingHistory>>

	init {
		savingsDao = AppDatabase.getDatabase(Utils.getApp()).savingHistoryDao()
		// emitSource forwards the DAO's own LiveData, so observers of history see each change the
		// DAO reports.
		historyLiveData = liveData {
			emitSource(savingsDao.all)
		}
	}

	val history: LiveData<List<SavingHistory>>
		get() = historyLiveData

	fun getCalculationResult(): MutableLiveData<SavingsResultBD> = calculationResult




	private fun saveHistory(savings: Savings, result:SavingsResultBD) {
		// Stores the input as gson JSON and the two amounts via toPlainString, which avoids
		// exponent notation.
		val history = SavingHistory(
			0,
			System.currentTimeMillis(),
			BaseApplication.gson.toJson(savings),
			result.interestAfterTax.toPlainString(),
			result.lastAmount.toPlainString()
		)
		viewModelScope.launch(Dispatchers.IO) {
			// Only insert when it differs from the most recent entry
			val lastItem = savingsDao.latest
			if (lastItem == null || lastItem != history)
				savingsDao.insert(history)
		}
	}

	fun calculateSavings(savings: Savings, isShouldSaveHistory: Boolean) {
		viewModelScope.launch(Dispatchers.IO) {
			val bd = if (savings.typeSavings == Savings.SavingsType.FIXED_DEPOSIT) {
				SavingsCalculator.computeResult(savings)
			} else {
				SavingsCalculator.computeResultByPeriod(savings)
			}
			if (isShouldSaveHistory) {
				// saveHistory starts its own coroutine, so the result may be posted before the row
				// is written.
				saveHistory(savings, bd)
			}
			// postValue is needed because this runs on an IO thread, not the main thread.
			calculationResult.postValue(bd)
		}
	}


fun deleteHistory(history: SavingHistory) {
	viewModelScope.launch(Dispatchers.IO) {
		savingsDao.delete(history)
	}
}

fun deleteAllHistory() {
	viewModelScope.launch(Dispatchers.IO) {
		savingsDao.deleteAll()
	}
}
}
