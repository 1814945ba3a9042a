/*
 * Loan history contract: an observable full list, getLastConvert for a direct single-entry read,
 * single insert, single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.loan.LoanHistory;

public interface LoanHistoryDao {
  LiveData<List<LoanHistory>> getAll();

  LoanHistory getLastConvert();

  void insert(LoanHistory loanHistory);

  void delete(LoanHistory loanHistory);

  void deleteAll();
}
