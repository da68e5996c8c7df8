/*
 * Gives UploadActivity the user check and upload preparation it needs, injected through the
 * constructor.
 */
package app.envelop.ui.upload;

import app.envelop.domain.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class UploadViewModel extends androidx.lifecycle.ViewModel {
  UserService userService;
  PreUploadService preUploadService;
}
