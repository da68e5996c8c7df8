/*
 * Static FAQ screen: it injects its activity subcomponent, then shows the FAQ layout.
 */
package app.envelop.ui.faq;

import app.envelop.*;

public class FaqActivity extends androidx.fragment.app.FragmentActivity {
  @javax.inject.Inject
  app.envelop.ui.common.MessageManager messageManager;

  protected void onCreate(android.os.Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ((App) getApplication()).component.plus(new app.envelop.common.di.ActivityModule(this)).inject(this);
    setContentView(R.layout.activity_faq);
  }
}
