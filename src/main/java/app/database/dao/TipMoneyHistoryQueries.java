/*
 * Tip history contract: an observable full list, getRecent taking an int and returning a plain
 * list, single insert, delete by int id, and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.elnetro.TipMoneyHistory;

public interface TipMoneyHistoryQueries {
  LiveData<List<TipMoneyHistory>> getAll();

  List<TipMoneyHistory> getRecent(int i);

  void insert(TipMoneyHistory tipMoneyHistory);

  void deleteById(int i);

  void deleteAll();
}
