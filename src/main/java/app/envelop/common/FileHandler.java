/*
 * Keeps local copies of picked documents in the app's private files directory, one file per doc
 * id. copy streams a content URI into that file, read loads the whole file, and delete removes it.
 */
package app.envelop.common;

import android.content.*;
import java.io.*;
import java.nio.file.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class FileHandler {
  Context context;
  ContentResolver contentResolver;

  Path path(String docId) {
    return new File(context.getFilesDir(), docId).toPath();
  }

  public void copy(android.net.Uri uri, String docId) throws Exception {
    try (InputStream input = contentResolver.openInputStream(uri)) {
      // REPLACE_EXISTING lets a repeat copy for the same id overwrite the file instead of
      // throwing.
      Files.copy(input, path(docId), StandardCopyOption.REPLACE_EXISTING);
    }
  }

  public byte[] read(String docId) throws Exception {
    return Files.readAllBytes(path(docId));
  }

  public void delete(String docId) throws Exception {
    // No error is raised when the file is already gone.
    Files.deleteIfExists(path(docId));
  }
}
