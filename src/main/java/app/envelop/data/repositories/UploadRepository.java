/*
 * Room DAO over pending uploads, with one row per doc id whose file still has to be sent.
 */
package app.envelop.data.repositories;

import androidx.room.*;
import app.envelop.domain.Upload;

@Dao
public interface UploadRepository {
  @Query("SELECT * FROM Upload")
  java.util.List<Upload> getAll();

  /**
   * A plain insert: a second row with the same docId breaks the primary key and throws.
   */
  @Insert
  void save(Upload upload);

  @Query("DELETE FROM Upload WHERE docId = :docId")
  void delete(String docId);

  @Query("DELETE FROM Upload")
  void deleteAll();
}
