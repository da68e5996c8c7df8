/*
 * Shows one document's name and share link, looked up by the id in the DOC_ID extra, and binds the
 * doc actions to that link. A per-activity component injects this activity and supplies the view
 * model.
 */
package app.envelop.ui.share;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import app.envelop.*;
import app.envelop.common.di.*;

public class ShareActivity extends androidx.fragment.app.FragmentActivity {
  public static final String DOC_ID = "docId";

  @javax.inject.Inject
  app.envelop.ui.common.DocActions docActions;

  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ActivityComponent component = ((App) getApplication()).component.plus(new ActivityModule(this));
    component.inject(this);
    ShareViewModel viewModel = component.viewModelProvider().get(ShareViewModel.class);
    setContentView(R.layout.activity_share);
    // Each doc emission redraws on the main thread. A null link from the builder shows the
    // uploading text instead, and that same null is passed to docActions.bind.
    viewModel.getDocService.get(getIntent().getStringExtra(DOC_ID)).observeOn(mainThread()).subscribe(doc -> {
      String link = viewModel.docLinkBuilder.build(doc);
      ((android.widget.TextView) findViewById(R.id.link)).setText(doc.name + "\n" + (link == null ? getString(R.string.uploading) : link));
      docActions.bind(getWindow().getDecorView(), link);
    });
  }
}
