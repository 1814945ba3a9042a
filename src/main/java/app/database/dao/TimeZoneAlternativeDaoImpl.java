/*
 * Bulk-writes and queries rows of tb_time_zone_alternative, each holding an id and oldTimeZone,
 * newTimeZone and rootCity strings. insertAll writes a whole list with INSERT OR REPLACE in one
 * transaction. findByTimeZoneId returns the first row whose oldTimeZone equals the argument, or
 * null, and getCount returns the number of rows with a non-null id.
 */
package app.database.dao;

import android.database.Cursor;

import com.obralix.calculator.data.models.TimeZoneAlternative;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class TimeZoneAlternativeDaoImpl implements TimeZoneAlternativeDao {
    private final RoomDatabase __db;

    /**
     * Builds the INSERT OR REPLACE statement that insertAll reuses for each list element.
     */
    private final EntityInsertionAdapter<TimeZoneAlternative> __insertionAdapterOfTimeZoneAlternative;

    public TimeZoneAlternativeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTimeZoneAlternative = new EntityInsertionAdapter<TimeZoneAlternative>(__db) {
            @Override
            protected String createQuery() {
                // nullif writes an id of 0 as NULL, so 0 is not stored as a key. A nonzero id
                // replaces any row that conflicts with it.
                return "INSERT OR REPLACE INTO `tb_time_zone_alternative` (`id`,`oldTimeZone`,`newTimeZone`,`rootCity`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, TimeZoneAlternative value) {
                stmt.bindLong(1, value.getId());
                // Each null string is bound as SQL NULL instead of being passed to bindString.
                if (value.getOldTimeZone() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getOldTimeZone());
                }
                if (value.getNewTimeZone() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getNewTimeZone());
                }
                if (value.getRootCity() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getRootCity());
                }
            }
        };
    }

    /**
     * No type converters are needed, because every column maps to an int or a String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public void insertAll(List<TimeZoneAlternative> users) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfTimeZoneAlternative.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public TimeZoneAlternative findByTimeZoneId(String oldTimezone) {
        // oldTimezone differs from the column oldTimeZone only in letter case, and SQLite column
        // names are case-insensitive. With no ORDER BY, which row is returned when several share
        // the value is not fixed.
        final String _sql = "SELECT * FROM tb_time_zone_alternative where oldTimezone=? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null argument is bound as NULL. Because NULL = NULL is not true in SQL, the query then
        // matches no row and the method returns null.
        if (oldTimezone == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, oldTimezone);
        }
        // Throws inside a suspending transaction. Otherwise the lookup blocks the caller.
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOldTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "oldTimeZone");
            final int _cursorIndexOfNewTimeZone = CursorUtil.getColumnIndexOrThrow(_cursor, "newTimeZone");
            final int _cursorIndexOfRootCity = CursorUtil.getColumnIndexOrThrow(_cursor, "rootCity");
            final TimeZoneAlternative _result;
            // No matching row makes moveToFirst false, which leads to the null result.
            if (_cursor.moveToFirst()) {
                final int _tmpId;
                _tmpId = _cursor.getInt(_cursorIndexOfId);
                final String _tmpOldTimeZone;
                if (_cursor.isNull(_cursorIndexOfOldTimeZone)) {
                    _tmpOldTimeZone = null;
                } else {
                    _tmpOldTimeZone = _cursor.getString(_cursorIndexOfOldTimeZone);
                }
                final String _tmpNewTimeZone;
                if (_cursor.isNull(_cursorIndexOfNewTimeZone)) {
                    _tmpNewTimeZone = null;
                } else {
                    _tmpNewTimeZone = _cursor.getString(_cursorIndexOfNewTimeZone);
                }
                final String _tmpRootCity;
                if (_cursor.isNull(_cursorIndexOfRootCity)) {
                    _tmpRootCity = null;
                } else {
                    _tmpRootCity = _cursor.getString(_cursorIndexOfRootCity);
                }
                _result = new TimeZoneAlternative(_tmpId,_tmpOldTimeZone,_tmpNewTimeZone,_tmpRootCity);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // Frees both the cursor and the one-use statement, even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public int getCount() {
        // COUNT(id) skips rows whose id is NULL and always yields exactly one row.
        final String _sql = "SELECT COUNT(id) from tb_time_zone_alternative";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                // Reads the count from column 0, the only column the query returns. The else
                // branch is only a fallback.
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
