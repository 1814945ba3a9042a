/*
 * Stores and reads MelveLin rows through a Room database handed to the constructor. The
 * constructor prepares the write statements once. insert, delete and deleteAll each wrap one of
 * them in a transaction that commits only when the statement returns normally. getLatest reads the
 * single newest row on the calling thread. getAll returns LiveData whose query yields at most the
 * 50 newest rows. Both readers rebuild objects from the cursor by column name, so the table must
 * keep the columns id, createdTime and ageJson.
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

import com.obralix.calculator.data.models.age.MelveLin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Data access for the MelveLin table. Each row holds an id, a createdTime and one JSON string.
 * Writes run in their own transactions off the main thread.
 */
public final class MelveLinDaoImpl implements MelveLinDao {
  /**
   * Shared by every method and by each adapter and statement built in the constructor; all
   * statements run on this one database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MelveLin> __insertionAdapterOfMelveLin;

  private final EntityDeletionOrUpdateAdapter<MelveLin> __deletionAdapterOfMelveLin;

  private final EntityDeletionOrUpdateAdapter<MelveLin> __updateAdapterOfMelveLin;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MelveLinDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // nullif maps an id of 0 to NULL and keeps any other id as given: id 0 binds NULL, id 7 binds
    // 7. With OR REPLACE, inserting an id that already exists overwrites that row instead of
    // failing.
    this.__insertionAdapterOfMelveLin = new EntityInsertionAdapter<MelveLin>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MelveLin` (`id`,`createdTime`,`ageJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MelveLin value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        // A null ageJson is stored as SQL NULL, and both readers turn it back into a null string.
        if (value.getAgeJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAgeJson());
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed object play no part.
    this.__deletionAdapterOfMelveLin = new EntityDeletionOrUpdateAdapter<MelveLin>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `MelveLin` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MelveLin value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // The id is bound twice with the same value, once as the new id in SET and once as the key in
    // WHERE, so the row keeps its id. An id that matches no row changes nothing.
    this.__updateAdapterOfMelveLin = new EntityDeletionOrUpdateAdapter<MelveLin>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `MelveLin` SET `id` = ?,`createdTime` = ?,`ageJson` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, MelveLin value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getAgeJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAgeJson());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause, this clears every MelveLin row.
        final String _query = "DELETE FROM MelveLin";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps straight to an int, long or String, so no type converter is
   * required.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final MelveLin history) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // write back.
      __insertionAdapterOfMelveLin.insert(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final MelveLin history) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __deletionAdapterOfMelveLin.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The shared statement is borrowed here. The outer finally hands it back even when the
    // transaction throws, so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<List<MelveLin>> getAll() {
    // Rows come newest first and are capped at 50; older rows stay in the table but never reach
    // observers.
    final String _sql = "SELECT * FROM MelveLin ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query reruns whenever a write invalidates the MelveLin table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"MelveLin"}, false, new Callable<List<MelveLin>>() {
      @Override
      public List<MelveLin> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfAgeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ageJson");
          final List<MelveLin> _result = new ArrayList<MelveLin>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MelveLin _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpAgeJson;
            if (_cursor.isNull(_cursorIndexOfAgeJson)) {
              _tmpAgeJson = null;
            } else {
              _tmpAgeJson = _cursor.getString(_cursorIndexOfAgeJson);
            }
            _item = new MelveLin(_tmpId,_tmpCreatedTime,_tmpAgeJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Every rerun of call reuses this statement, so it is released only when the callable itself
      // is collected rather than after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public MelveLin getLatest() {
    final String _sql = "SELECT * FROM MelveLin ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfAgeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "ageJson");
      final MelveLin _result;
      // An empty table leaves the cursor with no first row, so the method returns null and callers
      // must handle that.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpAgeJson;
        if (_cursor.isNull(_cursorIndexOfAgeJson)) {
          _tmpAgeJson = null;
        } else {
          _tmpAgeJson = _cursor.getString(_cursorIndexOfAgeJson);
        }
        _result = new MelveLin(_tmpId,_tmpCreatedTime,_tmpAgeJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the statement it came from is released.
      _cursor.close();
      _statement.release();
    }
  }
}
