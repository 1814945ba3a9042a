/*
 * Stores and reads Discount history rows in the DiscountHistory table through Room. The
 * constructor compiles one statement per kind of write against the shared RoomDatabase, and every
 * write method wraps its statement in a transaction on that database. getAll returns LiveData that
 * re-reads the 50 newest rows each time the table changes, while getLast reads the single newest
 * row on the calling thread. Both readers copy each column into a local and pass the nine values
 * to the Discount constructor in a fixed order, so that order and the column bindings must track
 * the entity's fields.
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

import com.obralix.calculator.data.models.discount.Discount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DiscountDao_Impl implements DiscountDao {
  // Database that every adapter and query in this class runs against; its transactions and
  // invalidation tracker are shared by all methods here.
  private final RoomDatabase __db;

  // Writes whole Discount rows; it is built once and reused by every insert call.
  private final EntityInsertionAdapter<Discount> __insertionAdapterOfDiscount;

  // Deletes by id alone, so the other fields of the Discount passed to delete play no part in
  // choosing the row.
  private final EntityDeletionOrUpdateAdapter<Discount> __deletionAdapterOfDiscount;

  // Rewrites all nine columns of the row whose id equals the object's id.
  private final EntityDeletionOrUpdateAdapter<Discount> __updateAdapterOfDiscount;

  // Compiled statement that empties the table; each use acquires it and releases it so that one
  // compiled copy can be shared.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public DiscountDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDiscount = new EntityInsertionAdapter<Discount>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the nine placeholders must stay in the same order as the bind calls
        // below. nullif sends an id of 0 as NULL, which lets SQLite pick the key when id is the
        // integer primary key; an id of 7 is sent as 7 and, under OR REPLACE, overwrites any row
        // already holding 7.
        return "INSERT OR REPLACE INTO `DiscountHistory` (`id`,`createdTime`,`addedTax`,`originalPrice`,`discountPercent`,`amountSaved`,`finalPrice`,`changedPosition1`,`changedPosition2`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Discount value) {
        // Placeholders are 1-based, and index 1 is the value that nullif tests against 0.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        // Each nullable text field gets an explicit bindNull, because bindString does not accept
        // null.
        if (value.getAddedTax() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddedTax());
        }
        if (value.getOriginalPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPrice());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDiscountPercent());
        }
        if (value.getAmountSaved() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAmountSaved());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinalPrice());
        }
        // The two position values are primitive ints, so they are always bound as integers and
        // never as NULL.
        stmt.bindLong(8, value.getChangedPosition1());
        stmt.bindLong(9, value.getChangedPosition2());
      }
    };
    this.__deletionAdapterOfDiscount = new EntityDeletionOrUpdateAdapter<Discount>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `DiscountHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Discount value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfDiscount = new EntityDeletionOrUpdateAdapter<Discount>(__db) {
      @Override
      protected String createQuery() {
        // Parameters 1 to 9 set the new values and parameter 10 selects the row. Both come from
        // the same id, so this statement never moves a row to a different id. OR REPLACE turns a
        // uniqueness conflict into a replacement instead of an error.
        return "UPDATE OR REPLACE `DiscountHistory` SET `id` = ?,`createdTime` = ?,`addedTax` = ?,`originalPrice` = ?,`discountPercent` = ?,`amountSaved` = ?,`finalPrice` = ?,`changedPosition1` = ?,`changedPosition2` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Discount value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getAddedTax() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getAddedTax());
        }
        if (value.getOriginalPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPrice());
        }
        if (value.getDiscountPercent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDiscountPercent());
        }
        if (value.getAmountSaved() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAmountSaved());
        }
        if (value.getFinalPrice() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFinalPrice());
        }
        stmt.bindLong(8, value.getChangedPosition1());
        stmt.bindLong(9, value.getChangedPosition2());
        // Fills the WHERE clause. For example, a Discount with id 12 binds 12 at positions 1 and
        // 10, so only row 12 changes, and nothing changes if that row is absent.
        stmt.bindLong(10, value.getId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DiscountHistory";
        return _query;
      }
    };
  }

  @Override
  public void insert(final Discount... discounts) {
    // Rejects the call if a suspending (coroutine) Room transaction is already open, since this
    // blocking method manages its own transaction.
    __db.assertNotSuspendingTransaction();
    // All rows in the varargs array share one transaction. If any insert throws,
    // setTransactionSuccessful is skipped and endTransaction rolls back every row; an empty array
    // commits nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDiscount.insert(discounts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final Discount discount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the id and runs the delete; a Discount whose id matches no row deletes
      // nothing and raises no error.
      __deletionAdapterOfDiscount.handle(discount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled DELETE; the outer finally gives it back even if the delete or
    // the commit throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Removes every row. Once the transaction ends, the invalidation tracker marks the table
        // changed, so active LiveData from getAll re-queries and emits an empty list.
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
  public LiveData<List<Discount>> getAll() {
    // Orders newest first by createdTime and caps the result at 50 rows. Older rows stay in the
    // table but are never returned here.
    final String _sql = "SELECT * FROM DiscountHistory ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watches only DiscountHistory, and false means the read is not wrapped in a transaction. Room
    // runs call() off the main thread each time the LiveData is active and the table is
    // invalidated.
    return __db.getInvalidationTracker().createLiveData(new String[] {"DiscountHistory"}, false, new Callable<List<Discount>>() {
      @Override
      public List<Discount> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfAddedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTax");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
          final int _cursorIndexOfAmountSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "amountSaved");
          final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
          final int _cursorIndexOfChangedPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition1");
          final int _cursorIndexOfChangedPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition2");
          // Sized from getCount, which the LIMIT keeps at 50 or fewer.
          final List<Discount> _result = new ArrayList<Discount>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Discount _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpAddedTax;
            // A NULL column becomes a Java null, so the Discount keeps the same null that bind
            // wrote.
            if (_cursor.isNull(_cursorIndexOfAddedTax)) {
              _tmpAddedTax = null;
            } else {
              _tmpAddedTax = _cursor.getString(_cursorIndexOfAddedTax);
            }
            final String _tmpOriginalPrice;
            if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
              _tmpOriginalPrice = null;
            } else {
              _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
            }
            final String _tmpDiscountPercent;
            if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
              _tmpDiscountPercent = null;
            } else {
              _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
            }
            final String _tmpAmountSaved;
            if (_cursor.isNull(_cursorIndexOfAmountSaved)) {
              _tmpAmountSaved = null;
            } else {
              _tmpAmountSaved = _cursor.getString(_cursorIndexOfAmountSaved);
            }
            final String _tmpFinalPrice;
            if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
              _tmpFinalPrice = null;
            } else {
              _tmpFinalPrice = _cursor.getString(_cursorIndexOfFinalPrice);
            }
            final int _tmpChangedPosition1;
            _tmpChangedPosition1 = _cursor.getInt(_cursorIndexOfChangedPosition1);
            final int _tmpChangedPosition2;
            _tmpChangedPosition2 = _cursor.getInt(_cursorIndexOfChangedPosition2);
            // The arguments follow the constructor's parameter order, not the column order in the
            // cursor.
            _item = new Discount(_tmpId,_tmpCreatedTime,_tmpAddedTax,_tmpOriginalPrice,_tmpDiscountPercent,_tmpAmountSaved,_tmpFinalPrice,_tmpChangedPosition1,_tmpChangedPosition2);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor closes on every path, including when getColumnIndexOrThrow finds a column
          // missing.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query object has to outlive any single run, because every invalidation calls call()
        // again, so it is handed back only when this callable is garbage-collected.
        _statement.release();
      }
    });
  }

  @Override
  public Discount getLast() {
    // Uses the same ordering as getAll with LIMIT 1, and runs synchronously on the calling thread.
    final String _sql = "SELECT * FROM DiscountHistory ORDER BY createdTime DESC LIMIT 1 ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfAddedTax = CursorUtil.getColumnIndexOrThrow(_cursor, "addedTax");
      final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      final int _cursorIndexOfDiscountPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "discountPercent");
      final int _cursorIndexOfAmountSaved = CursorUtil.getColumnIndexOrThrow(_cursor, "amountSaved");
      final int _cursorIndexOfFinalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "finalPrice");
      final int _cursorIndexOfChangedPosition1 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition1");
      final int _cursorIndexOfChangedPosition2 = CursorUtil.getColumnIndexOrThrow(_cursor, "changedPosition2");
      final Discount _result;
      // moveToFirst returns false on an empty table, so this method returns null instead of
      // throwing; callers must handle null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpAddedTax;
        if (_cursor.isNull(_cursorIndexOfAddedTax)) {
          _tmpAddedTax = null;
        } else {
          _tmpAddedTax = _cursor.getString(_cursorIndexOfAddedTax);
        }
        final String _tmpOriginalPrice;
        if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
          _tmpOriginalPrice = null;
        } else {
          _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
        }
        final String _tmpDiscountPercent;
        if (_cursor.isNull(_cursorIndexOfDiscountPercent)) {
          _tmpDiscountPercent = null;
        } else {
          _tmpDiscountPercent = _cursor.getString(_cursorIndexOfDiscountPercent);
        }
        final String _tmpAmountSaved;
        if (_cursor.isNull(_cursorIndexOfAmountSaved)) {
          _tmpAmountSaved = null;
        } else {
          _tmpAmountSaved = _cursor.getString(_cursorIndexOfAmountSaved);
        }
        final String _tmpFinalPrice;
        if (_cursor.isNull(_cursorIndexOfFinalPrice)) {
          _tmpFinalPrice = null;
        } else {
          _tmpFinalPrice = _cursor.getString(_cursorIndexOfFinalPrice);
        }
        final int _tmpChangedPosition1;
        _tmpChangedPosition1 = _cursor.getInt(_cursorIndexOfChangedPosition1);
        final int _tmpChangedPosition2;
        _tmpChangedPosition2 = _cursor.getInt(_cursorIndexOfChangedPosition2);
        _result = new Discount(_tmpId,_tmpCreatedTime,_tmpAddedTax,_tmpOriginalPrice,_tmpDiscountPercent,_tmpAmountSaved,_tmpFinalPrice,_tmpChangedPosition1,_tmpChangedPosition2);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike in getAll, the query object is used once, so it is released together with the
      // cursor.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because every column maps to an int, a long or a String.
    return Collections.emptyList();
  }
}
