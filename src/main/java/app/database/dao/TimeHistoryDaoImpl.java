/*
 * Stores and reads time history rows in the TimeHistory table, each holding an id, a createdTime
 * and a timeJson string, through the RoomDatabase handed to the constructor. Statement adapters
 * are built once in the constructor, and insert, delete and deleteAll each wrap theirs in a
 * transaction that commits only if no step throws. getAll returns a LiveData list of the newest 50
 * rows that refreshes on table changes, while getLast blocks and returns the newest row or null.
 */
package app.database.dao;

import android.database.Cursor;

import com.obralix.calculator.data.models.time.TimeHistory;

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

public final class TimeHistoryDaoImpl implements TimeHistoryDao {
    private final RoomDatabase __db;

    /**
     * Writes one entity with INSERT OR REPLACE and is used by insert.
     */
    private final EntityInsertionAdapter<TimeHistory> __insertionAdapterOfTimeHistory;

    private final EntityDeletionOrUpdateAdapter<TimeHistory> __deletionAdapterOfTimeHistory;

    private final EntityDeletionOrUpdateAdapter<TimeHistory> __updateAdapterOfTimeHistory;

    /**
     * Reused by deleteAll, which acquires and releases it on each call.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TimeHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimeHistory = new EntityInsertionAdapter<TimeHistory>(__db) {
            @Override
            protected String createQuery() {
                // nullif sends an id of 0 as NULL so that 0 is not stored as a key. Any other id
                // is written as given, and a conflicting row is replaced.
                return "INSERT OR REPLACE INTO `TimeHistory` (`id`,`createdTime`,`timeJson`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TimeHistory value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCreatedTime());
                // A null timeJson is bound as SQL NULL rather than passed to bindString.
                if (value.getTimeJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTimeJson());
                }
            }
        };
        this.__deletionAdapterOfTimeHistory = new EntityDeletionOrUpdateAdapter<TimeHistory>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `TimeHistory` WHERE `id` = ?";
            }

            // Binds only the id, so the other fields of the given entity do not affect which row
            // is deleted.
            @Override
            protected void bind(SupportSQLiteStatement stmt, TimeHistory value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfTimeHistory = new EntityDeletionOrUpdateAdapter<TimeHistory>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR REPLACE `TimeHistory` SET `id` = ?,`createdTime` = ?,`timeJson` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TimeHistory value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getCreatedTime());
                if (value.getTimeJson() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTimeJson());
                }
                // Position 4 is the WHERE id, taken from the same getId as position 1.
                stmt.bindLong(4, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TimeHistory";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed, because the columns map to an int, a long and a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public LiveData<List<TimeHistory>> getAll() {
        // Returns rows newest first, capped at 50. The order of rows with equal createdTime is not
        // fixed.
        final String _sql = "SELECT * FROM TimeHistory ORDER BY createdTime DESC LIMIT 50";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // call() reruns whenever TimeHistory is reported as changed, so the list reflects later
        // inserts and deletes.
        return __db.getInvalidationTracker().createLiveData(new String[]{"TimeHistory"}, false, new Callable<List<TimeHistory>>() {
            @Override
            public List<TimeHistory> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Looks up columns by name once per run; a missing column throws.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
                    final int _cursorIndexOfTimeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timeJson");
                    final List<TimeHistory> _result = new ArrayList<TimeHistory>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final TimeHistory _item;
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final long _tmpCreatedTime;
                        _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                        final String _tmpTimeJson;
                        // A NULL timeJson becomes a null field instead of a string read from the
                        // cursor.
                        if (_cursor.isNull(_cursorIndexOfTimeJson)) {
                            _tmpTimeJson = null;
                        } else {
                            _tmpTimeJson = _cursor.getString(_cursorIndexOfTimeJson);
                        }
                        _item = new TimeHistory(_tmpId,_tmpCreatedTime,_tmpTimeJson);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            // The shared statement stays acquired until the callable is finalized, because every
            // rerun reads through it.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    @Override
    public TimeHistory getLast() {
        // Takes the single row with the largest createdTime.
        final String _sql = "SELECT * FROM TimeHistory ORDER BY createdTime DESC LIMIT 1 ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Throws inside a suspending transaction. Otherwise the query blocks the calling thread.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfCreatedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createdTime");
            final int _cursorIndexOfTimeJson = CursorUtil.getColumnIndexOrThrow(_cursor, "timeJson");
            final TimeHistory _result;
            // On an empty table moveToFirst fails and the method returns null.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final long _tmpCreatedTime;
                _tmpCreatedTime = _cursor.getLong(_cursorIndexOfCreatedTime);
                final String _tmpTimeJson;
                if (_cursor.isNull(_cursorIndexOfTimeJson)) {
                    _tmpTimeJson = null;
                } else {
                    _tmpTimeJson = _cursor.getString(_cursorIndexOfTimeJson);
                }
                _result = new TimeHistory(_tmpId,_tmpCreatedTime,_tmpTimeJson);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Releases the statement here because it served only this call.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(TimeHistory repo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Deletes the row matching repo's id. If no row matches, nothing changes and the
            // transaction still commits.
            __deletionAdapterOfTimeHistory.handle(repo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(TimeHistory repo) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // write back.
        try {
            __insertionAdapterOfTimeHistory.insert(repo);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteAll() {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired outside the transaction and released in the outer finally, so
        // it returns to reuse even when the delete fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
            __db.beginTransaction();
            try {
                // Removes every row in TimeHistory, because the statement has no WHERE clause.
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
