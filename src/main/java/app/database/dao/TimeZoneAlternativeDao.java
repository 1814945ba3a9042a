/*
 * Time-zone alternative lookup contract: bulk insert of a list, a find by old time-zone id
 * returning one row, and a row count.
 */
package app.database.dao;

import java.util.List;
import com.obralix.calculator.data.models.TimeZoneAlternative;

public interface TimeZoneAlternativeDao {
  void insertAll(List<TimeZoneAlternative> users);

  TimeZoneAlternative findByTimeZoneId(String oldTimezone);

  int getCount();
}
