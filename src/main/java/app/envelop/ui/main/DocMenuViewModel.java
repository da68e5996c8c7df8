/*
 * View model that holds the services DocMenuView uses for links and deletion; its fields are read
 * directly.
 */
package app.envelop.ui.main;

import app.envelop.domain.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DocMenuViewModel extends androidx.lifecycle.ViewModel {
  GetDocService getDocService;
  DeleteDocService deleteDocService;
  DocLinkBuilder docLinkBuilder;
}
