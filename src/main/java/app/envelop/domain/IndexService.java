/*
 * Syncs the doc index. docs streams the local list, refresh pulls index.json from remote storage
 * and merges it in, and upload pushes the local list back as index.json.
 */
package app.envelop.domain;

import app.envelop.data.repositories.*;
import io.reactivex.*;
import java.util.List;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class IndexService {
  DocRepository docRepository;
  RemoteRepository remoteRepository;
  app.envelop.data.mappers.IndexSanitizer indexSanitizer;

  public Observable<List<Doc>> docs() {
    return docRepository.list();
  }

  public Completable refresh() {
    return Completable.fromAction(() -> {
      Doc[] docs = remoteRepository.getJson("index.json", Doc[].class);
      // Remote entries also pass the sanitizer, so docs without ids or owned by other users are
      // dropped before the merge.
      docRepository.replace(indexSanitizer.sanitize(docs == null ? List.of() : List.of(docs)));
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }

  public void upload() throws Exception {
    remoteRepository.putJson("index.json", docRepository.all());
  }
}
