/*
 * Maps EventData objects to rows of event_data and back through Room. The constructor builds each
 * insert, update and delete adapter and each shared SQL statement once, and the write methods
 * reuse them inside their own transaction. Each read acquires a RoomSQLiteQuery, runs it through
 * DBUtil.query, and maps every row by column name into a new EventData. It then closes the cursor
 * and releases the query in finally. Each query and write method first asserts that it is not
 * running inside a suspending transaction.
 */
package app.event.data;

import android.database.Cursor;

import com.obralix.calculator.data.models.period.EventData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * DAO for the `event_data` table. Each write below runs between __db.beginTransaction() and __db.endTransaction(). setTransactionSuccessful() sits
 * after the statement inside the try, so it is skipped whenever that statement throws, while endTransaction()
 * in the finally always runs.
 */
public final class EventDaoImpl implements EventDao {
    /**
     * Every adapter and statement below is bound to this database. Each write opens and closes its
     * own transaction on it, and each read queries it outside any transaction opened here.
     */
    private final RoomDatabase __db;

    /**
     * Used by both insert overloads. INSERT OR REPLACE means a row that conflicts on a unique key
     * is replaced instead of the insert failing.
     */
    private final EntityInsertionAdapter<EventData> __insertionAdapterOfEventData;

    /**
     * Matches rows by id alone, so the other fields of the passed entity have no effect on what is
     * deleted.
     */
    private final EntityDeletionOrUpdateAdapter<EventData> __deletionAdapterOfEventData;

    /**
     * Rewrites every column of the row whose id equals the entity's id. OR ABORT makes a
     * constraint conflict fail the statement.
     */
    private final EntityDeletionOrUpdateAdapter<EventData> __updateAdapterOfEventData;

    /**
     * Each shared statement holds one SQL text. A caller must acquire it, bind, execute and then
     * release it, as deleteEventByDate does, so the compiled statement can be reused.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateSeqId;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    private final SharedSQLiteStatement __preparedStmtOfDeleteByDate;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLatest101;

    private final SharedSQLiteStatement __preparedStmtOfDeleteLatest102;

    public EventDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventData = new EntityInsertionAdapter<EventData>(__db) {
            @Override
            protected String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL and leaves any other id as given. For
                // example, id 0 inserts NULL for id, while id 7 inserts 7.
                return "INSERT OR REPLACE INTO `event_data` (`event_id`,`date`,`value`,`seqId`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventData entity) {
                statement.bindLong(1, entity.getEventId());
                statement.bindLong(2, entity.getDate());
                // value is the only nullable binding here; a null value takes the bindNull branch, so bindString
                // only ever receives a non-null string.
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
                statement.bindLong(4, entity.getSeqId());
                statement.bindLong(5, entity.getId());
            }
        };
        this.__deletionAdapterOfEventData = new EntityDeletionOrUpdateAdapter<EventData>(__db) {
            @Override
            protected String createQuery() {
                return "DELETE FROM `event_data` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventData entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__updateAdapterOfEventData = new EntityDeletionOrUpdateAdapter<EventData>(__db) {
            @Override
            protected String createQuery() {
                return "UPDATE OR ABORT `event_data` SET `event_id` = ?,`date` = ?,`value` = ?,`seqId` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventData entity) {
                // Indexes 1 to 5 fill the SET list in column order, and index 6 fills the WHERE
                // clause.
                statement.bindLong(1, entity.getEventId());
                statement.bindLong(2, entity.getDate());
                if (entity.getValue() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getValue());
                }
                statement.bindLong(4, entity.getSeqId());
                statement.bindLong(5, entity.getId());
                // id is bound both as the new value and as the match key, from the same getter, so
                // an update never moves a row to a different id.
                statement.bindLong(6, entity.getId());
            }
        };
        this.__preparedStmtOfUpdateSeqId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameters bind in the order seqId, date, event_id. Every row matching both date
                // and event_id gets the same seqId.
                final String _query = "UPDATE event_data SET seqId = ? WHERE date = ? AND event_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM event_data";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByDate = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // date must match exactly, and only rows whose event_id is 801, 802 or 803 are
                // removed. Rows with other event ids on that date stay.
                final String _query = "DELETE FROM event_data WHERE date == ? and (event_id == 801 or event_id == 802 or event_id == 803)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLatest101 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes at most one row: the one with the highest id among event_id 101. With no
                // such rows, the subquery yields NULL, id = NULL matches nothing, and nothing is
                // deleted.
                final String _query = "DELETE FROM event_data WHERE id = (SELECT MAX(id) FROM event_data WHERE event_id==101 )";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLatest102 = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Same rule as the statement above, applied to event_id 102.
                final String _query = "DELETE FROM event_data WHERE id = (SELECT MAX(id) FROM event_data WHERE event_id==102 )";
                return _query;
            }
        };
    }

    @Override
    public void insert(final EventData event) {
        // The assertion comes before beginTransaction, so a rejected call leaves no transaction
        // open.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // This overload returns no row id. The varargs overload returns the ids.
            __insertionAdapterOfEventData.insert(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<Long> insert(EventData... eventData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Returns one row id per entity, in argument order. All entities go in as one
            // transaction, so a failure partway through leaves none of them written.
            List<Long> longList = __insertionAdapterOfEventData.insertAndReturnIdsList(eventData);
            __db.setTransactionSuccessful();
            return longList;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(final EventData event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose id has no row deletes nothing and raises no error.
            __deletionAdapterOfEventData.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(final EventData event) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // An entity whose id has no row updates nothing and raises no error.
            __updateAdapterOfEventData.handle(event);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(EventData... eventData) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Each entity is deleted by its id inside one transaction. Either all matching rows go
            // or, if a delete throws, none do.
            __deletionAdapterOfEventData.handleMultiple(eventData);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteEventByDate(final long date) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction and released in the outer
        // finally. It therefore goes back for reuse even when the delete or endTransaction throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByDate.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, date);
        try {
            __db.beginTransaction();
            try {
                // The count of removed rows is dropped, so a date with no matching rows is not an
                // error.
                _stmt.executeUpdateDelete();
                __db.setTransactionSuccessful();
            } finally {
                __db.endTransaction();
            }
        } finally {
            __preparedStmtOfDeleteByDate.release(_stmt);
        }
    }

    @Override
    public EventData getEventByDate(final long date, final int eventId) {
        // There is no ORDER BY, so when several rows share this date and event_id, the row
        // returned is whichever SQLite yields first.
        final String _sql = "SELECT * FROM event_data WHERE date == ? and event_id == ?";
        // The second argument is the number of bind slots and must match the two ? placeholders in
        // the SQL.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, date);
        _argIndex = 2;
        _statement.bindLong(_argIndex, eventId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once per call. A missing column throws before
            // any row is read.
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seqId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final EventData _result;
            // Only the first row is mapped. An empty result returns null rather than throwing.
            if (_cursor.moveToFirst()) {
                final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                // A NULL value column becomes a null string, mirroring how the insert and update
                // adapters bind a null value.
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                // Constructor argument order is eventId, date, value, seqId, id, the same as the
                // column reads above.
                _result = new EventData(_tmpEventId, _tmpDate, _tmpValue, _tmpSeqId, _tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the query released on every path, including a throw from
            // the mapping above.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventData> getAll() {
        // No ORDER BY: rows come back in whatever order SQLite scans them, and an empty table
        // gives an empty list.
        final String _sql = "SELECT * FROM event_data";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seqId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            // Presized to the row count so the list does not regrow while rows are added.
            final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EventData _item;
                final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new EventData(_tmpEventId, _tmpDate, _tmpValue, _tmpSeqId, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventData> search(final String query) {
        // Substring match: query "ab" gives the pattern '%ab%', which matches a value "cabd".
        // SQLite's LIKE ignores ASCII case by default, and a % or _ inside query acts as a
        // wildcard. Rows with a NULL value never match. Results come newest date first.
        final String _sql = "SELECT * FROM event_data WHERE value LIKE '%' || ? || '%' ORDER BY date DESC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null query binds NULL, so the pattern concatenates to NULL, LIKE yields NULL, and the
        // list comes back empty.
        if (query == null) {
            _statement.bindNull(_argIndex);
        } else {
            // An empty string gives '%%', which matches every row whose value is not NULL.
            _statement.bindString(_argIndex, query);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seqId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EventData _item;
                final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new EventData(_tmpEventId, _tmpDate, _tmpValue, _tmpSeqId, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventData> getSpecialEvents() {
        // Returns rows with event_id 100, 101 or 102 together, oldest date first. Rows on the same
        // date have no set order.
        final String _sql = "SELECT * FROM event_data WHERE event_id = 100 OR event_id = 101 OR event_id = 102 ORDER BY date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seqId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EventData _item;
                final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new EventData(_tmpEventId, _tmpDate, _tmpValue, _tmpSeqId, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<EventData> getEventsByType(final int eventId) {
        // Returns every row for one event_id, oldest date first. An event_id with no rows gives an
        // empty list.
        final String _sql = "SELECT * FROM event_data WHERE event_id = ? ORDER BY date ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, eventId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "event_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
            final int _cursorIndexOfSeqId = CursorUtil.getColumnIndexOrThrow(_cursor, "seqId");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final List<EventData> _result = new ArrayList<EventData>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final EventData _item;
                final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                _item = new EventData(_tmpEventId, _tmpDate, _tmpValue, _tmpSeqId, _tmpId);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Empty list: the DAO needs no type converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
