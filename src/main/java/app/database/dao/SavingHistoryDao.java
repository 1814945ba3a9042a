/*
 * Savings history contract: an observable full list, a direct latest read, varargs insert, single
 * delete and clear-all; parameters named repo carry SavingHistory rows.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.savings.SavingHistory;

public interface SavingHistoryDao {
  LiveData<List<SavingHistory>> getAll();

  SavingHistory getLatest();

  void insert(SavingHistory... repos);

  void delete(SavingHistory repo);

  void deleteAll();
}
