/*
 * Stores and reads SalesTax rows in the SalesTaxHistory table through Room. The constructor builds
 * the replacing insert, a delete by id, an id-keyed update and a delete-all statement once against
 * the shared database. Queries build their SQL per call and map each row into a SalesTax through
 * its seven-argument constructor. The argument order is id, createdTime, the four text values,
 * then positionChanged. Each write and the one-shot read assert they are off the main thread, and
 * each write commits in its own transaction only if it completes without throwing.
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

import com.obralix.calculator.data.models.sale_tax.SalesTax;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SalesTaxDaoImpl implements SalesTaxDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SalesTax> insertAdapter;

  private final EntityDeletionOrUpdateAdapter<SalesTax> deleteAdapter;

  private final EntityDeletionOrUpdateAdapter<SalesTax> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public SalesTaxDaoImpl(RoomDatabase database) {
    this.database = database;
    this.insertAdapter = new EntityInsertionAdapter<SalesTax>(database) {
      @Override
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so a SalesTax with the default id is written with
        // NULL rather than 0. OR REPLACE removes any row clashing on a unique key, such as an
        // equal non-zero id, before writing this one.
        return "INSERT OR REPLACE INTO `SalesTaxHistory` (`id`,`createdTime`,`taxRate`,`originalPrice`,`tax`,`totalPrice`,`positionChanged`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SalesTax value) {
        // Positions 1 to 7 follow the column list. The four String fields are tested for null and
        // stored as SQL NULL when absent. id, createdTime and positionChanged are bound directly
        // with no null branch.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getTaxRate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaxRate());
        }
        if (value.getOriginalPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPrice());
        }
        if (value.getTax() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTax());
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalPrice());
        }
        stmt.bindLong(7, value.getPositionChanged());
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<SalesTax>(database) {
      @Override
      protected String createQuery() {
        // Deletion matches on id alone, so the other fields of the passed object do not need to
        // match the stored row.
        return "DELETE FROM `SalesTaxHistory` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SalesTax value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<SalesTax>(database) {
      @Override
      protected String createQuery() {
        // The id is bound at 1 as the new value and at 8 as the WHERE key, so the matched row is
        // rewritten in full and keeps its key.
        return "UPDATE OR REPLACE `SalesTaxHistory` SET `id` = ?,`createdTime` = ?,`taxRate` = ?,`originalPrice` = ?,`tax` = ?,`totalPrice` = ?,`positionChanged` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SalesTax value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getCreatedTime());
        if (value.getTaxRate() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTaxRate());
        }
        if (value.getOriginalPrice() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOriginalPrice());
        }
        if (value.getTax() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTax());
        }
        if (value.getTotalPrice() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTotalPrice());
        }
        stmt.bindLong(7, value.getPositionChanged());
        stmt.bindLong(8, value.getId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM SalesTaxHistory";
        return _query;
      }
    };
  }

  // Returns an empty list because this DAO declares no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public LiveData<List<SalesTax>> observeAll() {
    // Yields at most the 50 newest rows by createdTime. Rows beyond that remain stored but are not
    // listed.
    final String _sql = "SELECT * FROM SalesTaxHistory ORDER BY createdTime DESC LIMIT 50";
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
    // The callable re-runs off the main thread whenever SalesTaxHistory changes while the LiveData
    // is active. insert, delete and deleteAll therefore each deliver a new list to observers.
    return database.getInvalidationTracker().createLiveData(new String[]{"SalesTaxHistory"}, false, new Callable<List<SalesTax>>() {
      @Override
      public List<SalesTax> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _query, false, null);
        try {
          // Indexes are looked up by name on every run. A column missing from the result throws
          // before any row is mapped.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
          final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
          final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
          final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
          final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
          final int _cursorIndexOfPositionChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "positionChanged");
          final List<SalesTax> _result = new ArrayList<SalesTax>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final SalesTax _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final long _tmpCreatedTime;
            _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
            final String _tmpTaxRate;
            if (_cursor.isNull(_cursorIndexOfTaxRate)) {
              _tmpTaxRate = null;
            } else {
              _tmpTaxRate = _cursor.getString(_cursorIndexOfTaxRate);
            }
            final String _tmpOriginalPrice;
            if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
              _tmpOriginalPrice = null;
            } else {
              _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
            }
            final String _tmpTax;
            if (_cursor.isNull(_cursorIndexOfTax)) {
              _tmpTax = null;
            } else {
              _tmpTax = _cursor.getString(_cursorIndexOfTax);
            }
            final String _tmpTotalPrice;
            if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
              _tmpTotalPrice = null;
            } else {
              _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
            }
            final int _tmpPositionChanged;
            // positionChanged has no null check, so a NULL stored in it is read back as 0.
            _tmpPositionChanged = _cursor.getInt(_cursorIndexOfPositionChanged);
            // Arguments must stay in the constructor's order. Swapping two adjacent String
            // arguments would compile but silently mix up the values.
            _item = new SalesTax(_tmpId,_tmpCreatedTime,_tmpTaxRate,_tmpOriginalPrice,_tmpTax,_tmpTotalPrice,_tmpPositionChanged);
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
  public SalesTax getLatest() {
    final String _sql = "SELECT * FROM SalesTaxHistory ORDER BY createdTime DESC LIMIT 1 ";
    // The pooled query is released in the finally block once the cursor is closed.
    final RoomSQLiteQuery _query = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws on the main thread unless the database allows main-thread queries.
    database.assertNotMainThread();
    final Cursor _cursor = DBUtil.query(database, _query, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
      final int _cursorIndexOfTaxRate = CursorUtil.getColumnIndexOrThrow(_cursor, "taxRate");
      final int _cursorIndexOfOriginalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "originalPrice");
      final int _cursorIndexOfTax = CursorUtil.getColumnIndexOrThrow(_cursor, "tax");
      final int _cursorIndexOfTotalPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPrice");
      final int _cursorIndexOfPositionChanged = CursorUtil.getColumnIndexOrThrow(_cursor, "positionChanged");
      final SalesTax _result;
      // An empty table makes moveToFirst false, so the method returns null. Callers must handle
      // null.
      if(_cursor.moveToFirst()) {
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final long _tmpCreatedTime;
        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
        final String _tmpTaxRate;
        if (_cursor.isNull(_cursorIndexOfTaxRate)) {
          _tmpTaxRate = null;
        } else {
          _tmpTaxRate = _cursor.getString(_cursorIndexOfTaxRate);
        }
        final String _tmpOriginalPrice;
        if (_cursor.isNull(_cursorIndexOfOriginalPrice)) {
          _tmpOriginalPrice = null;
        } else {
          _tmpOriginalPrice = _cursor.getString(_cursorIndexOfOriginalPrice);
        }
        final String _tmpTax;
        if (_cursor.isNull(_cursorIndexOfTax)) {
          _tmpTax = null;
        } else {
          _tmpTax = _cursor.getString(_cursorIndexOfTax);
        }
        final String _tmpTotalPrice;
        if (_cursor.isNull(_cursorIndexOfTotalPrice)) {
          _tmpTotalPrice = null;
        } else {
          _tmpTotalPrice = _cursor.getString(_cursorIndexOfTotalPrice);
        }
        final int _tmpPositionChanged;
        _tmpPositionChanged = _cursor.getInt(_cursorIndexOfPositionChanged);
        _result = new SalesTax(_tmpId,_tmpCreatedTime,_tmpTaxRate,_tmpOriginalPrice,_tmpTax,_tmpTotalPrice,_tmpPositionChanged);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping throws.
      _cursor.close();
      _query.release();
    }
  }

  @Override
  public void insert(SalesTax... salesTaxs) {
    database.assertNotMainThread();
    // All rows from one call share this transaction and are committed together or rolled back
    // together.
    database.beginTransaction();
    try {
      insertAdapter.insert(salesTaxs);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void delete(SalesTax salesTax) {
    database.assertNotMainThread();
    database.beginTransaction();
    try {
      // handle binds the object's id and runs the delete. A missing row leaves the table
      // unchanged.
      deleteAdapter.handle(salesTax);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotMainThread();
    // The shared statement is acquired outside the transaction and released in the outer finally,
    // so it is always returned even if the delete or the commit throws.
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
