package app.event.data;

import android.database.Cursor;

import com.obralix.calculator.data.models.period.EventData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import k0.h_2;
import k0.i_2;
import k0.q_2;
import k0.t_2;
import k0.y_2;

import o0.k_2;

/**
 * DAO for the `event_data` table. Each write below runs between __db.e() and __db.i(). B() sits
 * after the statement inside the try, so it is skipped whenever that statement throws, while i()
 * in the finally always runs.
 */
public final class EventDaoImpl implements EventDao {
    private final q_2 __db;

    private final i_2<EventData> __insertionAdapterOfEventData;

    private final h_2<EventData> __deletionAdapterOfEventData;

    private final h_2<EventData> __updateAdapterOfEventData;

    private final y_2 __preparedStmtOfUpdateSeqId;

    private final y_2 __preparedStmtOfDeleteAll;

    private final y_2 __preparedStmtOfDeleteByDate;

    private final y_2 __preparedStmtOfDeleteLatest101;

    private final y_2 __preparedStmtOfDeleteLatest102;

    public EventDaoImpl(final q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventData = new i_2<EventData>(__db) {
            @Override
            protected String e() {
                // nullif(?, 0) binds an id of 0 as NULL; any other id is inserted as given. OR
                // REPLACE makes a row that clashes on a unique column get replaced instead of
                // failing the insert.
                return "INSERT OR REPLACE INTO `event_data` (`event_id`,`date`,`value`,`seqId`,`id`) VALUES (?,?,?,?,nullif(?, 0))";
            }

            @Override
            protected void i(final k_2 statement, final EventData entity) {
                statement.M(1, entity.getEventId());
                statement.M(2, entity.getDate());
                // value is the only nullable binding here; a null value takes the m0 branch, so t
                // only ever receives a non-null string.
                if (entity.getValue() == null) {
                    statement.m0(3);
                } else {
                    statement.t(3, entity.getValue());
                }
                statement.M(4, entity.getSeqId());
                statement.M(5, entity.getId());
            }
        };
        this.__deletionAdapterOfEventData = new h_2<EventData>(__db) {
            @Override
            protected String e() {
                // Matches on id alone; every other field of the passed entity is ignored.
                return "DELETE FROM `event_data` WHERE `id` = ?";
            }

            @Override
            protected void i(final k_2 statement, final EventData entity) {
                statement.M(1, entity.getId());
            }
        };
        this.__updateAdapterOfEventData = new h_2<EventData>(__db) {
            @Override
            protected String e() {
                // id is bound twice from the same getId(), as the new value (5) and in WHERE (6),
                // so this update never moves a row to another id. An entity whose id matches no
                // row changes nothing. OR ABORT fails the statement on a constraint clash.
                return "UPDATE OR ABORT `event_data` SET `event_id` = ?,`date` = ?,`value` = ?,`seqId` = ?,`id` = ? WHERE `id` = ?";
            }

            @Override
            protected void i(final k_2 statement, final EventData entity) {
                statement.M(1, entity.getEventId());
                statement.M(2, entity.getDate());
                if (entity.getValue() == null) {
                    statement.m0(3);
                } else {
                    statement.t(3, entity.getValue());
                }
                statement.M(4, entity.getSeqId());
                statement.M(5, entity.getId());
                statement.M(6, entity.getId());
            }
        };
        this.__preparedStmtOfUpdateSeqId = new y_2(__db) {
            @Override
            public String e() {
                // Every row with this date and event_id gets the new seqId, so more than one row
                // can change.
                final String _query = "UPDATE event_data SET seqId = ? WHERE date = ? AND event_id=?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new y_2(__db) {
            @Override
            public String e() {
                // There is no WHERE clause, so this empties the whole table.
                final String _query = "DELETE FROM event_data";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByDate = new y_2(__db) {
            @Override
            public String e() {
                // Only event ids 801, 802 and 803 are removed for the date; rows with other event
                // ids on that date stay.
                final String _query = "DELETE FROM event_data WHERE date == ? and (event_id == 801 or event_id == 802 or event_id == 803)";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLatest101 = new y_2(__db) {
            @Override
            public String e() {
                // Removes the single row with the highest id among event_id 101. With no such row,
                // MAX gives NULL, `id = NULL` matches nothing, and nothing is deleted.
                final String _query = "DELETE FROM event_data WHERE id = (SELECT MAX(id) FROM event_data WHERE event_id==101 )";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteLatest102 = new y_2(__db) {
            @Override
            public String e() {
                // Same rule as the 101 statement, applied to event_id 102.
                final String _query = "DELETE FROM event_data WHERE id = (SELECT MAX(id) FROM event_data WHERE event_id==102 )";
                return _query;
            }
        };
    }

    @Override
    public void insert(final EventData event) {
        __db.d();
        __db.e();
        try {
            __insertionAdapterOfEventData.k(event);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public List<Long> insertAll(EventData... eventData) {
        __db.d();
        __db.e();
        try {
            List<Long> longList = __insertionAdapterOfEventData.n(eventData);
            __db.B();
            return longList;
        } finally {
            __db.i();
        }
    }

    @Override
    public void delete(final EventData event) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfEventData.j(event);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void update(final EventData event) {
        __db.d();
        __db.e();
        try {
            __updateAdapterOfEventData.j(event);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteAll(EventData... eventData) {
        __db.d();
        __db.e();
        try {
            __deletionAdapterOfEventData.l(eventData);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public void deleteByDate(final long date) {
        __db.d();
        final k_2 _stmt = __preparedStmtOfDeleteByDate.b();
        int _argIndex = 1;
        _stmt.M(_argIndex, date);
        try {
            __db.e();
            try {
                _stmt.v();
                __db.B();
            } finally {
                __db.i();
            }
        } finally {
            __preparedStmtOfDeleteByDate.h(_stmt);
        }
    }

    @Override
    public EventData getByDateAndEventId(final long date, final int eventId) {
        // Returns the first matching row, or null when none match. With several rows sharing date
        // and event_id, the query has no ORDER BY, so which one is returned is not fixed.
        final String _sql = "SELECT * FROM event_data WHERE date == ? and event_id == ?";
        final t_2 _statement = t_2.g(_sql, 2);
        int _argIndex = 1;
        _statement.M(_argIndex, date);
        _argIndex = 2;
        _statement.M(_argIndex, eventId);
        __db.d();
        final Cursor _cursor = m0.b_2.b(__db, _statement, false, null);
        try {
            // Columns are looked up by name, so the column order of SELECT * does not matter.
            final int _cursorIndexOfEventId = m0.a_2.e(_cursor, "event_id");
            final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
            final int _cursorIndexOfValue = m0.a_2.e(_cursor, "value");
            final int _cursorIndexOfSeqId = m0.a_2.e(_cursor, "seqId");
            final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
            final EventData _result;
            if (_cursor.moveToFirst()) {
                final int _tmpEventId = _cursor.getInt(_cursorIndexOfEventId);
                final long _tmpDate = _cursor.getLong(_cursorIndexOfDate);
                final String _tmpValue;
                // value is the only column checked for NULL; EventData receives null for it, while
                // date is read as long and the other columns as int.
                if (_cursor.isNull(_cursorIndexOfValue)) {
                    _tmpValue = null;
                } else {
                    _tmpValue = _cursor.getString(_cursorIndexOfValue);
                }
                final int _tmpSeqId = _cursor.getInt(_cursorIndexOfSeqId);
                final int _tmpId = _cursor.getInt(_cursorIndexOfId);
                _result = new EventData(_tmpEventId, _tmpDate, _tmpValue, _tmpSeqId, _tmpId);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the statement released on every path, including when
            // mapping throws.
            _cursor.close();
            _statement.r();
        }
    }

    @Override
    public List<EventData> getAll() {
        // There is no ORDER BY, so row order is whatever the database returns. An empty table
        // gives an empty list, never null.
        final String _sql = "SELECT * FROM event_data";
        final t_2 _statement = t_2.g(_sql, 0);
        __db.d();
        final Cursor _cursor = m0.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = m0.a_2.e(_cursor, "event_id");
            final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
            final int _cursorIndexOfValue = m0.a_2.e(_cursor, "value");
            final int _cursorIndexOfSeqId = m0.a_2.e(_cursor, "seqId");
            final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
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
            _statement.r();
        }
    }

    @Override
    public List<EventData> searchByValue(final String query) {
        // query matches anywhere inside value, and any % or _ in it act as LIKE wildcards. SQLite
        // LIKE ignores ASCII case by default. A null query or a NULL value makes the pattern test
        // NULL, so such rows never match. Results come newest date first.
        final String _sql = "SELECT * FROM event_data WHERE value LIKE '%' || ? || '%' ORDER BY date DESC";
        final t_2 _statement = t_2.g(_sql, 1);
        int _argIndex = 1;
        if (query == null) {
            _statement.m0(_argIndex);
        } else {
            _statement.t(_argIndex, query);
        }
        __db.d();
        final Cursor _cursor = m0.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = m0.a_2.e(_cursor, "event_id");
            final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
            final int _cursorIndexOfValue = m0.a_2.e(_cursor, "value");
            final int _cursorIndexOfSeqId = m0.a_2.e(_cursor, "seqId");
            final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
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
            _statement.r();
        }
    }

    @Override
    public List<EventData> getSpecialEvents() {
        // Only event ids 100, 101 and 102 are returned, oldest date first.
        final String _sql = "SELECT * FROM event_data WHERE event_id = 100 OR event_id = 101 OR event_id = 102 ORDER BY date ASC";
        final t_2 _statement = t_2.g(_sql, 0);
        __db.d();
        final Cursor _cursor = m0.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = m0.a_2.e(_cursor, "event_id");
            final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
            final int _cursorIndexOfValue = m0.a_2.e(_cursor, "value");
            final int _cursorIndexOfSeqId = m0.a_2.e(_cursor, "seqId");
            final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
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
            _statement.r();
        }
    }

    @Override
    public List<EventData> getByEventId(final int eventId) {
        // Results come oldest date first; no match gives an empty list.
        final String _sql = "SELECT * FROM event_data WHERE event_id = ? ORDER BY date ASC";
        final t_2 _statement = t_2.g(_sql, 1);
        int _argIndex = 1;
        _statement.M(_argIndex, eventId);
        __db.d();
        final Cursor _cursor = m0.b_2.b(__db, _statement, false, null);
        try {
            final int _cursorIndexOfEventId = m0.a_2.e(_cursor, "event_id");
            final int _cursorIndexOfDate = m0.a_2.e(_cursor, "date");
            final int _cursorIndexOfValue = m0.a_2.e(_cursor, "value");
            final int _cursorIndexOfSeqId = m0.a_2.e(_cursor, "seqId");
            final int _cursorIndexOfId = m0.a_2.e(_cursor, "id");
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
            _statement.r();
        }
    }

    /**
     * No type converters are needed, since every column maps to int, long or String.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
