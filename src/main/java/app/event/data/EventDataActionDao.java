/*
 * Action log contract: an existence check, every action as a plain list, varargs insert and single
 * delete.
 */
package app.event.data;

import java.util.List;
import com.obralix.calculator.data.models.period.EventDataAction;

public interface EventDataActionDao {
  boolean hasActions();

  List<EventDataAction> getAll();

  void insert(EventDataAction... actions);

  void delete(EventDataAction action);
}
