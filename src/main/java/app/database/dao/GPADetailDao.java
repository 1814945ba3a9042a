/*
 * GPA course store contract: a plain unobserved list, insert returning a long, update returning an
 * int, delete by int id, and clear-all.
 */
package app.database.dao;

import java.util.List;
import com.obralix.calculator.data.models.gpa.GPADetail;

public interface GPADetailDao {
  List<GPADetail> getAll();

  long insert(GPADetail gpaDetail);

  int update(GPADetail gpaDetail);

  void deleteById(int id);

  void deleteAll();
}
