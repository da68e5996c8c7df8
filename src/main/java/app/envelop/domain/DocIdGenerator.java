/*
 * Makes a doc id from the first 8 hex characters of a random SHA-256, retrying while a local doc
 * already has that id.
 */
package app.envelop.domain;

@lombok.AllArgsConstructor(onConstructor_ = @javax.inject.Inject)
public class DocIdGenerator {
  app.envelop.data.security.HashGenerator hashGenerator;
  app.envelop.data.repositories.DocRepository docRepository;

  public String generate() throws Exception {
    String id;
    do {
      // Eight hex digits allow 16^8, about 4.3 billion, values.
      id = hashGenerator.sha256(java.util.UUID.randomUUID().toString()).substring(0, 8);
    } while (docRepository.find(id) != null);
    return id;
  }
}
