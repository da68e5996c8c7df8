/*
 * Reads and writes files in the user's Blockstack storage, taking the session from its Provider on
 * each call. It adds Gson helpers for JSON.
 */
package app.envelop.data.repositories;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class RemoteRepository {
  javax.inject.Provider<org.blockstack.android.sdk.BlockstackSession> blockstackSession;
  com.google.gson.Gson gson;

  public void put(String path, byte[] content) throws Exception {
    blockstackSession.get().putFile(path, content);
  }

  public void delete(String path) throws Exception {
    blockstackSession.get().deleteFile(path);
  }

  public <T> T getJson(String path, Class<T> type) throws Exception {
    byte[] content = blockstackSession.get().getFile(path);
    // A missing file gives null content and so a null result. IndexService treats that as an empty
    // index.
    return content == null ? null : gson.fromJson(new String(content), type);
  }

  public void putJson(String path, Object value) throws Exception {
    // getBytes here and new String in getJson both use the platform default charset.
    put(path, gson.toJson(value).getBytes());
  }
}
