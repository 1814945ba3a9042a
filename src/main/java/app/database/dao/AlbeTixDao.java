/*
 * Declares storage access for Hex records, read as a LiveData list or a single getLatest record
 * and written by varargs insert or deletion.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.hex.Hex;

public interface AlbeTixDao {
  LiveData<List<Hex>> getAllLive();

  Hex getLatest();

  void insert(Hex... hexs);

  void delete(Hex hex);

  void deleteAll();
}
