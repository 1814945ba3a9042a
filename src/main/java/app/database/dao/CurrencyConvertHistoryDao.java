/*
 * Declares storage access for currency conversion history, read as a LiveData list or a single
 * getLatest entry and changed by varargs insert, single delete or clearing.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.unit_convert.CurrencyConvertHistory;

public interface CurrencyConvertHistoryDao {
  LiveData<List<CurrencyConvertHistory>> getAll();

  CurrencyConvertHistory getLatest();

  void insert(CurrencyConvertHistory... histories);

  void delete(CurrencyConvertHistory history);

  void deleteAll();
}
