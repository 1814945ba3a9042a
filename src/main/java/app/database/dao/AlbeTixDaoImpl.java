/*
 * Stores and loads Hex records in the AlbeTix table through Room. The constructor builds an
 * insert, a delete-by-id and an update statement holder, plus a shared delete-everything
 * statement, and later calls reuse them on the same database object. Reads come in two forms: an
 * observable list of the 50 newest rows that Room re-queries whenever the table is written, and a
 * one-shot lookup of the single newest row. Each write opens a transaction, runs its statement,
 * marks the transaction successful and ends it in a finally block, so a failure rolls the change
 * back.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import com.obralix.calculator.data.models.hex.Hex;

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

/**
 * Maps rows of the AlbeTix table to Hex objects and back. Reads find columns by name, so they
 * are independent of column order. Each write wraps one statement in the same d, e, B, i sequence.
 */
public final class AlbeTixDaoImpl implements AlbeTixDao {
  /**
   * Database that every adapter and query in this class runs against; writes go through its
   * transaction methods.
   */
  private final RoomDatabase __db;

  /**
   * Turns Hex values into inserted rows; insert hands it every element of its argument array.
   */
  private final EntityInsertionAdapter<Hex> __insertionAdapterOfHex;

  /**
   * Deletes by primary key only: its bind sets the id alone, so the other fields of the passed Hex
   * do not matter.
   */
  private final EntityDeletionOrUpdateAdapter<Hex> __deletionAdapterOfHex;

  /**
   * Rewrites every column of the row whose id matches the Hex's own id.
   */
  private final EntityDeletionOrUpdateAdapter<Hex> __updateAdapterOfHex;

  /**
   * Holds one compiled DELETE-all statement that deleteAll borrows with acquire and must hand back
   * with release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders; none of them touches the database until a method uses it.
   */
  public AlbeTixDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHex = new EntityInsertionAdapter<Hex>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE replaces an existing row that clashes on a key instead of failing.
        // nullif(?, 0) turns an id of 0 into NULL, so a Hex with id 0 is inserted with a NULL id,
        // which SQLite fills in itself if id is the table's integer primary key. A Hex with id 7
        // is stored as 7 and overwrites any existing row 7.
        return "INSERT OR REPLACE INTO `AlbeTix` (`id`,`createdTime`,`v10_1`,`v10_2`,`v10_3`,`v10_4`,`v16_1`,`v16_2`,`v16_3`,`v16_4`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Hex value) {
        // Placeholders are numbered from 1 in the column order of the INSERT above; id and
        // createdTime are bound as longs without a null check.
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCreatedTime());
        // The four v10 fields are Long and the four v16 fields are String, and any of them may be
        // null. A null one is bound with bindNull, a Long with bindLong and a String with bindString.
        if (value.getV10_1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getV10_1());
        }
        if (value.getV10_2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getV10_2());
        }
        if (value.getV10_3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getV10_3());
        }
        if (value.getV10_4() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getV10_4());
        }
        if (value.getV16_1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getV16_1());
        }
        if (value.getV16_2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getV16_2());
        }
        if (value.getV16_3() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getV16_3());
        }
        if (value.getV16_4() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getV16_4());
        }
      }
    };
    this.__deletionAdapterOfHex = new EntityDeletionOrUpdateAdapter<Hex>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `AlbeTix` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Hex value) {
        // Only the id feeds the WHERE clause, so a Hex that carries just the right id is enough to
        // delete the row.
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfHex = new EntityDeletionOrUpdateAdapter<Hex>(__db) {
      @Override
      protected String createQuery() {
        // Eleven placeholders: ten for the new values and an eleventh for the id in the WHERE
        // clause. OR REPLACE means an update that would clash with another row on a unique key
        // removes that row instead of failing.
        return "UPDATE OR REPLACE `AlbeTix` SET `id` = ?,`createdTime` = ?,`v10_1` = ?,`v10_2` = ?,`v10_3` = ?,`v10_4` = ?,`v16_1` = ?,`v16_2` = ?,`v16_3` = ?,`v16_4` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, Hex value) {
        statement.bindLong(1, value.getId());
        statement.bindLong(2, value.getCreatedTime());
        if (value.getV10_1() == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, value.getV10_1());
        }
        if (value.getV10_2() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, value.getV10_2());
        }
        if (value.getV10_3() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, value.getV10_3());
        }
        if (value.getV10_4() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, value.getV10_4());
        }
        if (value.getV16_1() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, value.getV16_1());
        }
        if (value.getV16_2() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, value.getV16_2());
        }
        if (value.getV16_3() == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, value.getV16_3());
        }
        if (value.getV16_4() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, value.getV16_4());
        }
        // The WHERE id takes the same value as placeholder 1, so the row is found by the id it
        // already has and keeps it; for id 5, positions 1 and 11 are both 5.
        statement.bindLong(11, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No placeholders, so the statement needs no binding before it runs; it removes every row
        // of the table.
        final String _query = "DELETE FROM AlbeTix";
        return _query;
      }
    };
  }

  /**
   * Empty because every column maps to a long, Long or String that binds directly, so no type
   * converters are needed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<Hex>> getAllLive() {
    // Newest first by createdTime, capped at 50 rows; older rows stay in the table but never
    // appear in this list.
    final String query = "SELECT * FROM AlbeTix ORDER BY createdTime DESC LIMIT 50";
    // The 0 is the number of bind arguments, as the query has none. This one statement object is
    // reused by every run of the callable below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(query, 0);
    // Room re-runs the callable whenever the AlbeTix table is reported changed while the LiveData
    // is observed; false means the query is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AlbeTix"}, false, new Callable<List<Hex>>() {
      @Override
      public List<Hex> call() throws Exception {
        // Runs on each refresh; the cursor belongs to this run alone and is closed in the finally
        // below, even when reading a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each lookup by name throws if the column is missing from the result, instead of
          // reading a wrong column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfV101 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_1");
          final int _cursorIndexOfV102 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_2");
          final int _cursorIndexOfV103 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_3");
          final int _cursorIndexOfV104 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_4");
          final int _cursorIndexOfV161 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_1");
          final int _cursorIndexOfV162 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_2");
          final int _cursorIndexOfV163 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_3");
          final int _cursorIndexOfV164 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_4");
          // Capacity is taken from the row count, which the LIMIT keeps at 50 or fewer.
          final List<Hex> _result = new ArrayList<Hex>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Hex _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final Long _tmpV10_1;
            // isNull is tested first because getLong would give 0 for a NULL, and the Hex would
            // then hold 0 instead of null.
            if (_cursor.isNull(_cursorIndexOfV101)) {
              _tmpV10_1 = null;
            } else {
              _tmpV10_1 = _cursor.getLong(_cursorIndexOfV101);
            }
            final Long _tmpV10_2;
            if (_cursor.isNull(_cursorIndexOfV102)) {
              _tmpV10_2 = null;
            } else {
              _tmpV10_2 = _cursor.getLong(_cursorIndexOfV102);
            }
            final Long _tmpV10_3;
            if (_cursor.isNull(_cursorIndexOfV103)) {
              _tmpV10_3 = null;
            } else {
              _tmpV10_3 = _cursor.getLong(_cursorIndexOfV103);
            }
            final Long _tmpV10_4;
            if (_cursor.isNull(_cursorIndexOfV104)) {
              _tmpV10_4 = null;
            } else {
              _tmpV10_4 = _cursor.getLong(_cursorIndexOfV104);
            }
            final String _tmpV16_1;
            if (_cursor.isNull(_cursorIndexOfV161)) {
              _tmpV16_1 = null;
            } else {
              _tmpV16_1 = _cursor.getString(_cursorIndexOfV161);
            }
            final String _tmpV16_2;
            if (_cursor.isNull(_cursorIndexOfV162)) {
              _tmpV16_2 = null;
            } else {
              _tmpV16_2 = _cursor.getString(_cursorIndexOfV162);
            }
            final String _tmpV16_3;
            if (_cursor.isNull(_cursorIndexOfV163)) {
              _tmpV16_3 = null;
            } else {
              _tmpV16_3 = _cursor.getString(_cursorIndexOfV163);
            }
            final String _tmpV16_4;
            if (_cursor.isNull(_cursorIndexOfV164)) {
              _tmpV16_4 = null;
            } else {
              _tmpV16_4 = _cursor.getString(_cursorIndexOfV164);
            }
            // Constructor arguments follow the column order of the INSERT: id, createdTime, the
            // four v10 values, then the four v16 values.
            _item = new Hex(_tmpId,_tmpCreatedTime,_tmpV10_1,_tmpV10_2,_tmpV10_3,_tmpV10_4,_tmpV16_1,_tmpV16_2,_tmpV16_3,_tmpV16_4);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The statement is shared across refreshes, so it is released only when the callable
        // itself is garbage collected, not after each run.
        _statement.release();
      }
    });
  }

  @Override
  public Hex getLatest() {
    // LIMIT 1 after descending order gives the row with the largest createdTime; among rows with
    // the same createdTime, the query does not fix which one comes back.
    final String _sql = "SELECT * FROM AlbeTix ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Before touching the database, checks that the call is not made from inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfV101 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_1");
      final int _cursorIndexOfV102 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_2");
      final int _cursorIndexOfV103 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_3");
      final int _cursorIndexOfV104 = CursorUtil.getColumnIndexOrThrow(_cursor, "v10_4");
      final int _cursorIndexOfV161 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_1");
      final int _cursorIndexOfV162 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_2");
      final int _cursorIndexOfV163 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_3");
      final int _cursorIndexOfV164 = CursorUtil.getColumnIndexOrThrow(_cursor, "v16_4");
      final Hex _result;
      // moveToFirst is false on an empty table, which is the only way a null result arises.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final Long _tmpV10_1;
        if (_cursor.isNull(_cursorIndexOfV101)) {
          _tmpV10_1 = null;
        } else {
          _tmpV10_1 = _cursor.getLong(_cursorIndexOfV101);
        }
        final Long _tmpV10_2;
        if (_cursor.isNull(_cursorIndexOfV102)) {
          _tmpV10_2 = null;
        } else {
          _tmpV10_2 = _cursor.getLong(_cursorIndexOfV102);
        }
        final Long _tmpV10_3;
        if (_cursor.isNull(_cursorIndexOfV103)) {
          _tmpV10_3 = null;
        } else {
          _tmpV10_3 = _cursor.getLong(_cursorIndexOfV103);
        }
        final Long _tmpV10_4;
        if (_cursor.isNull(_cursorIndexOfV104)) {
          _tmpV10_4 = null;
        } else {
          _tmpV10_4 = _cursor.getLong(_cursorIndexOfV104);
        }
        final String _tmpV16_1;
        if (_cursor.isNull(_cursorIndexOfV161)) {
          _tmpV16_1 = null;
        } else {
          _tmpV16_1 = _cursor.getString(_cursorIndexOfV161);
        }
        final String _tmpV16_2;
        if (_cursor.isNull(_cursorIndexOfV162)) {
          _tmpV16_2 = null;
        } else {
          _tmpV16_2 = _cursor.getString(_cursorIndexOfV162);
        }
        final String _tmpV16_3;
        if (_cursor.isNull(_cursorIndexOfV163)) {
          _tmpV16_3 = null;
        } else {
          _tmpV16_3 = _cursor.getString(_cursorIndexOfV163);
        }
        final String _tmpV16_4;
        if (_cursor.isNull(_cursorIndexOfV164)) {
          _tmpV16_4 = null;
        } else {
          _tmpV16_4 = _cursor.getString(_cursorIndexOfV164);
        }
        _result = new Hex(_tmpId,_tmpCreatedTime,_tmpV10_1,_tmpV10_2,_tmpV10_3,_tmpV10_4,_tmpV16_1,_tmpV16_2,_tmpV16_3,_tmpV16_4);
      } else {
        // Callers must handle null when AlbeTix holds no rows.
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the LiveData query, this statement serves a single read, so it is released right
      // here together with the cursor.
      _cursor.close();
      _statement.release();
    }
  }

  // Removes the row matching the given entry's id.
  @Override
  public void delete(final Hex hex) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the delete all-or-nothing; endTransaction in the finally commits only
    // if setTransactionSuccessful was reached and otherwise rolls back.
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so deleting a Hex whose id is absent simply does
      // nothing.
      __deletionAdapterOfHex.handle(hex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Hex... hexs) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All rows of the array go in under one transaction, so if any insert throws, none of them
      // are kept. An empty array commits a transaction with no changes.
      __insertionAdapterOfHex.insert(hexs);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction begins and released in the outer finally,
    // so it returns to its holder even when beginTransaction or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row at once; an observed getAllLive list is then refreshed to empty and
        // getLatest returns null.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }
}
