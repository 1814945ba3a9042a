/*
 * Date-history store contract: an observable list of all entries, a direct read of the latest,
 * single insert, single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.date.DateHistory;

public interface DateHistoryDao {
  LiveData<List<DateHistory>> getAll();

  DateHistory getLatest();

  void insert(DateHistory dateHistory);

  void delete(DateHistory dateHistory);

  void deleteAll();
}
