/*
 * Contract for MelveLin rows: an observable full list, a direct latest read, single insert, single
 * delete and clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.age.MelveLin;

public interface MelveLinDao {
  LiveData<List<MelveLin>> getAll();

  MelveLin getLatest();

  void insert(MelveLin history);

  void delete(MelveLin history);

  void deleteAll();
}
