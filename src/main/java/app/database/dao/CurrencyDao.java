/*
 * Declares currency storage: varargs insert, lookup by code, a plain list of all currencies, and
 * their count.
 */
package app.database.dao;

import java.util.List;
import com.obralix.calculator.data.models.Currency;

public interface CurrencyDao {
  void insert(Currency... currencies);

  Currency getCurrencyByCode(String code);

  List<Currency> getAll();

  int getCount();
}
