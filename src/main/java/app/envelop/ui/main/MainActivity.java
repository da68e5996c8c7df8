/*
 * Home screen. Without a stored user it sends the user to login; otherwise it lists the index with
 * live updates, refreshes it from remote storage, and handles upload picking, FAQ, logout and the
 * per-doc menu.
 */
package app.envelop.ui.main;

import static io.reactivex.android.schedulers.AndroidSchedulers.mainThread;
import android.content.Intent;
import android.view.View;
import app.envelop.*;
import app.envelop.domain.Doc;
import app.envelop.common.di.*;
import app.envelop.ui.share.ShareActivity;

public class MainActivity extends androidx.fragment.app.FragmentActivity {
  @javax.inject.Inject
  app.envelop.ui.common.MessageManager messageManager;
  /**
   * Kept so that DocItemView and DocMenuView can inject themselves from it.
   */
  ActivityComponent component;
  MainViewModel viewModel;

  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    component = ((App) getApplication()).component.plus(new ActivityModule(this));
    component.inject(this);
    viewModel = component.viewModelProvider().get(MainViewModel.class);
    // Returns before setContentView, so a logged-out user gets no list and no subscriptions.
    if (viewModel.userService.user() == null) {
      openLogin();
      return;
    }
    setContentView(R.layout.activity_main);
    android.widget.LinearLayout docs = findViewById(R.id.docs);
    // Request code 1 is not checked on return; any OK result is treated as a picked file.
    findViewById(R.id.upload).setOnClickListener(view ->
        startActivityForResult(new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), 1));
    findViewById(R.id.faq).setOnClickListener(view -> startActivity(new Intent(this, app.envelop.ui.faq.FaqActivity.class)));
    // Logout clears the user, the index and the pending uploads before login opens.
    findViewById(R.id.logout).setOnClickListener(view ->
        viewModel.logoutService.logout().observeOn(mainThread()).subscribe(this::openLogin, messageManager::showError));
    viewModel.indexService.docs().observeOn(mainThread()).subscribe(list -> {
      // Each emission rebuilds every row, so the list matches the latest index.
      docs.removeAllViews();
      for (Doc doc : list) {
        docs.addView(new DocItemView(this, doc));
      }
      findViewById(R.id.empty).setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    });
    // A refresh error only shows a toast; the list keeps showing the local index.
    viewModel.indexService.refresh().observeOn(mainThread()).subscribe(() -> { }, messageManager::showError);
  }

  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A cancelled pick returns a different result code and is ignored.
    if (resultCode == RESULT_OK) {
      // Once the file is registered, ShareActivity opens with the new doc id.
      viewModel.preUploadService.prepareUpload(data.getData()).observeOn(mainThread()).subscribe(doc ->
          startActivity(new Intent(this, ShareActivity.class).putExtra(ShareActivity.DOC_ID, doc.id)), messageManager::showError);
    }
  }

  void showMenu(Doc doc) {
    DocMenuView menu = new DocMenuView(this);
    // The dialog is shown first and passed to show, so a successful delete can dismiss it.
    menu.show(doc, new android.app.AlertDialog.Builder(this).setView(menu).show());
  }

  void openLogin() {
    startActivity(new Intent(this, app.envelop.ui.login.LoginActivity.class));
    // finish keeps this screen out of the back stack.
    finish();
  }
}
