/*
 * Maintains the rows of the GPADetail table through Room. The adapters and shared statements are
 * built once in the constructor against the shared RoomDatabase, and each write runs in its own
 * transaction. Rows can be inserted with their new id returned, edited in place, removed by id
 * without loading the object first, or cleared all at once. getAll returns a plain list on the
 * calling thread, sorted by subject name, with credit and grade read as doubles and isAd as an
 * int.
 */
package app.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obralix.calculator.data.models.gpa.GPADetail;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GPADetailDao_Impl implements GPADetailDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GPADetail> __insertionAdapterOfGPADetail;

  private final EntityDeletionOrUpdateAdapter<GPADetail> __deletionAdapterOfGPADetail;

  private final EntityDeletionOrUpdateAdapter<GPADetail> __updateAdapterOfGPADetail;

  // Compiled DELETE that takes the id as its only argument, used by deleteById.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public GPADetailDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGPADetail = new EntityInsertionAdapter<GPADetail>(__db) {
      @Override
      protected String createQuery() {
        // Six columns and six placeholders in the same order as the binds. An id of 0 becomes NULL
        // via nullif, so SQLite can choose the key when id is the integer primary key; a nonzero
        // id that already exists is replaced.
        return "INSERT OR REPLACE INTO `GPADetail` (`id`,`subjectName`,`credit`,`grade`,`memo`,`isAd`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GPADetail value) {
        stmt.bindLong(1, value.getId());
        if (value.getSubjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectName());
        }
        // credit and grade are bound as doubles, so fractional values such as 3.5 are kept.
        stmt.bindDouble(3, value.getCredit());
        stmt.bindDouble(4, value.getGrade());
        if (value.getMemo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMemo());
        }
        // isAd is an int and is bound as an integer.
        stmt.bindLong(6, value.isAd());
      }
    };
    this.__deletionAdapterOfGPADetail = new EntityDeletionOrUpdateAdapter<GPADetail>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `GPADetail` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GPADetail value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfGPADetail = new EntityDeletionOrUpdateAdapter<GPADetail>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders 1 to 6 hold the new values and 7 selects the row by the same id.
        return "UPDATE OR REPLACE `GPADetail` SET `id` = ?,`subjectName` = ?,`credit` = ?,`grade` = ?,`memo` = ?,`isAd` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, GPADetail value) {
        stmt.bindLong(1, value.getId());
        if (value.getSubjectName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSubjectName());
        }
        stmt.bindDouble(3, value.getCredit());
        stmt.bindDouble(4, value.getGrade());
        if (value.getMemo() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getMemo());
        }
        stmt.bindLong(6, value.isAd());
        stmt.bindLong(7, value.getId());
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GPADetail WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GPADetail";
        return _query;
      }
    };
  }

  @Override
  public long insert(final GPADetail gpaDetail) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id of the inserted or replacing row; for example, inserting with id 0
      // returns the id SQLite assigned, which the caller can store back on its object.
      long _result = __insertionAdapterOfGPADetail.insertAndReturnId(gpaDetail);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final GPADetail gpaDetail) {
    int _total = 0;
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed: 1 if a row with this id exists, otherwise 0.
      _total +=__updateAdapterOfGPADetail.handle(gpaDetail);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteById(final int id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    // Binds the id before the transaction opens; the statement has a single placeholder.
    _stmt.bindLong(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        // Deletes at most the row with this id; an unknown id changes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        // Empties the table inside a transaction, and the compiled statement is returned in the
        // outer finally.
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
  public List<GPADetail> getAll() {
    // Sorted alphabetically by subject name; in SQLite, rows with a NULL name sort first in
    // ascending order.
    final String _sql = "SELECT * FROM GPADetail ORDER BY subjectName ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Runs synchronously on the calling thread and rejects being called inside a suspending Room
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSubjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectName");
      final int _cursorIndexOfCredit = CursorUtil.getColumnIndexOrThrow(_cursor, "credit");
      final int _cursorIndexOfGrade = CursorUtil.getColumnIndexOrThrow(_cursor, "grade");
      final int _cursorIndexOfMemo = CursorUtil.getColumnIndexOrThrow(_cursor, "memo");
      final int _cursorIndexOfIsAd = CursorUtil.getColumnIndexOrThrow(_cursor, "isAd");
      final List<GPADetail> _result = new ArrayList<GPADetail>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final GPADetail _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpSubjectName;
        if (_cursor.isNull(_cursorIndexOfSubjectName)) {
          _tmpSubjectName = null;
        } else {
          _tmpSubjectName = _cursor.getString(_cursorIndexOfSubjectName);
        }
        final double _tmpCredit;
        // credit and grade are read as doubles, matching how bind stored them.
        _tmpCredit = _cursor.getDouble(_cursorIndexOfCredit);
        final double _tmpGrade;
        _tmpGrade = _cursor.getDouble(_cursorIndexOfGrade);
        final String _tmpMemo;
        if (_cursor.isNull(_cursorIndexOfMemo)) {
          _tmpMemo = null;
        } else {
          _tmpMemo = _cursor.getString(_cursorIndexOfMemo);
        }
        final int _tmpIsAd;
        // isAd comes back as the same int that was bound, with no conversion to boolean.
        _tmpIsAd = _cursor.getInt(_cursorIndexOfIsAd);
        _item = new GPADetail(_tmpId,_tmpSubjectName,_tmpCredit,_tmpGrade,_tmpMemo,_tmpIsAd);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor and the one-time query are both freed on every path, including when a column
      // lookup throws.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No converters are needed, because every column is an int, a double or a String.
    return Collections.emptyList();
  }
}
