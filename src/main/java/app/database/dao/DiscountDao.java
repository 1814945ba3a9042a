/*
 * Discount store contract: an observable full list, a direct read of the last entry, varargs
 * insert, single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.discount.Discount;

public interface DiscountDao {
  LiveData<List<Discount>> getAll();

  Discount getLast();

  void insert(Discount... discounts);

  void delete(Discount discount);

  void deleteAll();
}
