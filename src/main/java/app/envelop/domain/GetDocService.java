/*
 * Streams one doc by id from the live index. Each index change emits the matching doc again, or
 * nothing if that doc is absent.
 */
package app.envelop.domain;

import app.envelop.data.repositories.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class GetDocService {
  DocRepository docRepository;
  UploadRepository uploadRepository;

  public io.reactivex.Observable<Doc> get(String id) {
    return docRepository.list().flatMapIterable(docs -> docs).filter(doc -> doc.id.equals(id));
  }
}
