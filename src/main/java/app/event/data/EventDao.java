/*
 * Event store contract: single and varargs insert (the latter returning a List of Long), update,
 * deletes by entity or long date, and plain-list reads: all, a search, special events and by type
 * id.
 */
package app.event.data;

import java.util.List;
import com.obralix.calculator.data.models.period.EventData;

public interface EventDao {
  void insert(EventData event);

  List<Long> insert(EventData... eventData);

  void delete(EventData event);

  void update(EventData event);

  void delete(EventData... eventData);

  void deleteEventByDate(long date);

  EventData getEventByDate(long date, int eventId);

  List<EventData> getAll();

  List<EventData> search(String query);

  List<EventData> getSpecialEvents();

  List<EventData> getEventsByType(int eventId);
}
