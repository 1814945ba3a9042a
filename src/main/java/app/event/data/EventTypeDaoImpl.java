package app.event.data;

import android.database.Cursor;

import com.obralix.calculator.data.models.period.EventType;

import java.util.Collections;
import java.util.List;

import k0.i_2;
import k0.q_2;
import k0.t_2;

import o0.k_2;

public final class EventTypeDaoImpl implements EventTypeDao {
    private final q_2 __db;

    private final i_2<EventType> __insertionAdapterOfEventType;

    public EventTypeDaoImpl(final q_2 __db) {
        this.__db = __db;
        this.__insertionAdapterOfEventType = new i_2<EventType>(__db) {
            @Override
            protected String e() {
                // OR ABORT: an insert that clashes with an existing key fails the statement
                // instead of replacing or skipping the row.
                return "INSERT OR ABORT INTO `event_type` (`seq_id`,`event_group`,`event_key`,`event_description`) VALUES (?,?,?,?)";
            }

            @Override
            protected void i(final k_2 statement, final EventType entity) {
                statement.M(1, entity.getSeqId());
                if (entity.getEventGroup() == null) {
                    statement.m0(2);
                } else {
                    statement.t(2, entity.getEventGroup());
                }
                if (entity.getEventKey() == null) {
                    statement.m0(3);
                } else {
                    statement.t(3, entity.getEventKey());
                }
                if (entity.getEventDescription() == null) {
                    statement.m0(4);
                } else {
                    statement.t(4, entity.getEventDescription());
                }
            }
        };
    }

    @Override
    public void insertAll(EventType... eventTypes) {
        __db.d();
        __db.e();
        try {
            // All rows go through one l() call inside a single e()/i() pair; if l() throws, B() is
            // skipped.
            __insertionAdapterOfEventType.l(eventTypes);
            __db.B();
        } finally {
            __db.i();
        }
    }

    @Override
    public int count() {
        // COUNT(seq_id) counts only rows whose seq_id is not NULL. An aggregate always yields one
        // row, so the 0 branch is just a fallback.
        final String _sql = "SELECT COUNT(seq_id) from event_type";
        final t_2 _statement = t_2.g(_sql, 0);
        __db.d();
        final Cursor _cursor = m0.b_2.b(__db, _statement, false, null);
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
            _statement.r();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
