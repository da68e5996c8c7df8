/*
 * Removes a doc everywhere on the io scheduler. It deletes the encrypted file and the metadata
 * remotely, any pending upload row and local copy, and the index entry, then uploads the shortened
 * index.
 */
package app.envelop.domain;

import app.envelop.data.repositories.*;
import io.reactivex.Completable;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DeleteDocService {
  DocRepository docRepository;
  UploadRepository uploadRepository;
  RemoteRepository remoteRepository;
  UpdateDocRemotely updateDocRemotely;
  app.envelop.common.FileHandler fileHandler;

  public Completable delete(Doc doc) {
    return Completable.fromAction(() -> {
      // If any step throws, the later steps are skipped and the Completable ends with that error.
      remoteRepository.delete(doc.fileId);
      remoteRepository.delete(doc.id + ".json");
      uploadRepository.delete(doc.id);
      fileHandler.delete(doc.id);
      docRepository.delete(doc);
      updateDocRemotely.updateIndex();
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }
}
