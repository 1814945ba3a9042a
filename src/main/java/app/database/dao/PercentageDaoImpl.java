/*
 * Stores and reads Percentage rows in the PercentageHistory table through Room. The constructor
 * builds the replacing insert, the id-keyed update and two delete statements once against the
 * shared RoomDatabase. The query methods build their SQL on each call and map each cursor row into
 * a Percentage through its eight-argument constructor. The argument order is id, createdTime, the
 * four text values, then the two nullable positions. Writes and the one-shot read assert they are
 * off the main thread, and each write runs in its own transaction that commits only if the
 * statement finishes without throwing.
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

import com.obralix.calculator.data.models.percent.Percentage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PercentageDaoImpl implements PercentageDao {
  // Every adapter and statement in this class is bound to this database. It also supplies the
  // transactions, the main-thread check and the invalidation tracker that observeAll relies on.
  private final RoomDatabase database;

  private final EntityInsertionAdapter<Percentage> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<Percentage> updateAdapter;

  private final SharedSQLiteStatement deleteByIdStatement;

  private final SharedSQLiteStatement deleteAllStatement;

  public PercentageDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<Percentage>(database) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a Percentage still holding the default id 0 is
        // written with NULL in the id column instead of 0. OR REPLACE means a row that clashes on
        // a unique key, such as an equal non-zero id, is removed and this one written in its
        // place.
        return "INSERT OR REPLACE INTO `PercentageHistory` (`id`,`createdTime`,`initialValue`,`percentValue`,`changeValue`,`finalValue`,`changedPosition1`,`changedPosition2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Percentage value) {
        // Positions 1 to 8 follow the column list in createQuery. id and createdTime are bound
        // without a null check. Each of the other six fields is tested first, so a null String or
        // Integer is stored as SQL NULL.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getInitialValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInitialValue());
        }
        if (value.getPercentValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPercentValue());
        }
        if (value.getChangeValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChangeValue());
        }
        if (value.getFinalValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinalValue());
        }
        if (value.getChangedPosition1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChangedPosition1());
        }
        if (value.getChangedPosition2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getChangedPosition2());
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<Percentage>(database) {
      @Override
      protected String createQuery() {
        // The id fills both position 1 (the new id value) and position 9 (the WHERE key), so the
        // row with that id is rewritten with all eight values and keeps its key. OR REPLACE
        // resolves a uniqueness clash by removing the other row.
        return "UPDATE OR REPLACE `PercentageHistory` SET `id` = ?,`createdTime` = ?,`initialValue` = ?,`percentValue` = ?,`changeValue` = ?,`finalValue` = ?,`changedPosition1` = ?,`changedPosition2` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Percentage value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getInitialValue() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getInitialValue());
        }
        if (value.getPercentValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPercentValue());
        }
        if (value.getChangeValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChangeValue());
        }
        if (value.getFinalValue() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getFinalValue());
        }
        if (value.getChangedPosition1() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getChangedPosition1());
        }
        if (value.getChangedPosition2() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getChangedPosition2());
        }
        // This fills the WHERE placeholder. If it were left unbound it would be NULL, and id =
        // NULL matches no row.
        stmt.bindLong(9, value.getId());
      }
    };
    // Shared statements are compiled once and handed out by acquire. Each caller must give them
    // back with release, which deleteById and deleteAll do in finally blocks.
    this.deleteByIdStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PercentageHistory WHERE id = ?";
        return _query;
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PercentageHistory";
        return _query;
      }
    };
  }

  // Returns an empty list because this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Percentage>> observeAll() {
    // Returns at most the 50 rows with the largest createdTime, newest first. Older rows stay in
    // the table but never appear in this list. Rows with equal createdTime come back in whatever
    // order SQLite produces.
    final String _sql = "SELECT * FROM PercentageHistory ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
    // The tracker watches PercentageHistory and re-runs the callable off the main thread while the
    // LiveData is active and the table changes. false means the query is not wrapped in a
    // transaction. Every insert or delete through this DAO therefore delivers a fresh list to
    // observers.
    return database.getInvalidationTracker().createLiveData(new String[]{"PercentageHistory"}, false, new Callable<List<Percentage>>() {
      @Override
      public List<Percentage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _query, false, null);
        try {
          // Column indexes are looked up by name on each run rather than assumed from the SELECT *
          // order. A column missing from the result throws IllegalArgumentException before any row
          // is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfInitialValue = CursorUtil.getColumnIndexOrThrow(_cursor, "initialValue");
          final int _cursorIndexOfPercentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "percentValue");
          final int _cursorIndexOfChangeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "changeValue");
          final int _cursorIndexOfFinalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "finalValue");
          final int _cursorIndexOfChangedPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition1");
          final int _cursorIndexOfChangedPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition2");
          // The list is pre-sized from the row count. An empty table yields an empty list, not
          // null.
          final List<Percentage> _result = new ArrayList<Percentage>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Percentage _item;
            final int _tmpId;
            // id and createdTime are read without a null check, so a NULL in either column comes
            // back as 0.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpInitialValue;
            if (_cursor.isNull(_cursorIndexOfInitialValue)) {
              _tmpInitialValue = null;
            } else {
              _tmpInitialValue = _cursor.getString(_cursorIndexOfInitialValue);
            }
            final String _tmpPercentValue;
            if (_cursor.isNull(_cursorIndexOfPercentValue)) {
              _tmpPercentValue = null;
            } else {
              _tmpPercentValue = _cursor.getString(_cursorIndexOfPercentValue);
            }
            final String _tmpChangeValue;
            if (_cursor.isNull(_cursorIndexOfChangeValue)) {
              _tmpChangeValue = null;
            } else {
              _tmpChangeValue = _cursor.getString(_cursorIndexOfChangeValue);
            }
            final String _tmpFinalValue;
            if (_cursor.isNull(_cursorIndexOfFinalValue)) {
              _tmpFinalValue = null;
            } else {
              _tmpFinalValue = _cursor.getString(_cursorIndexOfFinalValue);
            }
            final Integer _tmpChangedPosition1;
            // The null check matters most for the two positions. getInt on a NULL column gives 0,
            // so without it an absent position would be indistinguishable from position 0.
            if (_cursor.isNull(_cursorIndexOfChangedPosition1)) {
              _tmpChangedPosition1 = null;
            } else {
              _tmpChangedPosition1 = _cursor.getInt(_cursorIndexOfChangedPosition1);
            }
            final Integer _tmpChangedPosition2;
            if (_cursor.isNull(_cursorIndexOfChangedPosition2)) {
              _tmpChangedPosition2 = null;
            } else {
              _tmpChangedPosition2 = _cursor.getInt(_cursorIndexOfChangedPosition2);
            }
            // Arguments must stay in the constructor's order. Swapping two adjacent String
            // arguments would compile but silently mix up the values.
            _item = new Percentage(_tmpId,_tmpCreatedTime,_tmpInitialValue,_tmpPercentValue,_tmpChangeValue,_tmpFinalValue,_tmpChangedPosition1,_tmpChangedPosition2);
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
  public Percentage getLatest() {
    // LIMIT 1 keeps only the newest row by createdTime.
    final String _sql = "SELECT * FROM PercentageHistory ORDER BY createdTime DESC LIMIT 1 ";
    // The query is taken from Room's pool and handed back in the finally block below, after the
    // cursor is closed.
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries. Callers need a worker thread.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _query, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfInitialValue = CursorUtil.getColumnIndexOrThrow(_cursor, "initialValue");
      final int _cursorIndexOfPercentValue = CursorUtil.getColumnIndexOrThrow(_cursor, "percentValue");
      final int _cursorIndexOfChangeValue = CursorUtil.getColumnIndexOrThrow(_cursor, "changeValue");
      final int _cursorIndexOfFinalValue = CursorUtil.getColumnIndexOrThrow(_cursor, "finalValue");
      final int _cursorIndexOfChangedPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition1");
      final int _cursorIndexOfChangedPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition2");
      final Percentage _result;
      // moveToFirst returns false on an empty table, so the method returns null instead of
      // throwing. Callers must handle null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpInitialValue;
        if (_cursor.isNull(_cursorIndexOfInitialValue)) {
          _tmpInitialValue = null;
        } else {
          _tmpInitialValue = _cursor.getString(_cursorIndexOfInitialValue);
        }
        final String _tmpPercentValue;
        if (_cursor.isNull(_cursorIndexOfPercentValue)) {
          _tmpPercentValue = null;
        } else {
          _tmpPercentValue = _cursor.getString(_cursorIndexOfPercentValue);
        }
        final String _tmpChangeValue;
        if (_cursor.isNull(_cursorIndexOfChangeValue)) {
          _tmpChangeValue = null;
        } else {
          _tmpChangeValue = _cursor.getString(_cursorIndexOfChangeValue);
        }
        final String _tmpFinalValue;
        if (_cursor.isNull(_cursorIndexOfFinalValue)) {
          _tmpFinalValue = null;
        } else {
          _tmpFinalValue = _cursor.getString(_cursorIndexOfFinalValue);
        }
        final Integer _tmpChangedPosition1;
        if (_cursor.isNull(_cursorIndexOfChangedPosition1)) {
          _tmpChangedPosition1 = null;
        } else {
          _tmpChangedPosition1 = _cursor.getInt(_cursorIndexOfChangedPosition1);
        }
        final Integer _tmpChangedPosition2;
        if (_cursor.isNull(_cursorIndexOfChangedPosition2)) {
          _tmpChangedPosition2 = null;
        } else {
          _tmpChangedPosition2 = _cursor.getInt(_cursorIndexOfChangedPosition2);
        }
        _result = new Percentage(_tmpId,_tmpCreatedTime,_tmpInitialValue,_tmpPercentValue,_tmpChangeValue,_tmpFinalValue,_tmpChangedPosition1,_tmpChangedPosition2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before the query goes back to the pool. Both steps run even when
      // mapping a row throws.
      _cursor.close();
      _query.release();
    }
  }

  @Override
  public void insert(Percentage... percentages) {
    database.assertNotMainThread();
    // Every entity passed in one call shares this transaction. If any single insert throws,
    // endTransaction rolls all of them back. An empty array commits an empty transaction.
    database.beginTransaction();
    try {
      insertAdapter.insert(percentages);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteById(int id) {
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteByIdStatement.acquire();
    // The id is bound before the transaction starts. Deleting an id that has no row changes
    // nothing and does not throw.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    try {
      // setTransactionSuccessful is reached only if the delete returns normally. Otherwise
      // endTransaction rolls the delete back.
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // The statement is released even when the delete throws, so the shared compiled statement is
      // free for the next call.
      deleteByIdStatement.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    // Removes every row with one statement inside its own transaction, after which observeAll's
    // observers receive an empty list.
    database.assertNotMainThread();
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }
}
