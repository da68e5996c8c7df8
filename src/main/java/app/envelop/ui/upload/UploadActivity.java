/*
 * Turns a shared stream into a prepared upload, then hands over to the share screen. A user must
 * be logged in and the intent must carry an EXTRA_STREAM Uri; otherwise a message is shown and the
 * activity closes, opening login first when there is no user. On success it starts ShareActivity
 * with the new doc's id and finishes.
 */
package app.envelop.ui.upload;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import android.content.Intent;
import app.envelop.*;
import app.envelop.common.di.*;
import app.envelop.ui.share.ShareActivity;
import javax.inject.*;

public class UploadActivity extends androidx.fragment.app.FragmentActivity {
  @Inject
  app.envelop.ui.common.loading.LoadingManager loadingManager;
  @Inject
  app.envelop.ui.common.MessageManager messageManager;

  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityComponent component = ((App) getApplication()).component.plus(new ActivityModule(this));
    component.inject(this);
    UploadViewModel viewModel = component.viewModelProvider().get(UploadViewModel.class);
    android.net.Uri uri = getIntent().getParcelableExtra(Intent.EXTRA_STREAM);
    // The user check comes first, so a missing user leads to login even when no stream was given.
    if (viewModel.userService.user() == null) {
      messageManager.show(R.string.login_first);
      startActivity(new Intent(this, app.envelop.ui.login.LoginActivity.class));
      finish();
    } else if (uri == null) {
      messageManager.show(R.string.no_file);
      finish();
    } else {
      loadingManager.show();
      // doFinally hides the spinner after both success and error. Errors go to messageManager and
      // leave this activity open.
      viewModel.preUploadService.prepareUpload(uri).observeOn(mainThread()).doFinally(loadingManager::hide).subscribe(doc -> {
        startActivity(new Intent(this, ShareActivity.class).putExtra(ShareActivity.DOC_ID, doc.id));
        finish();
      }, messageManager::showError);
    }
  }
}
