/*
 * Wires the open, copy and share buttons of a doc view to its link, hiding the actions row while
 * there is no link. start shows a message when no app can handle an intent.
 */
package app.envelop.ui.common;

import android.content.*;
import android.view.View;
import app.envelop.R;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DocActions {
  android.app.Activity activity;
  MessageManager messageManager;

  public void bind(View view, String link) {
    view.findViewById(R.id.actions).setVisibility(link == null ? View.GONE : View.VISIBLE);
    view.findViewById(R.id.open).setOnClickListener(button -> start(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))));
    // The link is also used as the clip label.
    view.findViewById(R.id.copy).setOnClickListener(button -> {
      ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText(link, link));
      messageManager.show(R.string.link_copied);
    });
    // A chooser lets the user pick the target app each time.
    view.findViewById(R.id.share).setOnClickListener(button ->
        start(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, link), null)));
  }

  void start(Intent intent) {
    try {
      activity.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      messageManager.show(R.string.no_app);
    }
  }
}
