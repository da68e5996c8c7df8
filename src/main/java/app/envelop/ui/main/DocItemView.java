/*
 * One row of the doc list: the name above either an uploading label or the relative creation date.
 * Tapping it opens the doc menu.
 */
package app.envelop.ui.main;


public class DocItemView extends android.widget.TextView {
  @javax.inject.Inject
  FormatRelativeDate getDate;

  public DocItemView(MainActivity activity, app.envelop.domain.Doc doc) {
    super(activity);
    activity.component.inject(this);
    setText(doc.name + "\n" + (doc.uploading ? activity.getString(app.envelop.R.string.uploading) : getDate.format(doc.createdAt)));
    setOnClickListener(view -> activity.showMenu(doc));
  }
}
