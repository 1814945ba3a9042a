/*
 * Stores and reads saving history rows in the SavingHistory table, each holding an id, a
 * createdTime and three text columns, through the RoomDatabase handed to the constructor. The
 * constructor builds the statement adapters once, and insert, delete and deleteAll each run theirs
 * inside a transaction that commits only if the statement finishes without throwing. Reads map
 * cursor columns by name into SavingHistory objects. getAll returns a LiveData list of the newest
 * 50 rows that refreshes when the table changes, while getLatest blocks and returns a single row
 * or null.
 */
package app.database.dao;

import android.database.Cursor;

import com.obralix.calculator.data.models.savings.SavingHistory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class SavingHistoryDaoImpl implements SavingHistoryDao {
    /**
     * Database that every statement, transaction and change notification in this class goes
     * through.
     */
    private final RoomDatabase __db;

    /**
     * Writes whole entities with INSERT OR REPLACE and is used by insert.
     */
    private final EntityInsertionAdapter<SavingHistory> __insertionAdapterOfSavingHistory;

    /**
     * Deletes by id alone and is used by delete.
     */
    private final EntityDeletionOrUpdateAdapter<SavingHistory> __deletionAdapterOfSavingHistory;

    private final EntityDeletionOrUpdateAdapter<SavingHistory> __updateAdapterOfSavingHistory;

    /**
     * One statement reused across deleteAll calls; it is acquired and released around each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SavingHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSavingHistory = new EntityInsertionAdapter<SavingHistory>(__db) {
            @Override
            protected String createQuery() {
                // nullif turns an id of 0 into NULL, so 0 is not written as a key. Any other id is
                // written as given, and OR REPLACE replaces a row that conflicts with it instead
                // of failing.
                return "INSERT OR REPLACE INTO `SavingHistory` (`id`,`createdTime`,`savingJson`,`interestAfterTax`,`lastAmount`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            // Binds values in the same order as the column list in the query (id, createdTime,
            // then the three text columns), using 1-based positions.
            @Override
            protected void bind(SupportSQLiteStatement stmt, SavingHistory value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCreatedTime());
                // A null text field is bound as SQL NULL instead of being passed to bindString.
                // Columns 4 and 5 repeat the same pattern.
                if (value.getSavingJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSavingJson());
                }
                if (value.getInterestAfterTax() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInterestAfterTax());
                }
                if (value.getLastAmount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastAmount());
                }
            }
        };
        this.__deletionAdapterOfSavingHistory = new EntityDeletionOrUpdateAdapter<SavingHistory>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `SavingHistory` WHERE `id` = ?";
            }

            // Only the id is bound, so an entity whose other fields differ from the stored row
            // still deletes it. An id with no matching row deletes nothing.
            @Override
            protected void bind(SupportSQLiteStatement stmt, SavingHistory value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfSavingHistory = new EntityDeletionOrUpdateAdapter<SavingHistory>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `SavingHistory` SET `id` = ?,`createdTime` = ?,`savingJson` = ?,`interestAfterTax` = ?,`lastAmount` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, SavingHistory value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCreatedTime());
                if (value.getSavingJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getSavingJson());
                }
                if (value.getInterestAfterTax() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getInterestAfterTax());
                }
                if (value.getLastAmount() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getLastAmount());
                }
                // Position 6 is the WHERE id and comes from the same getId as position 1.
                stmt.bindLong(6, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row of SavingHistory is removed.
                final String _query = "DELETE FROM SavingHistory";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, because each column maps to an int, a long or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<SavingHistory>> getAll() {
        // Returns rows newest first by createdTime, capped at 50. Rows with equal createdTime come
        // back in an order the query does not fix.
        final String _sql = "SELECT * FROM SavingHistory ORDER BY createdTime DESC LIMIT 50";
        // Takes zero bind arguments. This single acquired statement is reused by every rerun of
        // the callable below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The LiveData reruns call() whenever the SavingHistory table is reported as changed, so
        // observers get a fresh list after insert, delete or deleteAll. The false argument means
        // the read is not wrapped in a transaction.
        return __db.getInvalidationTracker().createLiveData(new String[]{"SavingHistory"}, false, new Callable<List<SavingHistory>>() {
            @Override
            public List<SavingHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once per run. A missing column throws
                    // instead of reading the wrong field.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                    final int _cursorIndexOfSavingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "savingJson");
                    final int _cursorIndexOfInterestAfterTax = CursorUtil.getColumnIndexOrThrow(_cursor, "interestAfterTax");
                    final int _cursorIndexOfLastAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAmount");
                    // Presized to the cursor's row count, which the LIMIT keeps at 50 or fewer.
                    final List<SavingHistory> _result = new ArrayList<SavingHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final SavingHistory _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpCreatedTime;
                        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                        final String _tmpSavingJson;
                        // isNull is checked first so that a NULL column becomes a null String
                        // field rather than a value read from the cursor.
                        if (_cursor.isNull(_cursorIndexOfSavingJson)) {
                            _tmpSavingJson = null;
                        } else {
                            _tmpSavingJson = _cursor.getString(_cursorIndexOfSavingJson);
                        }
                        final String _tmpInterestAfterTax;
                        if (_cursor.isNull(_cursorIndexOfInterestAfterTax)) {
                            _tmpInterestAfterTax = null;
                        } else {
                            _tmpInterestAfterTax = _cursor.getString(_cursorIndexOfInterestAfterTax);
                        }
                        final String _tmpLastAmount;
                        if (_cursor.isNull(_cursorIndexOfLastAmount)) {
                            _tmpLastAmount = null;
                        } else {
                            _tmpLastAmount = _cursor.getString(_cursorIndexOfLastAmount);
                        }
                        _item = new SavingHistory(_tmpId,_tmpCreatedTime,_tmpSavingJson,_tmpInterestAfterTax,_tmpLastAmount);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor even when mapping a row throws.
                    _cursor.close();
                }
            }

            // The statement goes back to the pool only when the callable itself is finalized,
            // because every rerun of call() still needs it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public SavingHistory getLatest() {
        // Uses the same ordering as getAll but takes one row, so the result is the row with the
        // largest createdTime.
        final String _sql = "SELECT * FROM SavingHistory ORDER BY createdTime DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws when called inside a suspending transaction. Otherwise the read runs on the
        // calling thread and blocks until it finishes.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfSavingJson = CursorUtil.getColumnIndexOrThrow(_cursor, "savingJson");
            final int _cursorIndexOfInterestAfterTax = CursorUtil.getColumnIndexOrThrow(_cursor, "interestAfterTax");
            final int _cursorIndexOfLastAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "lastAmount");
            final SavingHistory _result;
            // moveToFirst returns false on an empty table, which leads to the null result.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpSavingJson;
                if (_cursor.isNull(_cursorIndexOfSavingJson)) {
                    _tmpSavingJson = null;
                } else {
                    _tmpSavingJson = _cursor.getString(_cursorIndexOfSavingJson);
                }
                final String _tmpInterestAfterTax;
                if (_cursor.isNull(_cursorIndexOfInterestAfterTax)) {
                    _tmpInterestAfterTax = null;
                } else {
                    _tmpInterestAfterTax = _cursor.getString(_cursorIndexOfInterestAfterTax);
                }
                final String _tmpLastAmount;
                if (_cursor.isNull(_cursorIndexOfLastAmount)) {
                    _tmpLastAmount = null;
                } else {
                    _tmpLastAmount = _cursor.getString(_cursorIndexOfLastAmount);
                }
                _result = new SavingHistory(_tmpId,_tmpCreatedTime,_tmpSavingJson,_tmpInterestAfterTax,_tmpLastAmount);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Both the cursor and the statement are released here, because the statement serves
            // only this one call.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Writes all given entities in one transaction. If any insert throws, setTransactionSuccessful
     * is skipped and endTransaction rolls back the earlier rows too. An empty call commits without
     * writing anything.
     */
    @Override
    public void insert(SavingHistory... repos) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSavingHistory.insert(repos);
            __db.setTransactionSuccessful();
        } finally {
            // endTransaction commits only if setTransactionSuccessful was reached; otherwise it
            // rolls back.
            __db.endTransaction();
        }
    }

    /**
     * Removes the row whose id equals repo's id, inside its own transaction.
     */
    @Override
    public void delete(SavingHistory repo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfSavingHistory.handle(repo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * The shared statement is acquired before the transaction and released in the outer finally,
     * so it is returned for reuse even when the delete or the commit throws.
     */
    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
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
}
