/*
 * Unit-conversion history contract: the whole history as LiveData, a direct read of the latest
 * entry, varargs insert, single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.unit_convert.UnitConvertHistory;

public interface UnitConvertHistoryQueries {
  LiveData<List<UnitConvertHistory>> getAllHistory();

  UnitConvertHistory getLatest();

  void insert(UnitConvertHistory... unitConvertHistoryArr);

  void delete(UnitConvertHistory unitConvertHistory);

  void deleteAll();
}
