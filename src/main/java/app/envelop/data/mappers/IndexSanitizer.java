/*
 * Filters a doc list down to entries that have an id and whose owner is the stored user's
 * username. With no user stored, no doc passes.
 */
package app.envelop.data.mappers;

import app.envelop.domain.*;
import java.util.List;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class IndexSanitizer {
  UserService userService;

  public List<Doc> sanitize(List<Doc> docs) {
    User user = userService.user();
    return docs.stream().filter(doc -> doc.id != null && user != null && user.username.equals(doc.owner)).collect(java.util.stream.Collectors.toList());
  }
}
