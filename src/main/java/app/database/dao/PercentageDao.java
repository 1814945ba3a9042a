/*
 * Percentage history contract: observeAll gives LiveData of every entry and getLatest a direct
 * read; inserts are varargs, deletes go by int id or all at once.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.percent.Percentage;

public interface PercentageDao {
  LiveData<List<Percentage>> observeAll();

  Percentage getLatest();

  void insert(Percentage... percentages);

  void deleteById(int id);

  void deleteAll();
}
