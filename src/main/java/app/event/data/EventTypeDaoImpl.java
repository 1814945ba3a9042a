/*
 * Room DAO for the event_type table with two operations: a batch insert through an adapter built
 * once in the constructor, and a count query. The insert binds each EventType's seq_id and three
 * nullable text columns, and runs the whole batch in one transaction. countTypes reads a single
 * aggregate value and releases its cursor and query in finally.
 */
package app.event.data;

import android.database.Cursor;

import com.obralix.calculator.data.models.period.EventType;

import java.util.Collections;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class EventTypeDaoImpl implements EventTypeDao {
    private final RoomDatabase __db;

    /**
     * INSERT OR ABORT: a row that breaks a constraint throws. Because the batch shares one
     * transaction, rows inserted earlier in the same call are rolled back too.
     */
    private final EntityInsertionAdapter<EventType> __insertionAdapterOfEventType;

    public EventTypeDaoImpl(final RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventType = new EntityInsertionAdapter<EventType>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR ABORT INTO `event_type` (`seq_id`,`event_group`,`event_key`,`event_description`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement, final EventType entity) {
                statement.bindLong(1, entity.getSeqId());
                // eventGroup, eventKey and eventDescription are each bound as NULL when absent, so
                // bindString never receives null.
                if (entity.getEventGroup() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getEventGroup());
                }
                if (entity.getEventKey() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getEventKey());
                }
                if (entity.getEventDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getEventDescription());
                }
            }
        };
    }

    @Override
    public void insert(EventType... eventTypes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // All rows go through one insert() call inside a single beginTransaction()/endTransaction() pair; if insert() throws, setTransactionSuccessful() is
            // skipped.
            __insertionAdapterOfEventType.insert(eventTypes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int countTypes() {
        // COUNT(seq_id) counts only rows whose seq_id is not NULL. An aggregate without GROUP BY
        // always returns one row, so an empty table yields 0 from getInt.
        final String _sql = "SELECT COUNT(seq_id) from event_type";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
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

    /**
     * Empty list: no type converters are needed.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
