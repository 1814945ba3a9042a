/*
 * Time history contract: an observable full list, a direct read of the last entry, single insert,
 * single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.time.TimeHistory;

public interface TimeHistoryDao {
  LiveData<List<TimeHistory>> getAll();

  TimeHistory getLast();

  void insert(TimeHistory repo);

  void delete(TimeHistory repo);

  void deleteAll();
}
