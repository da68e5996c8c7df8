/*
 * Room database with one table of pending uploads, reached through its UploadRepository DAO.
 */
package app.envelop.data;

@androidx.room.Database(entities = app.envelop.domain.Upload.class, version = 1)
public abstract class Database extends androidx.room.RoomDatabase {
  public abstract app.envelop.data.repositories.UploadRepository uploadRepository();
}
