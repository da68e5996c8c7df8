package app.envelop.domain;

import app.envelop.data.repositories.*;
import app.envelop.data.security.*;
import io.reactivex.Completable;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class UploadService {
  RemoteRepository remoteRepository;
  DocRepository docRepository;
  UploadRepository uploadRepository;
  app.envelop.common.FileHandler fileHandler;
  UpdateDocRemotely updateDocRemotely;
  EncrypterProvider encrypterProvider;
  KeyGenerator keyGenerator;

  public Completable uploadPending() {
    return Completable.fromAction(() -> {
      for (Upload upload : uploadRepository.getAll()) {
        Doc doc = docRepository.find(upload.docId);
        String password = keyGenerator.password();
        remoteRepository.put(doc.fileId, encrypterProvider.get().encrypt(fileHandler.read(doc.id), password, doc.iv));
        // the index holds this doc, so update() puts its password too
        doc.passcode = password;
        updateDocRemotely.update(doc);
        uploadRepository.delete(doc.id);
        fileHandler.delete(doc.id);
        // saved after its row is gone, so it shows as uploaded
        docRepository.save(doc);
      }
    });
  }
}
