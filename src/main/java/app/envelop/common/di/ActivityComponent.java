/*
 * Dagger subcomponent for one activity, opened through AppComponent.plus with an ActivityModule.
 * It hands out the view-model provider and injects fields into the listed activities and views.
 */
package app.envelop.common.di;

import app.envelop.ui.main.*;

public interface ActivityComponent {
  ActivityViewModelProvider viewModelProvider();

  void inject(DocItemView docItemView);

  void inject(DocMenuView docMenuView);

  void inject(app.envelop.ui.faq.FaqActivity faqActivity);

  void inject(app.envelop.ui.login.LoginActivity loginActivity);

  void inject(MainActivity mainActivity);

  void inject(app.envelop.ui.share.ShareActivity shareActivity);

  void inject(app.envelop.ui.upload.UploadActivity uploadActivity);

  void inject(app.envelop.ui.common.Toolbar toolbar);
}
