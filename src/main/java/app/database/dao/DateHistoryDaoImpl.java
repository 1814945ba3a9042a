/*
 * Keeps a history of date entries in the DateHistory table. Each row is an id, a createdTime and a
 * dateJson string, and this code stores and returns the string without parsing it. insert, delete
 * and deleteAll each run in their own transaction. getAll gives LiveData holding the 50 newest
 * rows, which requeries whenever the table changes, and getLatest reads the newest row on the
 * calling thread. The write statements are built once in the constructor and reused on every call.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.date.DateHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DateHistoryDaoImpl implements DateHistoryDao {
  private final RoomDatabase __db;

  /**
   * Created once in the constructor; insert reuses it for each entity, with bind filling the three
   * placeholders.
   */
  private final EntityInsertionAdapter<DateHistory> __insertionAdapterOfDateHistory;

  private final EntityDeletionOrUpdateAdapter<DateHistory> __deletionAdapterOfDateHistory;

  private final EntityDeletionOrUpdateAdapter<DateHistory> __updateAdapterOfDateHistory;

  private final SharedSQLiteStatement __preparedStmOfDeleteAll;

  public DateHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDateHistory = new EntityInsertionAdapter<DateHistory>(__db) {
      @Override
      protected String createQuery() {
        // An id of 0 is sent as NULL through nullif, so the column's own rules set the key. Any
        // other id is written as given, and OR REPLACE makes it replace a clashing row.
        return "INSERT OR REPLACE INTO `DateHistory` (`id`,`createdTime`,`dateJson`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DateHistory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        // A null dateJson is stored as SQL NULL, and getAll and getLatest map it back to Java
        // null.
        if (value.getDateJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateJson());
        }
      }
    };
    this.__deletionAdapterOfDateHistory = new EntityDeletionOrUpdateAdapter<DateHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DateHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DateHistory value) {
        // Only the id is bound, so deleting needs just a matching id; the other two fields are
        // never read.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDateHistory = new EntityDeletionOrUpdateAdapter<DateHistory>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR REPLACE `DateHistory` SET `id` = ?,`createdTime` = ?,`dateJson` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DateHistory value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getDateJson() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDateJson());
        }
        stmt.bindLong(4, value.getId());
      }
    };
    this.__preparedStmOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DateHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DateHistory dateHistory) {
    // Throws before the transaction opens if the calling thread is inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // Wrapped in a transaction so a failed insert skips setTransactionSuccessful and
    // endTransaction leaves no partial write.
    try {
      __insertionAdapterOfDateHistory.insert(dateHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DateHistory dateHistory) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is dropped, so an unknown id is ignored without error.
      __deletionAdapterOfDateHistory.handle(dateHistory);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Same ordering as the other deleteAll: endTransaction() runs in the inner finally before the statement is
    // handed back in the outer one.
    final SupportSQLiteStatement _stmt = __preparedStmOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Clears the whole table in one statement and discards the affected-row count.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Nothing is queried when this returns. call runs when the LiveData is active and reruns after
   * each change the tracker reports for DateHistory.
   */
  @Override
  public LiveData<List<DateHistory>> getAll() {
    // Newest first and capped at 50, so if 60 rows are stored, the 10 with the oldest createdTime
    // are left out; equal createdTime values have no set order.
    final String _sql = "SELECT * FROM DateHistory ORDER BY createdTime DESC LIMIT 50";
    // Created outside the callable so every refresh reuses the same argument-free query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"DateHistory"}, false, new Callable<List<DateHistory>>() {
      @Override
      public List<DateHistory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          // Indexes are resolved once per run; if a column is missing this throws, and the finally
          // still closes the cursor.
          final int _cursorIndexOfDateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dateJson");
          final List<DateHistory> _result = new ArrayList<DateHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DateHistory _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpDateJson;
            // isNull comes first so a stored NULL reaches DateHistory as null.
            if (_cursor.isNull(_cursorIndexOfDateJson)) {
              _tmpDateJson = null;
            } else {
              _tmpDateJson = _cursor.getString(_cursorIndexOfDateJson);
            }
            // Arguments follow the table's column order of id, createdTime and dateJson.
            _item = new DateHistory(_tmpId,_tmpCreatedTime,_tmpDateJson);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, while the statement stays available for later
          // refreshes.
          _cursor.close();
        }
      }

      // The query is reused on every refresh, so it is released only when the callable is collected
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking read on the calling thread that returns the single row with the greatest createdTime,
   * or null if the table is empty.
   */
  @Override
  public DateHistory getLatest() {
    final String _sql = "SELECT * FROM DateHistory ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfDateJson = CursorUtil.getColumnIndexOrThrow(_cursor, "dateJson");
      final DateHistory _result;
      // An empty result is the only way moveToFirst fails, and it gives the null result below.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpDateJson;
        if (_cursor.isNull(_cursorIndexOfDateJson)) {
          _tmpDateJson = null;
        } else {
          _tmpDateJson = _cursor.getString(_cursorIndexOfDateJson);
        }
        _result = new DateHistory(_tmpId,_tmpCreatedTime,_tmpDateJson);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right after use because this query, unlike the one in getAll, is never run again.
      _statement.release();
    }
  }

  /**
   * Returns an empty list because id, createdTime and dateJson are read and written directly as
   * numbers and a string, so no converter is needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
