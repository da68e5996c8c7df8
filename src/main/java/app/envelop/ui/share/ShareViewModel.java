/*
 * Gives ShareActivity the doc lookup and link builder it needs to render a shared document.
 */
package app.envelop.ui.share;

import app.envelop.domain.*;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class ShareViewModel extends androidx.lifecycle.ViewModel {
  GetDocService getDocService;
  DocLinkBuilder docLinkBuilder;
}
