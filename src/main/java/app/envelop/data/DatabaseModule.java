/*
 * Builds the Room database with a file name taken from the app mode (envelop_Normal.db for
 * Normal), and exposes its upload DAO.
 */
package app.envelop.data;

import dagger.Provides;

@dagger.Module
public class DatabaseModule {
  @Provides
  Database database(android.content.Context context, app.envelop.App.Mode mode) {
    return androidx.room.Room.databaseBuilder(context, Database.class, "envelop_" + mode + ".db").build();
  }

  @Provides
  app.envelop.data.repositories.UploadRepository uploadRepository(Database database) {
    return database.uploadRepository();
  }
}
