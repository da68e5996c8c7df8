/*
 * Shows long toasts on the activity, from a string resource, from an error's message, or from
 * plain text.
 */
package app.envelop.ui.common;

import android.widget.Toast;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class MessageManager {
  android.app.Activity activity;
  android.content.res.Resources resources;

  public void show(int message) {
    show(resources.getString(message));
  }

  public void showError(Throwable error) {
    // String.valueOf turns a null message into the text "null" instead of throwing.
    show(String.valueOf(error.getMessage()));
  }

  void show(String message) {
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
  }
}
