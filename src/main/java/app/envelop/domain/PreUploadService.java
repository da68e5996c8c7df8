/*
 * Registers a picked file for upload and returns its Doc. It builds the metadata, copies the file
 * locally, queues an Upload row, adds the doc to the index, pushes the index and starts the
 * background uploader.
 */
package app.envelop.domain;

import android.content.*;
import app.envelop.data.repositories.*;
import io.reactivex.Single;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class PreUploadService {
  Context context;
  DocBuilder docBuilder;
  DocRepository docRepository;
  UploadRepository uploadRepository;
  app.envelop.common.FileHandler fileHandler;
  UpdateDocRemotely updateDocRemotely;

  public Single<Doc> prepareUpload(android.net.Uri uri) {
    return Single.fromCallable(() -> {
      Doc doc = docBuilder.build(uri);
      fileHandler.copy(uri, doc.id);
      // The Upload row is saved before the doc, so list() marks the doc as uploading from its
      // first emission.
      uploadRepository.save(new Upload(doc.id));
      docRepository.save(doc);
      updateDocRemotely.updateIndex();
      context.startService(new Intent(context, app.envelop.background.UploadBackgroundService.class));
      return doc;
    }).subscribeOn(io.reactivex.schedulers.Schedulers.io());
  }
}
