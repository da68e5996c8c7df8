/*
 * Per-doc dialog content built by MainActivity. show fills in the name, binds the link actions,
 * and wires delete to run DeleteDocService behind a loading dialog, closing the menu on success.
 */
package app.envelop.ui.main;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import android.widget.*;
import app.envelop.R;
import app.envelop.ui.common.*;
import javax.inject.*;

public class DocMenuView extends LinearLayout {
  @Inject
  DocMenuViewModel viewModel;
  @Inject
  MessageManager messageManager;
  @Inject
  app.envelop.ui.common.loading.LoadingManager loadingManager;
  @Inject
  DocActions docActions;

  public DocMenuView(MainActivity activity) {
    super(activity);
    activity.component.inject(this);
    setOrientation(VERTICAL);
    // Attaches the layout to this view, so show can find its children.
    inflate(activity, R.layout.view_doc_menu, this);
  }

  void show(app.envelop.domain.Doc doc, android.app.Dialog dialog) {
    ((TextView) findViewById(R.id.name)).setText(doc.name);
    docActions.bind(this, viewModel.docLinkBuilder.build(doc));
    findViewById(R.id.delete).setOnClickListener(view -> {
      loadingManager.show();
      // doFinally hides the spinner on both outcomes. On error, a toast appears and the menu stays
      // open.
      viewModel.deleteDocService.delete(doc).observeOn(mainThread()).doFinally(loadingManager::hide)
          .subscribe(dialog::dismiss, messageManager::showError);
    });
  }
}
