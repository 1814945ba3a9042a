/*
 * Implements HistoryDao over a RoomDatabase. The constructor prepares insert, update and delete
 * adapters and a shared bulk-delete statement, and each write method runs its statement inside a
 * transaction on the calling thread. Both reads are LiveData built by the invalidation tracker,
 * which reruns the query whenever tb_history changes, and both turn rows into History objects
 * through read.
 */
package historydao;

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

import com.obralix.calculator.data.models.history.History;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * DAO for tb_history, the general calculator's history. Rows are read newest first.
 */
public final class HistoryDao_Impl implements HistoryDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<History> __insertionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter<History> __deletionAdapterOfHistory;

  private final EntityDeletionOrUpdateAdapter<History> __updateAdapterOfHistory;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUnprotected;

  public HistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistory = new EntityInsertionAdapter<History>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites any row with the same id. nullif(?, 0) binds an id of 0 as NULL,
        // so 0 means the History has no id yet instead of being written as the key.
        return "INSERT OR REPLACE INTO `tb_history` (`id`,`normalizeExpression`,`result`,`is_protected`,`note`,`createdTime`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getNormalizeExpression());
        stmt.bindString(3, value.getResult());
        // The flag is stored as 1 or 0; read turns any non-zero value back into true.
        stmt.bindLong(4, value.is_protected() ? 1 : 0);
        stmt.bindString(5, value.getNote());
        stmt.bindLong(6, value.getCreatedTime());
      }
    };
    this.__deletionAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      protected String createQuery() {
        // Only the id is bound, so the other fields of the passed History play no part.
        return "DELETE FROM `tb_history` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHistory = new EntityDeletionOrUpdateAdapter<History>(__db) {
      @Override
      protected String createQuery() {
        // The id is bound both as the new value and in the WHERE clause, so the row keeps its id.
        // OR ABORT makes a constraint failure throw, which leaves the transaction in update
        // unmarked and rolled back.
        return "UPDATE OR ABORT `tb_history` SET `id` = ?,`normalizeExpression` = ?,`result` = ?,`is_protected` = ?,`note` = ?,`createdTime` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, History value) {
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getNormalizeExpression());
        stmt.bindString(3, value.getResult());
        stmt.bindLong(4, value.is_protected() ? 1 : 0);
        stmt.bindString(5, value.getNote());
        stmt.bindLong(6, value.getCreatedTime());
        stmt.bindLong(7, value.getId());
      }
    };
    // One compiled statement shared between calls; deleteUnprotected acquires it and releases it
    // each time.
    this.__preparedStmtOfDeleteUnprotected = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM tb_history WHERE is_protected = 0";
      }
    };
  }

  /**
   * Empty because every column maps straight to a number or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<History>> getAll() {
    // One query object per returned LiveData, reused on every rerun and released only when the
    // Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_history ORDER BY createdTime DESC", 0);
    // false means the query does not run inside a transaction. Each change to tb_history reruns
    // call and delivers a fresh list.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_history"}, false, new Callable<List<History>>() {
      @Override
      public List<History> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list, never null.
          final List<History> _result = new ArrayList<History>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            _result.add(read(_cursor));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<History> getLatest() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_history ORDER BY createdTime DESC LIMIT 1", 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"tb_history"}, false, new Callable<History>() {
      @Override
      public History call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields null, so observers of getLatest must accept a null History.
          return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static History read(Cursor _cursor) {
    // Columns are found by name, so their order in the table does not matter; a missing column
    // throws.
    final History _item = new History(
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "normalizeExpression")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "result")),
        _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "is_protected")) != 0,
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "note")),
        _cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime")));
    return _item;
  }

  @Override
  public void insert(final History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistory.insert(history);
      // Reached only if the write did not throw; endTransaction in finally then commits, or rolls
      // back after an exception.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final History history) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistory.handle(history);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUnprotected() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally, so even a failing delete hands the
    // statement back for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUnprotected.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUnprotected.release(_stmt);
    }
  }
}
