/*
 * Creates a new Doc for a picked content URI. It fills in a fresh unique id, the provider's
 * display name and size, the MIME type, the signed-in owner, the creation time, a random remote
 * file id and an IV.
 */
package app.envelop.domain;

import android.provider.OpenableColumns;
import app.envelop.data.security.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DocBuilder {
  UserService userService;
  HashGenerator hashGenerator;
  DocIdGenerator docIdGenerator;
  IVGenerator ivGenerator;
  android.content.ContentResolver contentResolver;

  public Doc build(android.net.Uri uri) throws Exception {
    Doc doc = new Doc();
    doc.id = docIdGenerator.generate();
    // The last path segment serves as the name when the provider returns no row.
    doc.name = uri.getLastPathSegment();
    try (android.database.Cursor cursor = contentResolver.query(uri, null, null, null, null)) {
      if (cursor != null && cursor.moveToFirst()) {
        doc.name = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
        doc.size = cursor.getLong(cursor.getColumnIndex(OpenableColumns.SIZE));
      }
    }
    doc.contentType = contentResolver.getType(uri);
    doc.owner = userService.user().username;
    doc.createdAt = System.currentTimeMillis();
    // The remote file name is a hash of a random UUID and has no relation to the doc id.
    doc.fileId = hashGenerator.sha256(java.util.UUID.randomUUID().toString());
    doc.iv = ivGenerator.generate();
    return doc;
  }
}
