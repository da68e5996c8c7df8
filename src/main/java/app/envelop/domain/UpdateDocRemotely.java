/*
 * Pushes doc metadata to remote storage. update writes <id>.json encrypted with the doc's passcode
 * and IV, then uploads the index again; updateIndex only uploads the index.
 */
package app.envelop.domain;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class UpdateDocRemotely {
  IndexService indexService;
  app.envelop.data.repositories.RemoteRepository remoteRepository;
  app.envelop.data.security.EncrypterProvider encrypterProvider;
  com.google.gson.Gson gson;

  public void update(Doc doc) throws Exception {
    remoteRepository.put(doc.id + ".json", encrypterProvider.get().encrypt(gson.toJson(doc).getBytes(), doc.passcode, doc.iv));
    updateIndex();
  }

  public void updateIndex() throws Exception {
    indexService.upload();
  }
}
