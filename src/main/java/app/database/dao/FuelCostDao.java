/*
 * Fuel-cost history contract: the whole history as LiveData, a direct read of the last entry,
 * varargs insert, single delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.fuel_cost.FuelCost;

public interface FuelCostDao {
  LiveData<List<FuelCost>> getAllHistory();

  FuelCost getLast();

  void insert(FuelCost... fuelCosts);

  void delete(FuelCost fuelCost);

  void deleteAll();
}
