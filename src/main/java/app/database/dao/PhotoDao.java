/*
 * Photo info contract: an observable list of all photos, varargs insert and single delete, with no
 * clear-all.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.photo.PhotoInfo;

public interface PhotoDao {
  LiveData<List<PhotoInfo>> getAllPhotos();

  void insert(PhotoInfo... photos);

  void delete(PhotoInfo photo);
}
