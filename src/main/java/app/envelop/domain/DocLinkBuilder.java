/*
 * Formats the share link from owner, id and passcode. While the doc is still uploading it returns
 * null, which hides the link actions.
 */
package app.envelop.domain;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DocLinkBuilder {
  android.content.res.Resources resources;

  public String build(Doc doc) {
    return doc.uploading ? null : resources.getString(app.envelop.R.string.doc_link, doc.owner, doc.id, doc.passcode);
  }
}
