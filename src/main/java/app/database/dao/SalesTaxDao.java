/*
 * Sales-tax history contract: observeAll as LiveData, getLatest as a direct read, plus varargs
 * insert, single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.sale_tax.SalesTax;

public interface SalesTaxDao {
  LiveData<List<SalesTax>> observeAll();

  SalesTax getLatest();

  void insert(SalesTax... salesTaxs);

  void delete(SalesTax salesTax);

  void deleteAll();
}
