/*
 * Holds the doc index as a JSON array in index_<mode>.json and mirrors it in a BehaviorSubject.
 * Readers get the latest list at once, and observers see every save.
 */
package app.envelop.data;

import app.envelop.domain.Doc;
import com.google.gson.Gson;
import io.reactivex.subjects.BehaviorSubject;
import java.io.*;
import java.util.*;

public class IndexDatabase {
  File file;
  Gson gson;
  /**
   * Starts as an empty list, so get() has a value when no file has been saved yet.
   */
  BehaviorSubject<List<Doc>> docs = BehaviorSubject.createDefault(new ArrayList<>());

  @javax.inject.Inject
  public IndexDatabase(app.envelop.App.Mode mode, android.content.Context context, Gson gson, app.envelop.data.mappers.IndexSanitizer indexSanitizer) {
    this.file = new File(context.getFilesDir(), "index_" + mode + ".json");
    this.gson = gson;
    // On load, the sanitizer drops entries that have no id or are not owned by the stored user. A
    // missing or unreadable file throws IOException, which leaves the empty default in place.
    try (Reader reader = new FileReader(file)) {
      docs.onNext(indexSanitizer.sanitize(Arrays.asList(gson.fromJson(reader, Doc[].class))));
    } catch (IOException noDocsSavedYet) {
    }
  }

  public List<Doc> get() {
    return docs.getValue();
  }

  public io.reactivex.Observable<List<Doc>> observe() {
    return docs;
  }

  /**
   * The file is written before the list is published, so observers only see lists that reached
   * disk. synchronized keeps concurrent saves from interleaving their writes.
   */
  public synchronized void save(List<Doc> list) throws IOException {
    try (Writer writer = new FileWriter(file)) {
      gson.toJson(list, writer);
    }
    docs.onNext(list);
  }
}
