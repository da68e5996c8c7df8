/*
 * Reads and edits the local doc index held by IndexDatabase. Each write copies the current list,
 * changes the copy and saves it whole. list() streams the index and flags each doc as uploading
 * while a pending Upload row exists for it.
 */
package app.envelop.data.repositories;

import app.envelop.domain.*;
import java.util.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DocRepository {
  app.envelop.data.IndexDatabase indexDatabase;
  UploadRepository uploadRepository;

  public io.reactivex.Observable<List<Doc>> list() {
    // Switches to the io scheduler because the Room query inside map cannot run on the main
    // thread.
    return indexDatabase.observe().observeOn(io.reactivex.schedulers.Schedulers.io()).map(docs -> {
      List<Upload> uploads = uploadRepository.getAll();
      for (Doc doc : docs) {
        // The flag is set on the same Doc objects that the index holds, so it also shows through
        // all() and find().
        doc.uploading = uploads.stream().anyMatch(upload -> upload.docId.equals(doc.id));
      }
      return docs;
    });
  }

  public List<Doc> all() {
    return indexDatabase.get();
  }

  public Doc find(String id) {
    return all().stream().filter(doc -> doc.id.equals(id)).findFirst().orElse(null);
  }

  public synchronized void save(Doc doc) throws Exception {
    List<Doc> docs = new ArrayList<>(all());
    // Doc does not override equals, and find returns the stored instance, so indexOf matches by
    // identity. For a new id it returns -1.
    int index = docs.indexOf(find(doc.id));
    if (index < 0) {
      // New docs go to the front, which keeps the index newest first.
      docs.add(0, doc);
    } else {
      docs.set(index, doc);
    }
    indexDatabase.save(docs);
  }

  public synchronized void delete(Doc doc) throws Exception {
    List<Doc> docs = new ArrayList<>(all());
    // For an unknown id, find gives null, and remove(null) leaves the list unchanged.
    docs.remove(find(doc.id));
    indexDatabase.save(docs);
  }

  public synchronized void replace(List<Doc> remoteDocs) throws Exception {
    List<Doc> docs = new ArrayList<>();
    // Docs still pending upload come first and survive the merge, since the remote index may not
    // list them yet.
    for (Upload upload : uploadRepository.getAll()) {
      docs.add(find(upload.docId));
    }
    docs.removeIf(Objects::isNull);
    for (Doc doc : remoteDocs) {
      // A remote entry whose id matches a pending doc is skipped, so the local copy wins.
      if (docs.stream().noneMatch(pending -> pending.id.equals(doc.id))) {
        docs.add(doc);
      }
    }
    indexDatabase.save(docs);
  }

  public void deleteAll() throws Exception {
    indexDatabase.save(new ArrayList<>());
  }
}
