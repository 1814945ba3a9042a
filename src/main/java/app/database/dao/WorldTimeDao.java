/*
 * World-time list contract: bulk insert, update and delete by a list of int ids, single insert,
 * lookup by id and a count; reads are LiveData (four ordering methods, a plain one and a keyword
 * search) or one plain List.
 */
package app.database.dao;

import androidx.lifecycle.LiveData;
import java.util.List;
import com.obralix.calculator.data.models.WorldTime;

public interface WorldTimeDao {
  void insertAll(List<WorldTime> data);

  void updateWorldTimes(List<WorldTime> data);

  LiveData<List<WorldTime>> searchWorldTimes(String keyword);

  List<WorldTime> getWorldTimeList();

  void insertWorldTime(WorldTime time);

  LiveData<List<WorldTime>> getWorldTimesByTimeAsc();

  LiveData<List<WorldTime>> getWorldTimesByTimeDesc();

  LiveData<List<WorldTime>> getWorldTimesLiveData();

  LiveData<List<WorldTime>> getWorldTimesByNameAsc();

  LiveData<List<WorldTime>> getWorldTimesByNameDesc();

  WorldTime getWorldTimeById(int id);

  int getCount();

  void deleteWorldTimes(List<Integer> ids);
}
