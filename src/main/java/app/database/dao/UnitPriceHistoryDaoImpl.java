/*
 * Stores and reads UnitPriceHistory rows through a Room database handed to the constructor. Each
 * row holds an id, a createdTime, thirteen nullable text columns and eight integer input
 * positions. The text columns are price, quantity and unit price for each of four entries A to D,
 * plus compare, and there are two input positions per entry. The constructor prepares the insert,
 * delete, update and delete-all statements once, and the write methods run them inside
 * transactions that commit only when the statement returns normally. getLatest reads the newest
 * row on the calling thread, and getAll returns LiveData that re-queries the 50 newest rows
 * whenever the table changes.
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

import com.obralix.calculator.data.models.unit_price.UnitPriceHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Only silences compiler warnings for the class; it changes no behavior at run time.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UnitPriceHistoryDaoImpl implements UnitPriceHistoryDao {
  // Shared by every method and by each adapter and statement built in the constructor.
  private final RoomDatabase __db;

  // Built once and reused for every element passed to insert, so its 23 placeholders are bound
  // afresh for each object.
  private final EntityInsertionAdapter<UnitPriceHistory> __insertionAdapterOfUnitPriceHistory;

  private final EntityDeletionOrUpdateAdapter<UnitPriceHistory> __deletionAdapterOfUnitPriceHistory;

  // Keyed on id; the binder below passes the key as a trailing 24th parameter.
  private final EntityDeletionOrUpdateAdapter<UnitPriceHistory> __updateAdapterOfUnitPriceHistory;

  // Borrowed and returned by deleteAll so the same compiled statement serves repeated calls.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public UnitPriceHistoryDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUnitPriceHistory = new EntityInsertionAdapter<UnitPriceHistory>(__db) {
      @Override
      protected String createQuery() {
        // nullif maps an id of 0 to NULL and keeps any other id: id 0 binds NULL, id 12 binds 12.
        // With OR REPLACE, an id that already exists has its row overwritten rather than causing a
        // conflict error.
        return "INSERT OR REPLACE INTO `UnitPriceHistory` (`id`,`createdTime`,`priceA`,`quantityA`,`unitPriceA`,`priceB`,`quantityB`,`unitPriceB`,`priceC`,`quantityC`,`unitPriceC`,`priceD`,`quantityD`,`unitPriceD`,`compare`,`inputPositionA1`,`inputPositionA2`,`inputPositionB1`,`inputPositionB2`,`inputPositionC1`,`inputPositionC2`,`inputPositionD1`,`inputPositionD2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UnitPriceHistory value) {
        // Placeholder numbers follow the column list: 1 id, 2 createdTime, 3 to 14 the A, B, C and
        // D groups, 15 compare, and 16 to 23 the input positions. Changing the column list means
        // renumbering here and in the update binder.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        // Each nullable text field binds SQL NULL when absent. For example, a null priceA with
        // quantityA "3" binds parameter 3 as NULL and parameter 4 as "3".
        if (value.getPriceA() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPriceA());
        }
        if (value.getQuantityA() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantityA());
        }
        if (value.getUnitPriceA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitPriceA());
        }
        // Group B takes parameters 6 to 8 in the same price, quantity, unit price order as group
        // A, and groups C and D follow at 9 to 11 and 12 to 14.
        if (value.getPriceB() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPriceB());
        }
        if (value.getQuantityB() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuantityB());
        }
        if (value.getUnitPriceB() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitPriceB());
        }
        if (value.getPriceC() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPriceC());
        }
        if (value.getQuantityC() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuantityC());
        }
        if (value.getUnitPriceC() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnitPriceC());
        }
        if (value.getPriceD() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPriceD());
        }
        if (value.getQuantityD() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuantityD());
        }
        if (value.getUnitPriceD() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUnitPriceD());
        }
        // compare sits after all four groups at parameter 15 and is handled like the other text
        // fields.
        if (value.getCompare() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompare());
        }
        // The eight positions are bound as longs with no null branch, in A1, A2, B1, B2, C1, C2,
        // D1, D2 order; both readers get them back with getInt.
        stmt.bindLong(16, value.getInputPositionA1());
        stmt.bindLong(17, value.getInputPositionA2());
        stmt.bindLong(18, value.getInputPositionB1());
        stmt.bindLong(19, value.getInputPositionB2());
        stmt.bindLong(20, value.getInputPositionC1());
        stmt.bindLong(21, value.getInputPositionC2());
        stmt.bindLong(22, value.getInputPositionD1());
        stmt.bindLong(23, value.getInputPositionD2());
      }
    };
    // Deletion matches on id alone. The other fields of the passed object are not consulted, and
    // an id with no row deletes nothing.
    this.__deletionAdapterOfUnitPriceHistory = new EntityDeletionOrUpdateAdapter<UnitPriceHistory>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `UnitPriceHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UnitPriceHistory value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfUnitPriceHistory = new EntityDeletionOrUpdateAdapter<UnitPriceHistory>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE makes a uniqueness conflict during the update remove the clashing row instead
        // of aborting the statement.
        return "UPDATE OR REPLACE `UnitPriceHistory` SET `id` = ?,`createdTime` = ?,`priceA` = ?,`quantityA` = ?,`unitPriceA` = ?,`priceB` = ?,`quantityB` = ?,`unitPriceB` = ?,`priceC` = ?,`quantityC` = ?,`unitPriceC` = ?,`priceD` = ?,`quantityD` = ?,`unitPriceD` = ?,`compare` = ?,`inputPositionA1` = ?,`inputPositionA2` = ?,`inputPositionB1` = ?,`inputPositionB2` = ?,`inputPositionC1` = ?,`inputPositionC2` = ?,`inputPositionD1` = ?,`inputPositionD2` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, UnitPriceHistory value) {
        // Parameters 1 to 23 are bound exactly as in the insert binder, so the two binders must
        // change together.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getPriceA() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPriceA());
        }
        if (value.getQuantityA() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getQuantityA());
        }
        if (value.getUnitPriceA() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUnitPriceA());
        }
        if (value.getPriceB() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPriceB());
        }
        if (value.getQuantityB() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getQuantityB());
        }
        if (value.getUnitPriceB() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getUnitPriceB());
        }
        if (value.getPriceC() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getPriceC());
        }
        if (value.getQuantityC() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getQuantityC());
        }
        if (value.getUnitPriceC() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getUnitPriceC());
        }
        if (value.getPriceD() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPriceD());
        }
        if (value.getQuantityD() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getQuantityD());
        }
        if (value.getUnitPriceD() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getUnitPriceD());
        }
        if (value.getCompare() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCompare());
        }
        stmt.bindLong(16, value.getInputPositionA1());
        stmt.bindLong(17, value.getInputPositionA2());
        stmt.bindLong(18, value.getInputPositionB1());
        stmt.bindLong(19, value.getInputPositionB2());
        stmt.bindLong(20, value.getInputPositionC1());
        stmt.bindLong(21, value.getInputPositionC2());
        stmt.bindLong(22, value.getInputPositionD1());
        stmt.bindLong(23, value.getInputPositionD2());
        // Parameter 24 is the WHERE key and carries the same id as parameter 1, so the row keeps
        // its id. An id with no matching row updates nothing.
        stmt.bindLong(24, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // With no WHERE clause this removes every UnitPriceHistory row.
        final String _query = "DELETE FROM UnitPriceHistory";
        return _query;
      }
    };
  }

  // Empty because every column maps directly to an int, long or String, so no type converter is
  // needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // All passed objects are written in one transaction. If any insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls back the earlier ones too. An
  // empty array commits a transaction that writes nothing.
  @Override
  public void insert(final UnitPriceHistory... arg) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUnitPriceHistory.insert(arg);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final UnitPriceHistory entity) {
    __db.assertNotMainThread();
    __db.beginTransaction();
    try {
      // handle binds the entity's id into the delete statement. A throw inside it skips the commit
      // and rolls back.
      __deletionAdapterOfUnitPriceHistory.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotMainThread();
    // The statement is borrowed before the transaction begins, and the outer finally returns it
    // even if the delete or the transaction throws.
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
  public LiveData<List<UnitPriceHistory>> getAll() {
    // Rows come newest first and are capped at 50; older rows stay stored but never reach
    // observers. Rows sharing a createdTime come back in no fixed order.
    final String _sql = "SELECT * FROM UnitPriceHistory ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData watches the UnitPriceHistory table and reruns call, outside a transaction,
    // after each write that invalidates it.
    return __db.getInvalidationTracker().createLiveData(new String[]{"UnitPriceHistory"}, false, new Callable<List<UnitPriceHistory>>() {
      @Override
      public List<UnitPriceHistory> call() throws Exception {
        // The statement has no bound arguments, so every rerun issues the same query through the
        // one acquired statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is looked up by name once per query, not per row, and the lookup throws if
          // the column is absent. Renaming a column therefore breaks reads until these names
          // match.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "priceA");
          final int _cursorIndexOfQuantityA = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityA");
          final int _cursorIndexOfUnitPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceA");
          final int _cursorIndexOfPriceB = CursorUtil.getColumnIndexOrThrow(_cursor, "priceB");
          final int _cursorIndexOfQuantityB = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityB");
          final int _cursorIndexOfUnitPriceB = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceB");
          final int _cursorIndexOfPriceC = CursorUtil.getColumnIndexOrThrow(_cursor, "priceC");
          final int _cursorIndexOfQuantityC = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityC");
          final int _cursorIndexOfUnitPriceC = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceC");
          final int _cursorIndexOfPriceD = CursorUtil.getColumnIndexOrThrow(_cursor, "priceD");
          final int _cursorIndexOfQuantityD = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityD");
          final int _cursorIndexOfUnitPriceD = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceD");
          final int _cursorIndexOfCompare = CursorUtil.getColumnIndexOrThrow(_cursor, "compare");
          final int _cursorIndexOfInputPositionA1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionA1");
          final int _cursorIndexOfInputPositionA2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionA2");
          final int _cursorIndexOfInputPositionB1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionB1");
          final int _cursorIndexOfInputPositionB2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionB2");
          final int _cursorIndexOfInputPositionC1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionC1");
          final int _cursorIndexOfInputPositionC2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionC2");
          final int _cursorIndexOfInputPositionD1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionD1");
          final int _cursorIndexOfInputPositionD2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionD2");
          // Sized from the cursor count, which the LIMIT keeps at 50 or fewer.
          final List<UnitPriceHistory> _result = new ArrayList<UnitPriceHistory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final UnitPriceHistory _item;
            final int _tmpId;
            // The id is read as an int here, although the binders write it as a long.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpPriceA;
            // Each text column is checked with isNull first, so a stored NULL becomes a Java null;
            // the same pattern repeats for all thirteen text columns.
            if (_cursor.isNull(_cursorIndexOfPriceA)) {
              _tmpPriceA = null;
            } else {
              _tmpPriceA = _cursor.getString(_cursorIndexOfPriceA);
            }
            final String _tmpQuantityA;
            if (_cursor.isNull(_cursorIndexOfQuantityA)) {
              _tmpQuantityA = null;
            } else {
              _tmpQuantityA = _cursor.getString(_cursorIndexOfQuantityA);
            }
            final String _tmpUnitPriceA;
            if (_cursor.isNull(_cursorIndexOfUnitPriceA)) {
              _tmpUnitPriceA = null;
            } else {
              _tmpUnitPriceA = _cursor.getString(_cursorIndexOfUnitPriceA);
            }
            final String _tmpPriceB;
            if (_cursor.isNull(_cursorIndexOfPriceB)) {
              _tmpPriceB = null;
            } else {
              _tmpPriceB = _cursor.getString(_cursorIndexOfPriceB);
            }
            final String _tmpQuantityB;
            if (_cursor.isNull(_cursorIndexOfQuantityB)) {
              _tmpQuantityB = null;
            } else {
              _tmpQuantityB = _cursor.getString(_cursorIndexOfQuantityB);
            }
            final String _tmpUnitPriceB;
            if (_cursor.isNull(_cursorIndexOfUnitPriceB)) {
              _tmpUnitPriceB = null;
            } else {
              _tmpUnitPriceB = _cursor.getString(_cursorIndexOfUnitPriceB);
            }
            final String _tmpPriceC;
            if (_cursor.isNull(_cursorIndexOfPriceC)) {
              _tmpPriceC = null;
            } else {
              _tmpPriceC = _cursor.getString(_cursorIndexOfPriceC);
            }
            final String _tmpQuantityC;
            if (_cursor.isNull(_cursorIndexOfQuantityC)) {
              _tmpQuantityC = null;
            } else {
              _tmpQuantityC = _cursor.getString(_cursorIndexOfQuantityC);
            }
            final String _tmpUnitPriceC;
            if (_cursor.isNull(_cursorIndexOfUnitPriceC)) {
              _tmpUnitPriceC = null;
            } else {
              _tmpUnitPriceC = _cursor.getString(_cursorIndexOfUnitPriceC);
            }
            final String _tmpPriceD;
            if (_cursor.isNull(_cursorIndexOfPriceD)) {
              _tmpPriceD = null;
            } else {
              _tmpPriceD = _cursor.getString(_cursorIndexOfPriceD);
            }
            final String _tmpQuantityD;
            if (_cursor.isNull(_cursorIndexOfQuantityD)) {
              _tmpQuantityD = null;
            } else {
              _tmpQuantityD = _cursor.getString(_cursorIndexOfQuantityD);
            }
            final String _tmpUnitPriceD;
            if (_cursor.isNull(_cursorIndexOfUnitPriceD)) {
              _tmpUnitPriceD = null;
            } else {
              _tmpUnitPriceD = _cursor.getString(_cursorIndexOfUnitPriceD);
            }
            final String _tmpCompare;
            if (_cursor.isNull(_cursorIndexOfCompare)) {
              _tmpCompare = null;
            } else {
              _tmpCompare = _cursor.getString(_cursorIndexOfCompare);
            }
            // Position columns are read with getInt and no null check.
            final int _tmpInputPositionA1;
            _tmpInputPositionA1 = _cursor.getInt(_cursorIndexOfInputPositionA1);
            final int _tmpInputPositionA2;
            _tmpInputPositionA2 = _cursor.getInt(_cursorIndexOfInputPositionA2);
            final int _tmpInputPositionB1;
            _tmpInputPositionB1 = _cursor.getInt(_cursorIndexOfInputPositionB1);
            final int _tmpInputPositionB2;
            _tmpInputPositionB2 = _cursor.getInt(_cursorIndexOfInputPositionB2);
            final int _tmpInputPositionC1;
            _tmpInputPositionC1 = _cursor.getInt(_cursorIndexOfInputPositionC1);
            final int _tmpInputPositionC2;
            _tmpInputPositionC2 = _cursor.getInt(_cursorIndexOfInputPositionC2);
            final int _tmpInputPositionD1;
            _tmpInputPositionD1 = _cursor.getInt(_cursorIndexOfInputPositionD1);
            final int _tmpInputPositionD2;
            _tmpInputPositionD2 = _cursor.getInt(_cursorIndexOfInputPositionD2);
            // Arguments must follow the entity constructor's parameter order. The thirteen text
            // values are all Strings, so swapping two of them still compiles but puts data in the
            // wrong fields.
            _item = new UnitPriceHistory(_tmpId,_tmpCreatedTime,_tmpPriceA,_tmpQuantityA,_tmpUnitPriceA,_tmpPriceB,_tmpQuantityB,_tmpUnitPriceB,_tmpPriceC,_tmpQuantityC,_tmpUnitPriceC,_tmpPriceD,_tmpQuantityD,_tmpUnitPriceD,_tmpCompare,_tmpInputPositionA1,_tmpInputPositionA2,_tmpInputPositionB1,_tmpInputPositionB2,_tmpInputPositionC1,_tmpInputPositionC2,_tmpInputPositionD1,_tmpInputPositionD2);
            _result.add(_item);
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
  public UnitPriceHistory getLatest() {
    // LIMIT 1 with descending createdTime picks the newest row; among ties, which row is returned
    // is not fixed.
    final String _sql = "SELECT * FROM UnitPriceHistory ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Refuses to run on the main thread, since this query runs synchronously on the calling
    // thread.
    __db.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved by name exactly as in getAll, so both lists must change
      // together.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "priceA");
      final int _cursorIndexOfQuantityA = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityA");
      final int _cursorIndexOfUnitPriceA = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceA");
      final int _cursorIndexOfPriceB = CursorUtil.getColumnIndexOrThrow(_cursor, "priceB");
      final int _cursorIndexOfQuantityB = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityB");
      final int _cursorIndexOfUnitPriceB = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceB");
      final int _cursorIndexOfPriceC = CursorUtil.getColumnIndexOrThrow(_cursor, "priceC");
      final int _cursorIndexOfQuantityC = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityC");
      final int _cursorIndexOfUnitPriceC = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceC");
      final int _cursorIndexOfPriceD = CursorUtil.getColumnIndexOrThrow(_cursor, "priceD");
      final int _cursorIndexOfQuantityD = CursorUtil.getColumnIndexOrThrow(_cursor, "quantityD");
      final int _cursorIndexOfUnitPriceD = CursorUtil.getColumnIndexOrThrow(_cursor, "unitPriceD");
      final int _cursorIndexOfCompare = CursorUtil.getColumnIndexOrThrow(_cursor, "compare");
      final int _cursorIndexOfInputPositionA1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionA1");
      final int _cursorIndexOfInputPositionA2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionA2");
      final int _cursorIndexOfInputPositionB1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionB1");
      final int _cursorIndexOfInputPositionB2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionB2");
      final int _cursorIndexOfInputPositionC1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionC1");
      final int _cursorIndexOfInputPositionC2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionC2");
      final int _cursorIndexOfInputPositionD1 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionD1");
      final int _cursorIndexOfInputPositionD2 = CursorUtil.getColumnIndexOrThrow(_cursor, "inputPositionD2");
      final UnitPriceHistory _result;
      // With no rows, moveToFirst returns false and the method returns null, so callers must
      // handle an empty table.
      if (_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpPriceA;
        if (_cursor.isNull(_cursorIndexOfPriceA)) {
          _tmpPriceA = null;
        } else {
          _tmpPriceA = _cursor.getString(_cursorIndexOfPriceA);
        }
        final String _tmpQuantityA;
        if (_cursor.isNull(_cursorIndexOfQuantityA)) {
          _tmpQuantityA = null;
        } else {
          _tmpQuantityA = _cursor.getString(_cursorIndexOfQuantityA);
        }
        final String _tmpUnitPriceA;
        if (_cursor.isNull(_cursorIndexOfUnitPriceA)) {
          _tmpUnitPriceA = null;
        } else {
          _tmpUnitPriceA = _cursor.getString(_cursorIndexOfUnitPriceA);
        }
        final String _tmpPriceB;
        if (_cursor.isNull(_cursorIndexOfPriceB)) {
          _tmpPriceB = null;
        } else {
          _tmpPriceB = _cursor.getString(_cursorIndexOfPriceB);
        }
        final String _tmpQuantityB;
        if (_cursor.isNull(_cursorIndexOfQuantityB)) {
          _tmpQuantityB = null;
        } else {
          _tmpQuantityB = _cursor.getString(_cursorIndexOfQuantityB);
        }
        final String _tmpUnitPriceB;
        if (_cursor.isNull(_cursorIndexOfUnitPriceB)) {
          _tmpUnitPriceB = null;
        } else {
          _tmpUnitPriceB = _cursor.getString(_cursorIndexOfUnitPriceB);
        }
        final String _tmpPriceC;
        if (_cursor.isNull(_cursorIndexOfPriceC)) {
          _tmpPriceC = null;
        } else {
          _tmpPriceC = _cursor.getString(_cursorIndexOfPriceC);
        }
        final String _tmpQuantityC;
        if (_cursor.isNull(_cursorIndexOfQuantityC)) {
          _tmpQuantityC = null;
        } else {
          _tmpQuantityC = _cursor.getString(_cursorIndexOfQuantityC);
        }
        final String _tmpUnitPriceC;
        if (_cursor.isNull(_cursorIndexOfUnitPriceC)) {
          _tmpUnitPriceC = null;
        } else {
          _tmpUnitPriceC = _cursor.getString(_cursorIndexOfUnitPriceC);
        }
        final String _tmpPriceD;
        if (_cursor.isNull(_cursorIndexOfPriceD)) {
          _tmpPriceD = null;
        } else {
          _tmpPriceD = _cursor.getString(_cursorIndexOfPriceD);
        }
        final String _tmpQuantityD;
        if (_cursor.isNull(_cursorIndexOfQuantityD)) {
          _tmpQuantityD = null;
        } else {
          _tmpQuantityD = _cursor.getString(_cursorIndexOfQuantityD);
        }
        final String _tmpUnitPriceD;
        if (_cursor.isNull(_cursorIndexOfUnitPriceD)) {
          _tmpUnitPriceD = null;
        } else {
          _tmpUnitPriceD = _cursor.getString(_cursorIndexOfUnitPriceD);
        }
        final String _tmpCompare;
        if (_cursor.isNull(_cursorIndexOfCompare)) {
          _tmpCompare = null;
        } else {
          _tmpCompare = _cursor.getString(_cursorIndexOfCompare);
        }
        final int _tmpInputPositionA1;
        _tmpInputPositionA1 = _cursor.getInt(_cursorIndexOfInputPositionA1);
        final int _tmpInputPositionA2;
        _tmpInputPositionA2 = _cursor.getInt(_cursorIndexOfInputPositionA2);
        final int _tmpInputPositionB1;
        _tmpInputPositionB1 = _cursor.getInt(_cursorIndexOfInputPositionB1);
        final int _tmpInputPositionB2;
        _tmpInputPositionB2 = _cursor.getInt(_cursorIndexOfInputPositionB2);
        final int _tmpInputPositionC1;
        _tmpInputPositionC1 = _cursor.getInt(_cursorIndexOfInputPositionC1);
        final int _tmpInputPositionC2;
        _tmpInputPositionC2 = _cursor.getInt(_cursorIndexOfInputPositionC2);
        final int _tmpInputPositionD1;
        _tmpInputPositionD1 = _cursor.getInt(_cursorIndexOfInputPositionD1);
        final int _tmpInputPositionD2;
        _tmpInputPositionD2 = _cursor.getInt(_cursorIndexOfInputPositionD2);
        // Uses the same argument order as getAll; if the two differ, the same row yields different
        // field values depending on which reader built it.
        _result = new UnitPriceHistory(_tmpId,_tmpCreatedTime,_tmpPriceA,_tmpQuantityA,_tmpUnitPriceA,_tmpPriceB,_tmpQuantityB,_tmpUnitPriceB,_tmpPriceC,_tmpQuantityC,_tmpUnitPriceC,_tmpPriceD,_tmpQuantityD,_tmpUnitPriceD,_tmpCompare,_tmpInputPositionA1,_tmpInputPositionA2,_tmpInputPositionB1,_tmpInputPositionB2,_tmpInputPositionC1,_tmpInputPositionC2,_tmpInputPositionD1,_tmpInputPositionD2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed before its statement is released, and both happen even when reading
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
