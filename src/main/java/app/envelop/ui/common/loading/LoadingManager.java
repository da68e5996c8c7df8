/*
 * Shows and hides an indeterminate progress dialog on the activity. hide needs an earlier show,
 * since dialog is null until then.
 */
package app.envelop.ui.common.loading;

import android.app.*;

@lombok.RequiredArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class LoadingManager {
  final Activity activity;
  ProgressDialog dialog;

  public void show() {
    dialog = ProgressDialog.show(activity, null, null, true);
  }

  public void hide() {
    dialog.dismiss();
  }
}
