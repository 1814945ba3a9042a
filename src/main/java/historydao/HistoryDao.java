/*
 * Declares the history table's operations: the reads come back as LiveData, the writes are plain
 * synchronous calls.
 */
package historydao;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.history.History;

import java.util.List;

public interface HistoryDao {
  LiveData<List<History>> getAll();

  LiveData<History> getLatest();

  void insert(History history);

  void update(History history);

  void delete(History history);

  void deleteUnprotected();
}
