/*
 * Event type contract: varargs insert and an int count of stored types.
 */
package app.event.data;

import com.obralix.calculator.data.models.period.EventType;

public interface EventTypeDao {
  void insert(EventType... eventTypes);

  int countTypes();
}
