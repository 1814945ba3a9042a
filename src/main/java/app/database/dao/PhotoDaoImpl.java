/*
 * Stores and reads PhotoInfo rows in the tb_photo table through Room. The constructor builds the
 * replacing insert, a delete by id, an id-keyed update and a delete-all statement once against the
 * shared database. getAllPhotos maps rows into PhotoInfo through its no-argument constructor and
 * setters. insert and delete each assert they are off the main thread and run in their own
 * transaction.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obralix.calculator.data.models.photo.PhotoInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PhotoDaoImpl implements PhotoDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<PhotoInfo> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<PhotoInfo> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<PhotoInfo> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public PhotoDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<PhotoInfo>(database) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a new PhotoInfo with the default id is written
        // with NULL rather than 0. A clash on a unique key, such as a repeated non-zero id,
        // replaces the existing row.
        return "INSERT OR REPLACE INTO `tb_photo` (`id`,`path`) VALUES (nullif(?, 0),?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PhotoInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<PhotoInfo>(database) {
      @Override
      protected String createQuery() {
        // Only the id selects the row to delete. path is neither bound nor compared.
        return "DELETE FROM `tb_photo` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PhotoInfo value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PhotoInfo>(database) {
      @Override
      protected String createQuery() {
        // The id fills position 1 as the new value and position 3 as the row selector, so the
        // matched row keeps its key and gets the new path.
        return "UPDATE OR REPLACE `tb_photo` SET `id` = ?,`path` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PhotoInfo value) {
        stmt.bindLong(1, value.getId());
        if (value.getPath() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPath());
        }
        stmt.bindLong(3, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_photo";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<PhotoInfo>> getAllPhotos() {
    // Ordered by id, highest first, with no limit, so every row is mapped again each time the
    // table changes.
    final String _sql = "SELECT * FROM tb_photo ORDER BY id DESC";
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs whenever tb_photo is written while the LiveData is active, so inserts
    // and deletes reach observers without a manual refresh.
    return database.getInvalidationTracker().createLiveData(new String[]{"tb_photo"}, false, new Callable<List<PhotoInfo>>() {
      @Override
      public List<PhotoInfo> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _query, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
          final List<PhotoInfo> _result = new ArrayList<PhotoInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PhotoInfo _item;
            _item = new PhotoInfo();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpPath;
            // A NULL path stays null on the PhotoInfo instead of being read as text.
            if (_cursor.isNull(_cursorIndexOfPath)) {
              _tmpPath = null;
            } else {
              _tmpPath = _cursor.getString(_cursorIndexOfPath);
            }
            _item.setPath(_tmpPath);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query lives as long as the LiveData's callable
      @Override
      protected void finalize() {
        _query.release();
      }
    });
  }

  @Override
  public void insert(PhotoInfo... photos) {
    database.assertNotMainThread();
    // All photos passed in one call share this transaction: either every row is written or, if one
    // insert throws, none are.
    database.beginTransaction();
    try {
      insertAdapter.insert(photos);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(PhotoInfo photo) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle binds the photo's id and runs the delete. A photo with no matching row changes
      // nothing.
      deleteAdapter.handle(photo);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
