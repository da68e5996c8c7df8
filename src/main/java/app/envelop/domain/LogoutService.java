/*
 * Signs out of Blockstack and wipes local state, meaning the stored user, the doc index and the
 * pending uploads, all on the Blockstack scheduler.
 */
package app.envelop.domain;

import app.envelop.data.repositories.*;
import io.reactivex.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class LogoutService {
  org.blockstack.android.sdk.BlockstackSession blockstackSession;
  Scheduler blockstackScheduler;
  UserRepository userRepository;
  DocRepository docRepository;
  UploadRepository uploadRepository;

  public Completable logout() {
    // If sign-out throws, nothing local is cleared.
    return Completable.fromAction(() -> {
      blockstackSession.signUserOut();
      userRepository.clear();
      docRepository.deleteAll();
      uploadRepository.deleteAll();
    }).subscribeOn(blockstackScheduler);
  }
}
