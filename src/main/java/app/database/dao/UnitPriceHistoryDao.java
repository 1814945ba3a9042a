/*
 * Unit-price history contract: an observable full list, a direct read of the latest entry, varargs
 * insert, single delete of one entity, and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.unit_price.UnitPriceHistory;

public interface UnitPriceHistoryDao {
  LiveData<List<UnitPriceHistory>> getAll();

  UnitPriceHistory getLatest();

  void insert(UnitPriceHistory... arg);

  void delete(UnitPriceHistory entity);

  void deleteAll();
}
