/*
 * Health history contract: an observable full list, varargs insert, single delete and clear-all,
 * with no direct latest-entry read.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.health.Health;

public interface HealthHistoryDao {
  LiveData<List<Health>> getAll();

  void insert(Health... item);

  void delete(Health item);

  void deleteAll();
}
